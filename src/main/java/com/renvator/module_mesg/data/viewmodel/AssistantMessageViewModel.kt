/*
 * Loads assistant messages ten per request through the repository into state. Creation triggers
 * refresh, and later pages come through loadMore. Calls made while a load is running are dropped.
 */
package com.renvator.module_mesg.data.viewmodel

import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.request.MessageQueryRequest

/**
 * 助手消息ViewModel
 */
class AssistantMessageViewModel : MviViewModel<AssistantMessageState>(AssistantMessageState()) {

    fun loadAssistantMessages(refresh: Boolean = false) {
        val currentState = this.currentState
        // Refresh sends a null token, and otherwise the token from the last loaded page is sent.
        val pageToken = if (refresh) null else currentState.pageToken

        if (currentState.messageData is Loading) return

        suspend {
            MessageRepository.getLiudaMessages(MessageQueryRequest(10, pageToken))
        }.execute(
            retainValue = AssistantMessageState::messageData
        ) { newData -> copy(messageData = newData) }
    }

    fun loadMore() {
        if (this.currentState.hasMore && this.currentState.messageData !is Loading) {
            loadAssistantMessages(refresh = false)
        }
    }

    fun refresh() {
        loadAssistantMessages(refresh = true)
    }

    override fun onCreate() {
        super.onCreate()
        refresh()
    }
}
