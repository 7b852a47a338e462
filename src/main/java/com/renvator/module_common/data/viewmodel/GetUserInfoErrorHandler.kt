/*
 * Error callback for a user-info fetch that logs the throwable's errorMessage and resumes the
 * waiting coroutine with null, so a failure ends the suspension instead of leaving it pending.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.errorMessage
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

/**
 * @property continuation CancellableContinuation<UserInfoResponse?>
 */
internal class GetUserInfoErrorHandler(
    private val continuation: CancellableContinuation<UserInfoResponse?>
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        LogUtils.logString(it.errorMessage)
        // The caller sees null, not an exception; the second argument runs only if the
        // continuation is cancelled.
        continuation.resume(null, GetUserInfoResumeNullHandler)
    }
}
