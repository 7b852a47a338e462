package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.ItemBrowseDurationResp
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import post.repository.CorePostRepository
import kotlin.coroutines.resume

class CorePostViewModel {
    /**
     * The fetched item goes to the post live data, not back to the caller. No onError is set here.
     */
    fun getItemDetailData(itemId: String) {
        rxHttpRequest {
            onRequest = {
                val live = getPostLiveData()
                val resp = CorePostRepository.fetchItem(itemId).await()
                live.setValue(resp)
            }
        }
    }

    /**
     * Bridges the callback-style request into a suspend call that returns true once the update
     * completes, or null on error. The empty cancellation handler means a result arriving after
     * cancellation is dropped.
     */
    suspend fun itemConfig(itemId: String, visibleConfig: String, permissionUserIds: List<String>) =
        suspendCancellableCoroutine<Any?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    CorePostRepository.updateItemConfig(itemId, visibleConfig, permissionUserIds).await()
                    continuation.resume(true) {}
                }
                onError = { continuation.resume(null) {} }
                loadingType = 1
            }
        }

    /**
     * Skips the rxHttpRequest wrapper, so failures propagate to the caller.
     */
    private suspend fun getPostDetailSync(itemId: String) =
        CorePostRepository.fetchItem(itemId).await()

    /**
     * Returns true on success and null on failure, so callers test for null instead of catching.
     */
    suspend fun deleteItem(itemId: String, showError: Boolean) =
        suspendCancellableCoroutine<Any?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    CorePostRepository.deleteItem(itemId).await()
                    continuation.resume(true) {}
                }
                // A failed delete also resets the state holder to its default state before
                // resuming with null.
                onError = {
                    LogUtils.logString(ErrorMessages.toMessage(it))
                    getStatusHolder().getStateLiveData().value = getDefaultState()
                    continuation.resume(null) {}
                }
                // loadingType stays at its default unless showError is true.
                if (showError) {
                    loadingType = 1
                }
            }
        }

    suspend fun getItemDetailInfoData(itemId: String) =
        suspendCancellableCoroutine<CorePostItemResponse?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    val resp = CorePostRepository.fetchItem(itemId).await()
                    continuation.resume(resp) {}
                }
                onError = {
                    LogUtils.logString(ErrorMessages.toMessage(it))
                    continuation.resume(null)
                }
            }
        }

    /**
     * Returns the report response, or null on any failure.
     */
    suspend fun itemBrowseDuration(
        showError: Boolean,
        itemBrowseReq: ItemBrowseDurationResp
    ) = suspendCancellableCoroutine<Any?> { continuation ->
        rxHttpRequest {
            onRequest = {
                val resp = CorePostRepository.reportBrowseDuration(itemBrowseReq).await()
                continuation.resume(resp) {}
            }
            onError = { continuation.resume(null) {} }
            if (showError) {
                loadingType = 1
            }
        }
    }
}
