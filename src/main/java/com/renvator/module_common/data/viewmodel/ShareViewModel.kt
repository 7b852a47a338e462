/*
 * Turns two callback-style rxHttpRequest calls into suspend functions that resume once, either
 * with a result or with null. Each one suspends in suspendCancellableCoroutine. onRequest resumes
 * with the response, and onError logs the error message and resumes with null, so errors passed to
 * onError reach callers as null rather than as exceptions.
 */
package com.renvator.module_common.data.viewmodel

import app.view.ext.hasText
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.repository.GeneralBusinessRepository
import com.renvator.module_common.data.response.QrCodeResp
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ShareViewModel : BaseViewModel() {
    /**
     * Generate QR code sharing link
     * @param sceneType scene type
     */
    suspend fun genQrCode(sceneType: String, args: HashMap<String, String>): String? {
        return suspendCancellableCoroutine { cont ->
            rxHttpRequest {
                // A blank or missing qrUrl is turned into null, so callers only test for null.
                onRequest = {
                    val resp:QrCodeResp = GeneralBusinessRepository.qrCode(sceneType=sceneType, args=args).await()
                    val qrUrl = if(resp.qrUrl.hasText()) resp.qrUrl else null
                    cont.resume(qrUrl)
                }
                // The error is logged, and callers get null with no way to tell failure from an
                // empty URL.
                onError = { e ->
                    LogUtils.logString(ErrorMessages.getErrorMessage(e))
                    cont.resume(null)
                }
            }
        }
    }

    /**
     * Request a share link; resumes with null on error
     */
    suspend fun shareLink(
        shareType: String,
        shareId: String?,
        url: String?,
        showLoading: Boolean = true
    ): ShareResultDataResponse? = suspendCancellableCoroutine { cont ->
        rxHttpRequest {
            // The second and fifth arguments are fixed at null and an empty string. The empty
            // lambda passed to resume is the cancellation handler and does nothing.
            onRequest = {
                val data = GeneralBusinessRepository.shareUrl(shareType, null, shareId, url, "").await()
                cont.resume(data) { }
            }
            onError = { e ->
                LogUtils.logString(ErrorMessages.getErrorMessage(e))
                cont.resume(null) { }
            }
            // When showLoading is false, loadingType keeps whatever default rxHttpRequest gives
            // it.
            if (showLoading) {
                loadingType = 1
            }
            // Labels this request with the share endpoint path.
            requestCode= "/app/v1/share/url"
        }
    }
}
