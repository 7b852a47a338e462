package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.viewModelScope
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_common.mvi.Uninitialized
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.LoadUnreadMessageListJob
import com.talvirel.module_im.initMergeLogic
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * The messages tab: its conversations, and the unread counts of its like, follow and comment cards.
 */
class MessageViewModel : MviViewModel<MessageState>(MessageState()) {

    override fun onCreate() {
        super.onCreate()
        ConversationRepository.conversations
            .map { initMergeLogic(it, ImGroupManager.groupList.value, Uninitialized()) }
            .setOnEach { copy(conversationList = it) }
    }

    /** The counts from the server; a failed load keeps the shown ones. */
    fun loadUnreadCounts() {
        viewModelScope.launch {
            val items = runCatching { LoadUnreadMessageListJob()(Uninitialized()) }.getOrNull() ?: return@launch
            fun count(category: String) = items.find { it.category == category }?.unreadCount ?: 0
            setState {
                copy(likeUnread = count("LIKE_AND_FAVORITE"), followUnread = count("NEW_FOLLOW"), commentUnread = count("COMMENT_AND_MENTION"))
            }
        }
    }
}
