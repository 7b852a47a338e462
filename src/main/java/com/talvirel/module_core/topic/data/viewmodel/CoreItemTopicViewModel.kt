/*
 * Loads paged topic posts and topic data through the shared rxHttpRequest helper and hands the
 * results to the UI. The two paging loaders, itemByTopic and itemHotTopic, share currentPage,
 * previousPage and itemsLiveData, so whichever finishes last sets the shown page. A failure in
 * either one posts the last good page to fallbackStateLiveData. The other three calls wrap the
 * callback-style request in suspendCancellableCoroutine, so callers can await one result. On error
 * they resume with a fallback value rather than throwing.
 */
package com.talvirel.module_core.topic.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.RefreshState
import app.ext.toPageResult
import app.model.BasePageListUiState
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.topic.data.response.CoreItemTopicReq
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import post.repository.CorePostRepository

class CoreItemTopicViewModel : CorePostViewModel() {

    fun itemByTopic(params: CoreItemTopicReq, isRefresh: Boolean = true) {
        rxHttpRequest {
            // On success the page is tagged Refresh or LoadMore from isRefresh and posted to
            // itemsLiveData. Only after that is it copied to previousPage, so a later failure can
            // restore it.
            onRequest = {
                val request = CorePostRepository.fetchItemsByTopic(params)
                val response = request.await()
                val state = response.toPageResult()
                state.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                currentPage = state
                itemsLiveData.value = state
                previousPage = currentPage
            }
            // Raises the shared error flag and re-posts the last good page. Before any success,
            // that page is the empty BasePageListUiState that previousPage starts with.
            onError = {
                loadErrorLiveData.value = true
                fallbackStateLiveData.value = previousPage
            }
            requestCode = "/content/v1/item/by-topic"
        }
    }

    /**
     * Most recent page from either loader; null until the first success.
     */
    var currentPage: BasePageListUiState<CorePostItemResponse>? = null


    // Last successfully loaded page, re-posted to fallbackStateLiveData when a request fails
    var previousPage: BasePageListUiState<CorePostItemResponse>? = BasePageListUiState()


    val itemsLiveData = MutableLiveData<BasePageListUiState<CorePostItemResponse>>()


    /**
     * Written only by the onError handlers, never by a successful load.
     */
    val fallbackStateLiveData = MutableLiveData<BasePageListUiState<CorePostItemResponse>>()


    /**
     * Suspends until the favourite request ends. It resumes with isCollect on success and with its
     * inverse on failure; for example, a failed call with isCollect=true yields false.
     */
    suspend fun collectTopic(topicId: String?, isCollect: Boolean = false) = suspendCancellableCoroutine<Boolean?> { continuation ->
        rxHttpRequest {
            onRequest = {
                val request = CorePostRepository.favoriteTopic(topicId, isCollect)
                request.await()
                continuation.resume(isCollect) {}
            }
            onError = {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                continuation.resume(!isCollect) {}
            }
        }
    }


    /**
     * Resumes with the fetched info, or with null after logging the error and setting
     * loadErrorLiveData.
     */
    suspend fun topicDetail(topicId: String?, topicName: String?, isLoading: Boolean = false) = suspendCancellableCoroutine<TopicInfoResponse?> { continuation ->
        rxHttpRequest {
            onRequest = {
                val request = CorePostRepository.fetchTopicInfo(topicId, topicName)
                val response = request.await()
                continuation.resume(response) {}
            }
            onError = {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                loadErrorLiveData.value = true
                continuation.resume(null) {}
            }
            // loadingType is set only when isLoading is true; otherwise the request keeps whatever
            // value it already had.
            if (isLoading) {
                loadingType = 1
            }
        }
    }
    /**
     * Same flow as itemByTopic against the hot-topic endpoint, writing the same shared page state.
     */
    fun itemHotTopic(params: CoreItemTopicReq, isRefresh: Boolean = true) {
        rxHttpRequest {
            onRequest = {
                val request = CorePostRepository.fetchHotTopicItems(params)
                val response = request.await()
                val state = response.toPageResult()
                state.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                currentPage = state
                itemsLiveData.value = state
                previousPage = currentPage
            }
            onError = {
                loadErrorLiveData.value = true
                fallbackStateLiveData.value = previousPage
            }
            requestCode = "/content/v2/item/hot-topic"
        }
    }
    /**
     * Resumes with the hot topic list, or with null after the failure is logged and
     * loadErrorLiveData is set.
     */
    suspend fun getHotTopic() = suspendCancellableCoroutine<List<TopicInfoResponse>?> { continuation ->
        rxHttpRequest {
            onRequest = {
                val request = CorePostRepository.fetchHotTopics()
                val response = request.await()
                continuation.resume(response) {}
            }
            onError = {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                loadErrorLiveData.value = true
                continuation.resume(null) {}
            }
        }
    }
}
