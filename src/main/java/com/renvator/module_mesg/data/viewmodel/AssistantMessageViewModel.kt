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
        val currentState = getCurrentState()
        // Refresh drops the token so the request starts from the first page.
        val pageToken = if (refresh) null else currentState.pageToken

        // Every call, refresh included, is ignored while a request is running.
        if (currentState.messageData is Loading) return

        suspend {
            MessageRepository.getAssistantMessages(MessageQueryRequest(10, pageToken))
        }.execute(
            prop = AssistantMessageState::messageData
        ) { state, newData -> state.copy(messageData = newData) }
    }

    fun loadMore() {
        if (getCurrentState().hasMore && getCurrentState().messageData !is Loading) {
            loadAssistantMessages(refresh = false)
        }
    }

    fun refresh() {
        loadAssistantMessages(refresh = true)
    }

    /**
     * The first page is requested as soon as the view model is created.
     */
    override fun onCreate() {
        super.onCreate()
        refresh()
    }
}
