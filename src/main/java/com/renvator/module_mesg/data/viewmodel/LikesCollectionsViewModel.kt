/*
 * Loads paged like-and-favorite messages from MessageRepository, wrapping the callback-style
 * rxHttpRequest in a suspend call that returns the filled page state, or null on error. Each load
 * creates a new page state, keeps it in currentPage and posts successes to pageLiveData, while
 * failures mark currentPage as Fail and post it to resultLiveData. loadMore and refresh only pick
 * the token and the refresh type.
 */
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
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import kotlinx.coroutines.suspendCancellableCoroutine

class LikesCollectionsViewModel : BaseViewModel() {

    val pageLiveData = MutableLiveData<BasePageListUiState<ApiCommentMessageItem>>()
    val resultLiveData = MutableLiveData<BasePageListUiState<ApiCommentMessageItem>>()
    // 当前分页数据
    var currentPage: BasePageListUiState<ApiCommentMessageItem>? = null

    /**
     * The default empty token, which refresh uses, and any non-numeric token both become a null
     * pageToken in the request through toLongOrNull.
     */
    suspend fun loadLikesCollections(
        pageToken: String? = "",
        isRefresh: Boolean = true,
        showLoading: Boolean = false
    ): BasePageListUiState<ApiCommentMessageItem>? {
        // Suspends until onRequest or onError resumes it; the empty lambdas are the cancellation
        // handlers passed to resume.
        return suspendCancellableCoroutine { continuation ->
            rxHttpRequest {
                onRequest = {
                    // 创建分页状态
                    val pageState = fromList(emptyList<ApiCommentMessageItem>())
                    pageState.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore

                    currentPage = pageState

                    val messageQueryRequest = MessageQueryRequest(
                        pageSize = 20,
                        pageToken = pageToken?.toLongOrNull(),
                        messageCategory = listOf("LIKE_AND_FAVORITE"),
                        readMessageIds = emptyList()
                    )

                    // 调用 Repository 获取数据
                    val pagedResult =
                        MessageRepository.getLikeMessages(messageQueryRequest)

                    pageState.items = pagedResult.list ?: emptyList()
                    pageState.hasMore = pagedResult.hasMore ?: false
                    pageState.pageToken = pagedResult.pageToken?.toString()
                    pageState.loadState = PageLoadState.Success
                    currentPage = pageState
                    pageLiveData.value = pageState
                    continuation.resume(pageState){  }

                }
                // onRequest assigns currentPage before calling the repository, so a failing
                // request marks that new empty page as Fail rather than the previous one.
                onError = {
                    currentPage?.loadState = PageLoadState.Fail
                    resultLiveData.setValue(currentPage)
                    continuation.resume(null){  }
                }
                // loadMore and refresh never pass showLoading, so only direct callers set
                // loadingType.
                if (showLoading) {
                    loadingType = 1
                }
                requestCode = "likes_collections_message"
            }

        }
    }

    suspend fun loadMore(pageToken: String?) {
        loadLikesCollections(pageToken, isRefresh = false)
    }

    suspend fun refresh() {
        loadLikesCollections(isRefresh = true)
    }


}
