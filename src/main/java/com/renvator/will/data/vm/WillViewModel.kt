/*
 * Wraps each will-related backend call in a suspend function: suspendCancellableCoroutine parks
 * the caller while rxHttpRequest runs the request block. onRequest resumes with the repository's
 * awaited result, and onError logs the error and resumes with null, or with false for the
 * first-fulfil mark. Callers therefore see failures only as a null or false return, never as a
 * thrown exception. Offer submission chains two steps: it uploads a local file through a lazily
 * created FileUploadViewModel, then submits the returned URL with the task.
 */
package com.renvator.will.data.vm

import task.TaskType
import android.text.TextUtils
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.file.FileResourceUploadParams
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.data.viewmodel.FileUploadViewModel
import com.renvator.module_common.util.LogUtils
import com.renvator.will.data.model.FulfillTaskResultModel
import com.renvator.will.data.model.WillRewardReceiveResp
import com.renvator.will.data.model.WishEntryResp
import com.renvator.will.data.req.FulfillTaskReq
import com.renvator.will.data.req.WishesDetailReq
import java.io.File
import kotlinx.coroutines.suspendCancellableCoroutine
import will.repository.WillRepository

class WillViewModel : BaseViewModel() {
    /**
     * Built on first use only, so methods that never upload a file never create the upload view
     * model.
     */
    private val uploadViewModel by lazy { FileUploadViewModel() }


    /**
     * Returns null when the upload yields no URL and also when the submit request fails. offerUrl
     * is a local file path, wrapped in a File before upload.
     */
    suspend fun fulfillOfferTaskSubmit(
        cruWishId: String? = null,
        offerUrl: String,
        isShowLoading: Boolean = true
    ): FulfillTaskResultModel? = suspendCancellableCoroutine { cancellableContinuation ->
        rxHttpRequest {
            onRequest = {
                // Upload the offer file first, then submit its URL with the task
                val fileUrlResult =
                    uploadViewModel.uploadFileInfoByParams(FileResourceUploadParams(File(offerUrl)))?.imageUrl
                if (TextUtils.isEmpty(fileUrlResult)) {
                    LogUtils.logString("上传失败")
                    cancellableContinuation.resume(null) {}
                } else {
                    val fulfillTaskReq = FulfillTaskReq().apply {
                        wishId = cruWishId
                        taskType = TaskType.UPLOAD_OFFER.value
                        offerUploadUrl = fileUrlResult
                    }
                    // The second argument to resume is an onCancellation handler. It is empty here
                    // and in every method below, so a result that arrives after the caller was
                    // cancelled is simply dropped.
                    cancellableContinuation.resume(
                        WillRepository.submitFulfillTask(
                            fulfillTaskReq
                        ).await()
                    ) { }
                }
            }
            onError = {
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
                cancellableContinuation.resume(null) { }
            }
            // loadingType is changed only when loading is requested. Otherwise whatever default
            // rxHttpRequest holds stays in place.
            if (isShowLoading) {
                loadingType = 1
            }


            // Only this method sets requestCode; the other methods leave it at its default.
            requestCode = "/app/v1/wishes/fulfill-task/submit"
        }
    }

    suspend fun fulfillTaskSubmit(
        fulfillTaskReq: FulfillTaskReq,
        showLoading: Boolean = false
    ): FulfillTaskResultModel? = suspendCancellableCoroutine { con ->
        rxHttpRequest {
            onRequest = {
                con.resume(
                    WillRepository.submitFulfillTask(fulfillTaskReq).await()
                ) {}
            }
            onError = {
                con.resume(null) {}
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }


    suspend fun willDetailInfo(
        wishesDetailReq: WishesDetailReq, showLoading: Boolean = false
    ): WillInfoModel? = suspendCancellableCoroutine { con ->
        rxHttpRequest {
            onRequest = {
                con.resume(
                    WillRepository.getWishDetail(wishesDetailReq).await()
                ) {}
            }
            onError = {
                con.resume(null) {}
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }

    suspend fun willRewardReceiveInfo(
        wishId: String? = null, showLoading: Boolean = false
    ): WillRewardReceiveResp? = suspendCancellableCoroutine { con ->
        rxHttpRequest {
            onRequest = {
                con.resume(
                    WillRepository.receiveWishReward(wishId).await()
                ) {}
            }
            onError = {
                con.resume(null) {}
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }


    suspend fun wishesEntriesConfig(
        showLoading: Boolean = false
    ): WishEntryResp? = suspendCancellableCoroutine {
        rxHttpRequest {
            // The continuation is the implicit it here, so the error handler below names its
            // parameter e to avoid shadowing it.
            onRequest = {
                it.resume(
                    WillRepository.getWishEntryConfig().await()
                ) {}
            }
            onError = { e ->
                it.resume(null) {}
                LogUtils.logString(ErrorMessages.getErrorMessage(e))
            }
            if (showLoading) {
                loadingType = 1
            }
        }

    }

    /**
     * Resumes with true once markFirstFulfill completes, discarding that call's result, and with
     * false on error, so callers actually receive a Boolean despite the Any? return type.
     */
    suspend fun wishesMarkFirstFulFill(
        wishId: String? = null, showLoading: Boolean = false
    ): Any? = suspendCancellableCoroutine { con ->
        rxHttpRequest {
            onRequest = {
                WillRepository.markFirstFulfill(wishId).await()
                con.resume(
                    true
                ) {}
            }
            onError = {
                con.resume(false) {}
                LogUtils.logString(ErrorMessages.getErrorMessage(it))
            }
            if (showLoading) {
                loadingType = 1
            }
        }
    }
}
