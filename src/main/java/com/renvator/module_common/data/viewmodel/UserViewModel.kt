package com.renvator.module_common.data.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.BindPhoneParams
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.glide.GsonParamUtil
import kotlinx.coroutines.suspendCancellableCoroutine

class UserViewModel : ViewModel() {

    val bindPhoneResult = MutableLiveData<String>()

    val stateLiveData = MutableLiveData<String>()

    /**
     * A failed request resumes with an empty list, so callers cannot tell a failure apart from a
     * coordinate with no regions.
     */
    suspend fun byCoordinate(
        lng: String,
        lat: String,
    ) = suspendCancellableCoroutine<List<UserRegionsResponse>> { continuation ->
        rxHttpRequest {
            // Each path resumes once, since a second resume throws. If the coroutine was already
            // cancelled, the value is dropped and the empty onCancellation does nothing.
            onRequest = {
                val responseList =
                    UserRepository.getRegionsByCoordinate(lng, lat).await()
                continuation.resume(responseList, onCancellation = {})
            }
            onError = {
                continuation.resume(emptyList(), onCancellation = {})
            }
        }
    }

    suspend fun userUnBlock(
        blockedUserId: String,
        showLoading: Boolean
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        rxHttpRequest {
            onRequest = {
                UserRepository.unblockUser(blockedUserId)
                    .await()
                continuation.resume(true, onCancellation = {})
            }
            // Errors are logged and turned into false rather than thrown to the caller.
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(false, onCancellation = {})
            }
            // loadingType is set only when showLoading is true; otherwise the builder's default
            // stays.
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    suspend fun userBlock(
        blockedUserId: String,
        showLoading: Boolean
    ) = suspendCancellableCoroutine<Boolean> { continuation ->
        rxHttpRequest {
            onRequest = {
                UserRepository.blockUser(blockedUserId)
                    .await()
                continuation.resume(true, onCancellation = {})
            }
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(false, onCancellation = {})
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * Resumes with true when the follow action returns "1" or "3", false otherwise,
     * and with null when the request fails.
     */
    suspend fun userFollow(
        params: UserFollowParams,
        showLoading: Boolean
    ) = suspendCancellableCoroutine<Boolean?> { continuation ->
        rxHttpRequest {
            // The params object is sent as a JSON string, not as a typed body.
            onRequest = {
                val jsonParams = GsonParamUtil.toJson(params)
                val followResult = UserRepository.followAction(jsonParams)
                    .await()
                continuation.resume(
                    followResult == "1" || followResult == "3",
                    onCancellation = {})
            }
            onError = {
                LogUtils.logString(it.errorMessage)
                continuation.resume(null, onCancellation = {})
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    /**
     * No onError is set, so a failed post leaves bindPhoneResult unchanged and observers get no
     * update.
     */
    fun bindOperator(requestUrl: String, jsonStrParams: String) {
        rxHttpRequest {
            onRequest = {
                bindPhoneResult.value =
                    UserRepository.postJson(requestUrl, jsonStrParams).await()
            }
        }
    }

    /**
     * stateLiveData changes only on success; failures emit nothing.
     */
    fun bindUserPhone(params: BindPhoneParams) {
        rxHttpRequest {
            onRequest = {
                stateLiveData.value =
                    UserRepository.bindPhone(params).await()
            }
        }
    }
}
