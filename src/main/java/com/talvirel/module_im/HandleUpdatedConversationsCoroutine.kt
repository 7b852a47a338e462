package com.talvirel.module_im

import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.mvi.Async
import kotlinx.coroutines.flow.StateFlow
import app.view.ext.hasText
import app.util.Logger

/**
 * 处理更新会话/新增会话
 */
internal suspend fun handleUpdatedConversations(
    list: StateFlow<Async<List<ConversationInfo>?>>,
    newConversations: List<ConversationInfo>,
    isNew: Boolean,
): List<ConversationInfo> {
    for (newConversation in newConversations) {
        // Only a positive member count is applied and saved.
        if (newConversation.memberCount > 0) {
            newConversation.setMemberCount()
            ImConversationManager.updateConversation(newConversation, false)
        }
        // Only new conversations with a group id and a second user id are checked for friendship.
        if (isNew && !newConversation.isGroup() && newConversation.userId.hasText()) {
            // Suspends on one user lookup per qualifying conversation.
            val userInfo = ImRepository.getUserInfo(newConversation.userId!!)
            if (UserManager.isFriend(userInfo)) {
                Logger.infoTagged("ImConversationManager", "handleUpdatedConversations: ${newConversation.showName} isFriend")
                newConversation.markNotStranger()
                ImConversationManager.updateConversation(newConversation, false)
            }
        }
    }
    // The list is read once the lookups above are done, so that a list published meanwhile (a load) keeps its entries.
    // A null current list throws; edits are made on a copy.
    val conversations = list.value()!!.toMutableList()
    for (newConversation in newConversations) {
        // Replace by id: the old entry goes and the new one is appended, so updated conversations
        // move to the end.
        conversations.removeIf {
            it.conversationId == newConversation.conversationId
        }
        conversations.add(newConversation)
    }
    return conversations
}
