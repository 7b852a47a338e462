package com.renvator.module_mesg.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.PageLoadState
import app.ext.RefreshState
import app.ext.fromList
import app.model.BasePageListUiState
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.request.MessageQueryRequest
import com.renvator.module_mesg.model.response.follows.NewFollowItem
import kotlinx.coroutines.suspendCancellableCoroutine

class NewFollowsViewModel : BaseViewModel() {

    /**
     * Kept outside the request so onError can mark the state prepared by the current or a previous
     * call as failed.
     */
    private var currentState: BasePageListUiState<NewFollowItem>? = null

    // Public result for observers
    val resultLiveData = MutableLiveData<BasePageListUiState<NewFollowItem>>()
    /**
     * Nullable because an error raised before onRequest assigns currentState posts null.
     */
    val errorLiveData = MutableLiveData<BasePageListUiState<NewFollowItem>?>()

    /**
     * Kicks off loading of new-follow messages.
     *
     * @param pageToken    cursor of the page to start from. Null/blank = first page.
     * @param isRefresh    true when called via refresh()
     * @param showLoading  true to show the loading indicator while requesting
     */
    suspend fun fetchNewFollows(
        pageToken: String? = "",
        isRefresh: Boolean = true,
        showLoading: Boolean = false
    ): BasePageListUiState<NewFollowItem>? = suspendCancellableCoroutine { cont ->
        rxHttpRequest {
            requestCode = "new_follows_message"
            // The coroutine resumes here with the page on success, or in onError with null, so
            // callers wait for one of the two.
            onRequest = {
                // prepare UI state
                val uiState = fromList<NewFollowItem>(emptyList()).apply {
                    refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                }
                currentState = uiState

                // build cursor query
                val since = pageToken?.toLongOrNull()
                val request = MessageQueryRequest(
                    pageSize = 20,
                    pageToken = since,
                    messageCategory = listOf("NEW_FOLLOW"),          // only this subtype
                    readMessageIds = emptyList()
                )
                // fetch
                val response = request.let { MessageRepository.getFollowMessages(it) }

                // map into UI state
                uiState.apply {
                    // A null list becomes empty, so observers never see null items.
                    items = response.list ?: emptyList()
                    hasMore = response.hasMore
                    // Stored as a string and parsed back with toLongOrNull on the next call; a
                    // non-numeric token gives a null cursor, which requests the first page.
                    this.pageToken = response.pageToken?.toString()
                    loadState = PageLoadState.Success
                }
                currentState = uiState

                // update the public LiveData and also resume coroutine with result
                resultLiveData.value = uiState
                cont.resume(uiState) {}
            }

            // error handling
            onError = {
                currentState?.apply { loadState = PageLoadState.Fail }
                errorLiveData.value = currentState
                cont.resume(null) {}
            }

            // optionally show the loading indicator
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * Public "load more" entry point: fetch the next page.
     */
    suspend fun loadMore(pageToken: String?) {
        // The returned state is discarded; observers read it from resultLiveData.
        fetchNewFollows(pageToken, isRefresh = false, showLoading = false)
    }

    /**
     * Public "refresh" entry point: reload first page.
     */
    suspend fun refresh() {
        // "" parses to a null cursor, so this always requests the first page.
        fetchNewFollows(pageToken = "", isRefresh = true, showLoading = false)
    }
}
