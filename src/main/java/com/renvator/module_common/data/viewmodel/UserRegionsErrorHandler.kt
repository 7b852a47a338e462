/*
 * Logs a failed region lookup and resumes the waiting caller with null instead of a region list.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.module_common.data.response.UserRegionsResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

class UserRegionsErrorHandler(
    private val continuation: CancellableContinuation<List<UserRegionsResponse>?>
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        LogUtils.logString(ErrorMessages.getErrorMessage(throwable))
        // Null marks failure to the caller, and the no-op handler covers cancellation.
        continuation.resume(null, UserRegionsErrorIgnorer)
    }
}
