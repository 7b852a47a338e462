/*
 * Keeps the stranger conversation list in MVI state and forwards delete and mark-read actions to
 * ConversationRepository. From onCreate it collects the repository's stranger conversation stream,
 * merges each emission into the current list, sorts it newest first and publishes it with
 * setState. All work runs in viewModelScope, so the actions and the collection stop when the view
 * model is cleared.
 */
package com.renvator.module_mesg.data.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.MviViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class StrangerConversationViewModel : MviViewModel<StrangerConversationState>(StrangerConversationState()) {

    // 删除临时会话
    fun deleteStrangerConversation(conversationInfo: ConversationInfo) {
        viewModelScope.launch {
            // A null conversationId is passed to the repository as an empty string.
            val conversationId = conversationInfo.conversationId ?: ""
            ConversationRepository.deleteConversation(conversationId)
        }
    }

    // 标记所有临时会话为已读
    fun markAllStrangerConversationsAsRead() {
        viewModelScope.launch {
            ConversationRepository.markAllAsRead()
        }
    }

    override fun onCreate() {
        super.onCreate()
        // 观察临时会话的变化
        viewModelScope.launch {
            // collectLatest cancels the handling of an emission when a newer one arrives. An
            // emission whose invoked value is null leaves the state unchanged.
            ConversationRepository.observeStrangerConversations().collectLatest { newConversations ->
                newConversations()?.let { newConversations ->
                    // Entries missing from the emission or no longer strangers are dropped here.
                    val existing = currentState.strangerConversations.filter { cur ->
                        newConversations.any { it.conversationId == cur.conversationId && it.isStranger() }
                    }.toMutableList()
                    newConversations.forEach { incoming ->
                        val idx = existing.indexOfFirst { it.conversationId == incoming.conversationId }
                        // Known ids are replaced; new ids are added only when isStranger. For
                        // example, existing [A] with incoming [A' stranger, B stranger, C not]
                        // gives [A', B].
                        if (idx != -1) existing[idx] = incoming else if (incoming.isStranger()) existing.add(incoming)
                    }
                    existing.forEach { Log.d(TAG, "conv: ${it.showName}, msg=${it.lastMessageContent}") }
                    // Sorting by descending lastMessageTime puts the most recent conversation
                    // first.
                    existing.sortByDescending { it.lastMessageTime }
                    setState {
                        copy(strangerConversations = existing)
                    }
                }
            }
        }
    }


    /**
     * Only defers to the base class; the collection needs no manual cancel because it lives in
     * viewModelScope.
     */
    override fun onCleared() {
        super.onCleared()
    }

}
