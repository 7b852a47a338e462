/*
 * Loads a user's posts, action comments and topics as paged lists, and wraps a single-item fetch,
 * a comment operation and a comment-status check as suspend calls. Each list method opens an
 * rxHttpRequest and hands the builder to a companion helper, which sets the request body, the
 * error handler and the request code. On success the helper turns the response into a page result
 * and tags it Refresh or LoadMore. It then stores it in the list's state field and posts it to the
 * list's LiveData. On failure it pushes a LoadStatus to uiChange.errorState and re-posts the last
 * stored page on the list's error LiveData.
 */
package com.talvirel.module_core.user.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.RefreshState
import app.ext.toPageResult
import app.model.BasePageListUiState
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.ActionCommentResp
import com.talvirel.module_core.post.data.response.common.CoreCommonOperateReqParams
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.errorCode
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.net.LoadStatus
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.util.LogUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import post.repository.CorePostRepository

class CoreUserPostViewModel :CorePostViewModel(){
    /**
     * Each state field holds the last page that loaded for its list and stays null until the first
     * success, so the matching error LiveData can receive null.
     */
    var itemOwnerState: BasePageListUiState<CorePostItemResponse>? = null
    var commentOwnerState: BasePageListUiState<ActionCommentResp>? = null
    var topicOwnerState: BasePageListUiState<TopicInfoResponse>? = null

    val itemOwnerLiveData = MutableLiveData<BasePageListUiState<CorePostItemResponse>>()
    val itemOwnerErrorLiveData = MutableLiveData<BasePageListUiState<CorePostItemResponse>?>()
    val commentOwnerLiveData = MutableLiveData<BasePageListUiState<ActionCommentResp>>()
    val commentOwnerErrorLiveData = MutableLiveData<BasePageListUiState<ActionCommentResp>?>()
    val topicOwnerLiveData = MutableLiveData<BasePageListUiState<TopicInfoResponse>>()
    val topicOwnerErrorLiveData = MutableLiveData<BasePageListUiState<TopicInfoResponse>?>()

    /**
     * Bridges the callback-style request into a coroutine: the caller suspends until either
     * callback resumes the continuation, with the fetched item on success or null on error.
     */
    suspend fun getPostItemDetail(itemId: String): CorePostItemResponse?
        = suspendCancellableCoroutine { continuation ->
        this.rxHttpRequest { setOnRequest {
            val item = CorePostRepository.fetchItem(itemId).await()
            continuation.resume(item)
        }
            setOnError {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                // The empty block is the cancellation handler of this resume overload, so nothing
                // extra runs if the coroutine was already cancelled.
                continuation.resume(null) { }
            }
            requestCode = "/content/v1/item"
        }
    }

    /**
     * Resumes with true once operateComment completes and with false from the error callback; none
     * of the shown paths resumes with null.
     */
    suspend fun commentOperate(params: CoreCommonOperateReqParams):Boolean?
        = suspendCancellableCoroutine { continuation ->
        this.rxHttpRequest { setOnRequest {
            CorePostRepository.operateComment(params).await()
            continuation.resume(true)
        }
            setOnError {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                continuation.resume(false) { }
            }
            requestCode = "/content/v1/item/comment/operate"
        }
    }

    /**
     * The fetched status is discarded, so true only means the request succeeded, not what the
     * status is; a null commentId is passed to the repository as given.
     */
    suspend fun commentStatus(commentId: String?):Boolean?
        = suspendCancellableCoroutine { continuation ->
        this.rxHttpRequest { setOnRequest {
            CorePostRepository.fetchCommentStatus(commentId).await()
            continuation.resume(true)
        }
            setOnError {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                continuation.resume(false) { }
            }
            requestCode = "/content/v1/item/comment/status/"
        }
    }

    /**
     * The companion helper gets this view model as model because it has no instance of its own;
     * isRefresh only decides which refresh tag the page carries.
     */
    fun itemCommentOwner(
        params: UserPostRequestParam,
        isOwner: Boolean = false,
        isRefresh: Boolean = true,
        needLogin: Boolean = true
    ) {
        rxHttpRequest {
            configureCommentOwnerRequest(
                params = params,
                isOwner = isOwner,
                isRefresh = isRefresh,
                model = this@CoreUserPostViewModel,
                request = this
            )
        }
    }

