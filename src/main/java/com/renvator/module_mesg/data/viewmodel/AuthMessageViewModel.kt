/*
 * Loads authorization messages ten per request through the repository into state. Refresh sends a
 * null token, and loadMore sends the stored one. Calls made during a load are dropped.
 */
package com.renvator.module_mesg.data.viewmodel

import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.request.MessageQueryRequest

/**
 * 授权消息ViewModel
 */
class AuthMessageViewModel : MviViewModel<AuthMessageState>(AuthMessageState()) {

    fun loadAuthMessages(refresh: Boolean = false) {
        val currentState = this.currentState
        val pageToken = if (refresh) null else currentState.pageToken

        if (currentState.messageData is Loading) return

        suspend {
            MessageRepository.getAuthMessages(MessageQueryRequest(10, pageToken))
        }.execute(
            retainValue = AuthMessageState::messageData
        ) { newData -> copy(messageData = newData) }
    }

    fun loadMore() {
        if (this.currentState.hasMore && this.currentState.messageData !is Loading) {
            loadAuthMessages(refresh = false)
        }
    }

    /**
     * Nothing in this class starts a load by itself, so a caller must trigger the first one.
     */
    fun refresh() {
        loadAuthMessages(refresh = true)
    }
}
