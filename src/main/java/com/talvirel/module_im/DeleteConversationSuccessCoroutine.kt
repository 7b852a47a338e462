/*
 * Returns a copy of the current list without any entry whose conversationId matches; every match
 * is removed, not just the first.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.Async

/**
 * 从本地会话列表中移除会话
 */
internal fun deleteConversationSuccess(
    async: Async<List<ConversationInfo>?>,
    conversationId: String,
): List<ConversationInfo> {
    // Expects a loaded list; the !! throws on null.
    val conversationList = async()!!.toMutableList()
    conversationList.removeIf(ConversationIdMatchPredicate(conversationId))
    return conversationList
}
