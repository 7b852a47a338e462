/*
 * Connects a callback-style HTTP request DSL to a caller suspended on a continuation that waits
 * for the result of a user profile edit. configure registers a request step that sends the JSON
 * edit and resumes the caller with the response. It also registers an error step that resumes the
 * caller with null, so the caller gets either a response or null. The loading indicator is turned
 * on only when requested.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.ModifyUserResultResponse
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

class ModifyUserInfoConfig(
    private val showLoading: Boolean,
    private val jsonParams: String,
    private val continuation: CancellableContinuation<ModifyUserResultResponse?>,
    private val showError: Boolean
) {
    fun configure(rxHttpRequest: HttpRequestDsl) {
        // A new request object is built and invoked on each onRequest call, and it shares the same
        // continuation as the error handler.
        rxHttpRequest.setOnRequest { ModifyUserInfoRequest(jsonParams, continuation)() }
        rxHttpRequest.setOnError(ModifyUserInfoErrorHandler(showError, continuation)::handleError)
        // loadingType is set only when showLoading is true; otherwise the DSL keeps its prior
        // value.
        if (showLoading) rxHttpRequest.loadingType = 1
    }

    private class ModifyUserInfoRequest(
        private val jsonParams: String,
        private val continuation: CancellableContinuation<ModifyUserResultResponse?>
    ) {
        suspend operator fun invoke() {
            // The empty block is the cancellation handler, so a cancelled caller gets no extra
            // cleanup. Because the resume comes before the flush, the caller can carry on before
            // analytics are flushed.
            continuation.resume(UserRepository.editUserCenter(jsonParams).await()) {  }
            AnalyticsServiceProxy.flush()
        }
    }

    private class ModifyUserInfoErrorHandler(
        private val showError: Boolean,
        private val continuation: CancellableContinuation<ModifyUserResultResponse?>
    ) {
        fun handleError(error: Throwable) {
            if (showError) LogUtils.logString(error.errorMessage)
            // Logging depends on showError, but the null resume runs either way, so an error still
            // ends the caller's wait.
            continuation.resume(null) {  }
        }
    }
}
