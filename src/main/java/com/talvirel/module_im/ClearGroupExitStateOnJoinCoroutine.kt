/*
 * Finds the first entry whose conversationId matches, marks it GROUP_MEMBER and passes it to
 * ConversationRepository.refreshConversation; without a match the list is returned unchanged.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupUserState
import com.renvator.module_common.mvi.Async

/**
 * 加入群时，清除用户在该群的退群状态。
 * 如果群会话在列表中，将其状态重置为 GROUP_MEMBER 并更新会话。
 */
internal fun clearGroupExitStateOnJoin(
    async: Async<List<ConversationInfo>?>,
    conversationId: String,
): List<ConversationInfo> {
    // A null current list ends up as an empty list.
    val conversationList = async() ?: return async() ?: emptyList()
    val existingConv = conversationList.firstOrNull { it.conversationId == conversationId }
    if (existingConv != null) {
        // The entry is changed in place, so the returned list is the one read from async.
        existingConv.setUserState(GroupUserState.GROUP_MEMBER)
        ConversationRepository.refreshConversation(existingConv)
    }
    return conversationList
}
