/*
 * Fetches pages of other users' profiles for fans, follows and mention lists, each through an
 * rxHttpRequest block with onRequest and onError callbacks. The fans and follow methods turn the
 * callback into a suspend result with suspendCancellableCoroutine. A successful page is built into
 * a BasePageListUiState, stored in currentState, pushed to userStateLiveData and returned. A
 * failure re-pushes the last good currentState to fallbackStateLiveData and returns null. Mention
 * lists come back either as a suspend result or, in the non-suspend variant, through
 * mentionPageLiveData.
 */
package com.talvirel.module_core.user.data.viewmodel

import androidx.lifecycle.MutableLiveData
import app.ext.RefreshState
import app.ext.fromList
import app.model.BasePageListUiState
import user.data.UserRepository as MentionRepository
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.errorMessage
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserFollowPageDTO
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine

class CoreUserViewModel : BaseViewModel() {

    // 提及人数据
    val mentionPageLiveData = MutableLiveData<BasePageResponse<OtherUserInfoResponse>>()
    /**
     * Receives each freshly loaded fans or follow page, the same object that is also returned to
     * the caller.
     */
    val userStateLiveData = MutableLiveData<BasePageListUiState<OtherUserInfoResponse>>()
    /**
     * Gets currentState on error, so observers can restore the last successful page; before any
     * success it holds the empty starting state.
     */
    val fallbackStateLiveData = MutableLiveData<BasePageListUiState<OtherUserInfoResponse>>()
    /**
     * Holds the last successful fans or follow page and is shared by both methods, so a failed
     * follow request falls back to whatever fans page came last, and vice versa.
     */
    var currentState: BasePageListUiState<OtherUserInfoResponse> =
        fromList(emptyList())

    /**
     * 获取粉丝列表
     */
    suspend fun featUserFans(
        userFollowPageDTO: UserFollowPageDTO,
        isRefresh: Boolean = true,
        showLoading: Boolean = false
    ) = suspendCancellableCoroutine<BasePageListUiState<OtherUserInfoResponse>?> { continuation ->
        rxHttpRequest {
            // Missing fields get defaults: extra becomes "0", items an empty list and hasMore
            // false, while pageToken is copied as is, possibly null, for the next load-more call.
            onRequest = {
                val uiState = fromList<OtherUserInfoResponse>(emptyList())
                val request = UserRepository.getMyFans(userFollowPageDTO)
                val state = request.await()
                uiState.refreshType =
                    if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                uiState.extra = state.extra ?: "0"
                uiState.items = state.pageData ?: emptyList()
                uiState.hasMore = state.hasMore ?: false
                uiState.pageToken = state.pageToken
                currentState = uiState
                // 关键：触发 LiveData 更新
                userStateLiveData.value = uiState
                continuation.resume(uiState) { }
            }
            // The error reaches the caller only as a null result and is not logged here.
            onError = {
                fallbackStateLiveData.value = currentState
                continuation.resume(null) { }
            }
            // loadingType is set only when asked for; otherwise the request runs without it.
            if (showLoading) {
                loadingType = 1
            }
            requestCode = "/app/v1/user/follow/my-fans"
        }
    }

    /**
     * 我的关注列表
     */
    suspend fun featUserFollow(
        userFollowPageDTO: UserFollowPageDTO,
        isRefresh:Boolean = true,
        showLoading: Boolean = false
    ) = suspendCancellableCoroutine<BasePageListUiState<OtherUserInfoResponse>?> { continuation ->
        rxHttpRequest {
            // Same steps as featUserFans but against getMyFollows, writing to the same
            // currentState and LiveData, so the state itself does not show which list it came
            // from.
            onRequest = {
                val uiState = fromList<OtherUserInfoResponse>(emptyList())
                val request = UserRepository.getMyFollows(userFollowPageDTO)
                val state = request.await()
                uiState.refreshType =
                    if (isRefresh) RefreshState.Refresh else RefreshState.LoadMore
                uiState.extra = state.extra ?: "0"
                uiState.items = state.pageData ?: emptyList()
                uiState.hasMore = state.hasMore ?: false
                uiState.pageToken = state.pageToken
                currentState = uiState
                // 关键：触发 LiveData 更新
                userStateLiveData.value = uiState
                continuation.resume(uiState) { }
            }
            onError = {
                fallbackStateLiveData.value = currentState
                continuation.resume(null) { }
            }
            if (showLoading) {
                loadingType = 1
            }
            requestCode = "/app/v1/user/follow/my-follow"
        }
    }

    /**
     * 提及列表
     */
    suspend fun getMentionUserList(
        pageSize: Int,
        pageToken: String? = "",
        keyword: String? = "",
        showLoading: Boolean = false
    ) = suspendCancellableCoroutine<BasePageResponse<OtherUserInfoResponse>?> { continuation ->
        rxHttpRequest {
            // The response is returned unchanged: no ui state is built and currentState is left
            // untouched.
            onRequest = {
                val response = MentionRepository.fetchFollowingPage(
                    pageSize, pageToken, keyword
                ).await()
                continuation.resume(response) { }
            }
            // Unlike the fans and follow methods, the error message is logged and no LiveData is
            // touched; the caller just gets null.
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(null) { }
            }
            if (showLoading) {
                loadingType = 1
            }
            requestCode = "/app/v1/user/follow/mention"
        }
    }

    /**
     * 提及列表，结果写入 [mentionPageLiveData]
     */
    fun loadMentionUserList(
        pageSize: Int,
        pageToken: String? = "",
        keyword: String? = "",
        showLoading: Boolean = false
    ) {
        // Returns nothing, and with no onError block set here, a failure leaves
        // mentionPageLiveData at its previous value.
        rxHttpRequest {
            onRequest = {
                mentionPageLiveData.value =
                    MentionRepository.fetchFollowingPage(pageSize, pageToken, keyword).await()
            }
            if (showLoading) {
                loadingType = 1
            }
            requestCode = "/app/v1/user/follow/mention"
        }
    }
}
