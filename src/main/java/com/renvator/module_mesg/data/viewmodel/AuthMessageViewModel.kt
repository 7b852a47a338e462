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
        val currentState = getCurrentState()
        // A null token asks for the first page; otherwise paging continues from the last response.
        val pageToken = if (refresh) null else currentState.pageToken

        // Refresh is ignored too while a request runs.
        if (currentState.messageData is Loading) return

        suspend {
            // Each request asks for 10 messages.
            MessageRepository.getAuthMessages(MessageQueryRequest(10, pageToken))
        }.execute(
            prop = AuthMessageState::messageData
        ) { state, newData -> state.copy(messageData = newData) }
    }

    fun loadMore() {
        if (getCurrentState().hasMore && getCurrentState().messageData !is Loading) {
            loadAuthMessages(refresh = false)
        }
    }

    fun refresh() {
        loadAuthMessages(refresh = true)
    }
}
