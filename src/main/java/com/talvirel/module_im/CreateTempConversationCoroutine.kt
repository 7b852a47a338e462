/*
 * Appends a temporary conversation to a copy of the current list, starting empty when none is
 * loaded.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.Async

/**
 * 插入临时会话
 */
internal fun createTempConversation(
    async: Async<List<ConversationInfo>?>,
    tempConversation: ConversationInfo,
): List<ConversationInfo> {
    val conversationList = async()?.toMutableList() ?: mutableListOf()
    // No id check: an entry with the same id stays alongside it.
    conversationList.add(tempConversation)
    return conversationList
}