    fun itemOwner(
        params: UserPostRequestParam,
        isOwner: Boolean = false,
        isRefresh: Boolean = true,
        needLogin: Boolean = true
    ) {
        rxHttpRequest {
            configureItemOwnerRequest(
                params = params,
                isOwner = isOwner,
                isRefresh = isRefresh,
                model = this@CoreUserPostViewModel,
                request = this
            )
        }
    }

    fun itemTopicOwner(
        params: UserPostRequestParam,
        isOwner: Boolean = false,
        isRefresh: Boolean = true
    ) {
        rxHttpRequest {
            configureItemTopicOwnerRequest(
                params = params,
                isOwner = isOwner,
                isRefresh = isRefresh,
                model = this@CoreUserPostViewModel,
                request = this
            )
        }
    }

    companion object {
        private fun configureItemOwnerRequest(
            params: UserPostRequestParam,
            isOwner: Boolean,
            isRefresh: Boolean,
            model: CoreUserPostViewModel,
            request: HttpRequestDsl
        ) {
            request.setOnRequest {
                // isOwner is forwarded to the repository unchanged and is not checked here.
                val response = CorePostRepository.fetchUserPosts(params, isOwner).await()
                val postData = response.toPageResult()
                postData.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                // Falls back to "0" when the response has no extra, so observers of this list
                // always see a non-null extra.
                postData.extra = response.extra ?: "0"
                // Stored before posting, so a later failed load hands this page back through the
                // error LiveData.
                model.itemOwnerState = postData
                model.itemOwnerLiveData.value = postData
            }
            request.setOnError { handleItemOwnerError(model, it) }
            request.requestCode = "/content/v1/item/owner"
        }

        private fun handleItemOwnerError(model: CoreUserPostViewModel, error: Throwable) {
            // The error is reported with the request path and with the code and message read from
            // the throwable.
            model.uiChange.errorState.value = LoadStatus("/content/v1/item/owner", error, error.errorCode, error.errorMessage, true, 0, null)
            // Example: after a successful refresh, a failed load-more posts that refresh page
            // again, still tagged Refresh, so the UI can keep or restore its list.
            model.itemOwnerErrorLiveData.value = model.itemOwnerState
        }

        private fun configureCommentOwnerRequest(
            params: UserPostRequestParam,
            isOwner: Boolean,
            isRefresh: Boolean,
            model: CoreUserPostViewModel,
            request: HttpRequestDsl
        ) {
            request.setOnRequest {
                val response = CorePostRepository.fetchUserActionComments(params, isOwner).await()
                val postData = response.toPageResult()
                postData.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                postData.extra = response.extra ?: "0"
                model.commentOwnerState = postData
                model.commentOwnerLiveData.value = postData
            }
            request.setOnError { handleCommentOwnerError(model, it) }
            // This list reports under the same request code as the item list, so the request code
            // alone does not tell the two lists apart.
            request.requestCode = "/content/v1/item/owner"
        }

        private fun handleCommentOwnerError(model: CoreUserPostViewModel, error: Throwable) {
            model.uiChange.errorState.value = LoadStatus("/content/v1/item/owner", error, error.errorCode, error.errorMessage, true, 0, null)
            model.commentOwnerErrorLiveData.value = model.commentOwnerState
        }

        private fun configureItemTopicOwnerRequest(
            params: UserPostRequestParam,
            isOwner: Boolean,
            isRefresh: Boolean,
            model: CoreUserPostViewModel,
            request: HttpRequestDsl
        ) {
            request.setOnRequest {
                val postData =
                    CorePostRepository.fetchUserTopics(params, isOwner).await()
                        .toPageResult()
                postData.refreshType = if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                // Topics always carry a null extra, unlike the item and comment lists, which fall
                // back to "0".
                postData.extra = null
                model.topicOwnerState = postData
                model.topicOwnerLiveData.value = postData
            }
            request.setOnError { handleTopicOwnerError(model, it) }
            request.requestCode = "/content/v1/item/owner"
        }

        private fun handleTopicOwnerError(model: CoreUserPostViewModel, error: Throwable) {
            // Follows the same steps as the other two error handlers, but re-posts the stored
            // topic page, which is null if no topic page has loaded yet.
            model.uiChange.errorState.value = LoadStatus("/content/v1/item/owner", error, error.errorCode, error.errorMessage, true, 0, null)
            model.topicOwnerErrorLiveData.value = model.topicOwnerState
        }
    }
}
