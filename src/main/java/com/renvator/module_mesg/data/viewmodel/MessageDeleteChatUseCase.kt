/*
 * Deletes a conversation with a policy chosen by its type, where each side effect is an injectable
 * lambda whose default calls the IM repository, the group manager or setHidden. A non-group
 * conversation goes only to markConversationRead, and its result is returned. A group conversation
 * is hidden, has its extra JSON reset and is removed, and then its history is cleared by group id;
 * that last call decides the result.
 */
package com.renvator.module_mesg.data.viewmodel

import app.chat.model.ConversationType
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.setHidden

/**
 * 处理删除会话时的不同策略。
 */
suspend fun deleteChatWithPolicy(
    info: ConversationInfo,
    markConversationRead: suspend (String) -> Boolean = { convId -> ConversationRepository.deleteConversation(convId) },
    hide: (ConversationInfo) -> Unit = { conversation ->
        conversation.setHidden(true)
    },
    remove: (ConversationInfo) -> Unit = { conversation ->
        ConversationRepository.removeConversation(conversation)
    },
    clearGroupHistory: suspend (String) -> Boolean = { groupId ->
        ImGroupManager.clearGroupHistory(groupId)
    }
): Boolean {
    val conversationId = info.conversationId ?: return false
    val isGroup = info.type == ConversationType.GROUP
    if (!isGroup) {
        return markConversationRead(conversationId)
    }

    // The function returns false before any hide or remove if no group id can be derived. For
    // example, groupId "" with conversationId "group_" strips to an empty string, which gives
    // null.
    val groupId = groupIdOf(info) ?: return false
    hide(info)
    info.resetExtraJson()
    remove(info)
    return clearGroupHistory(groupId)
}

private fun groupIdOf(info: ConversationInfo): String? {
    return info.groupId?.takeIf { it.isNotEmpty() }
        ?: info.conversationId?.takeIf { it.startsWith("group_") }?.removePrefix("group_")?.takeIf { it.isNotEmpty() }
}
