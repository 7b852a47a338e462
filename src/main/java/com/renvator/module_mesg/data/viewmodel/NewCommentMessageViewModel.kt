/*
 * Loads comment and mention messages page by page and publishes each stage as a page state on one
 * LiveData. loadCommentMessage skips the call while a load is marked in progress. Otherwise
 * buildRequest registers a request body that emits a Loading state, queries MessageRepository with
 * the saved token, stores the returned token and emits a Success state. Failures go through
 * onRequestError, which emits a Fail state and clears the in-progress flag. createState gives each
 * state the first-load or load-more refresh type and the current token.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.PageLoadState
import app.ext.RefreshState
import app.ext.fromList
import app.model.BasePageListUiState
import app.util.Logger
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.request.MessageQueryRequest
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem

/**
 * 评论与@消息 ViewModel
 */
class NewCommentMessageViewModel : BaseViewModel() {

    companion object {
        const val TAG = "NewCommentMessageViewModel"
        const val PAGE_SIZE = 10
    }

    private val stateLiveData: MutableLiveData<BasePageListUiState<ApiCommentMessageItem>> =
        MutableLiveData()
    /**
     * Same object as stateLiveData, exposed publicly under another name.
     */
    val liveData: MutableLiveData<BasePageListUiState<ApiCommentMessageItem>> = stateLiveData

    var pageToken: String? = null
        private set
    /**
     * Set when the request body starts and cleared on success or error, so a second call made
     * meanwhile is dropped.
     */
    var loading = false
        private set

    fun loadCommentMessage(isFirst: Boolean = true) {
        if (loading) {
            Logger.debug("$TAG: 正在加载中，跳过重复请求")
            return
        }
        rxHttpRequest {
            buildRequest(isFirst, this)
        }

    }

    private fun buildRequest(
        isFirst: Boolean,
        requestDsl: HttpRequestDsl
    ) {
        requestDsl.setOnRequest {
            loading = true
            // The token is captured before the reset below, so a first load sends no token and a
            // load-more sends the token from the previous response.
            val token = if (isFirst) null else pageToken
            if (isFirst) {
                pageToken = null
            }
            
            val state = createState(isFirst)
            state.pageToken = token
            state.loadState = PageLoadState.Loading
            stateLiveData.value = state
            
            val request = MessageQueryRequest(
                pageSize = PAGE_SIZE,
                pageToken = token?.toLongOrNull(),
                messageCategory = listOf("COMMENT_AND_MENTION"),
                readMessageIds = emptyList()
            )
            val response = MessageRepository.getCommentMessageItems(request)
            // Saved before emitting, so the next loadCommentMessage(false) continues from this
            // page.
            pageToken = response.pageToken
            
            val listState = createState(isFirst)
            listState.items = response.pageData ?: emptyList()
            listState.pageToken = response.pageToken
            listState.hasMore = response.isHasMore
            listState.loadState = PageLoadState.Success
            listState.refreshType = state.refreshType
            stateLiveData.value = listState
            loading = false
        }
        requestDsl.setOnError {
            onRequestError(isFirst, it)
        }
    }
    
    private fun onRequestError(isFirst: Boolean, throwable: Throwable) {
        loading = false
        val errorState = createState(isFirst)
        // After a failed first load this is null, because the saved token was cleared when the
        // request started.
        errorState.pageToken = pageToken
        errorState.loadState = PageLoadState.Fail
        stateLiveData.value = errorState
    }
    
    private fun createState(isFirst: Boolean): BasePageListUiState<ApiCommentMessageItem> {
        val state = fromList(emptyList<ApiCommentMessageItem>())
        state.refreshType = if (isFirst) RefreshState.Refresh else RefreshState.LoadMore
        // Copies the saved token, and callers overwrite it where the state needs a different one.
        state.pageToken = pageToken
        return state
    }
}
