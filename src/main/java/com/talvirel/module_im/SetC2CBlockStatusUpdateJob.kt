/*
 * Applies a block or unblock result to the conversation list held in an Async value and returns
 * the list to store. An existing conversation with the given id is flagged with setInBlackList and
 * refreshed. If none exists, a new C2C conversation with an empty showName is created, flagged,
 * refreshed and appended.
 */
package com.talvirel.module_im

import app.chat.model.ConversationType
import app.util.Logger
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.Async

/**
 * 拒收/接收 消息回调
 */
class SetC2CBlockStatusUpdateJob(
    private val conversationID: String,
    private val userId: String,
    private val isBlocked: Boolean
) {
    suspend operator fun invoke(
        cur: Async<List<ConversationInfo>?>
    ): List<ConversationInfo> {
        // When the Async holds no list, cur() is read a second time, and an empty list is returned
        // if it is still null.
        val list = cur() ?: return cur() ?: emptyList()
        val conversation = list.find { it.conversationId == conversationID }
        if (conversation == null) {
            Logger.debugTagged("ImConversationManager", "setC2CBlockStatus: no conversation")
            // 如果会话不存在，创建新会话并添加到 conversationListFlow
            val newConversation = ConversationInfo(
                conversationId = conversationID,
                type = ConversationType.C2C,
                showName = "",
                lastMessage = null,
                groupId = null,
                userId = userId,
            )
            val newList = list.toMutableList().apply { add(newConversation) }
            Logger.debugTagged("ImConversationManager", "setC2CBlockStatus: add new conversation to conversationListFlow")
            newConversation.setInBlackList(isBlocked)
            ConversationRepository.refreshConversation(newConversation)
            return newList
        } else {
            conversation.setInBlackList(isBlocked)
            ConversationRepository.refreshConversation(conversation)
            // Returns the same list instance, since only the conversation object itself changed.
            return list
        }
    }
}
