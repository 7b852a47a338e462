/*
 * Connects a callback-style HTTP request DSL to a caller suspended on a continuation. The caller
 * receives the school auth step for a school, relation and role, or null if the request fails.
 * configure wires a request step that awaits the repository and resumes with the response. It also
 * wires an error handler that logs the error and resumes with null.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.SchoolAuthStepResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

class SyncSchoolAuthStepConfig(
    private val showLoading: Boolean,
    private val schoolId: String?,
    private val relationId: String?,
    private val role: String?,
    private val continuation: CancellableContinuation<SchoolAuthStepResponse?>
) {
    fun configure(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.setOnRequest { SyncSchoolAuthStepRequest(schoolId, relationId, role, continuation)() }
        rxHttpRequest.setOnError(SyncSchoolAuthErrorHandler(continuation)::handleError)
        // loadingType changes only when showLoading is true; otherwise the DSL's existing value
        // stands.
        if (showLoading) rxHttpRequest.loadingType = 1
    }

    private class SyncSchoolAuthStepRequest(
        private val schoolId: String?,
        private val relationId: String?,
        private val role: String?,
        private val continuation: CancellableContinuation<SchoolAuthStepResponse?>
    ) {
        suspend operator fun invoke() {
            val response = UserRepository.getSchoolAuthStep(schoolId, relationId, role).await()
            // The empty block is the cancellation handler, so nothing extra happens if the caller
            // was cancelled.
            continuation.resume(response) {  }
        }
    }

    private class SyncSchoolAuthErrorHandler(
        private val continuation: CancellableContinuation<SchoolAuthStepResponse?>
    ) {
        fun handleError(error: Throwable) {
            // Unlike the user-edit handler, this handler has no showError switch, so every error
            // is logged before the null resume.
            LogUtils.logString(error.errorMessage)
            continuation.resume(null) {  }
        }
    }
}
