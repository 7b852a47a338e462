/*
 * Logs a failed user status check and resumes the waiting caller with false.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

/**
 * 检查用户状态错误处理
 */
class CheckUserStatusErrorHandler(
    private val continuation: CancellableContinuation<Boolean>
) : (Throwable) -> Unit {

    override fun invoke(error: Throwable) {
        LogUtils.logString(ErrorMessages.getErrorMessage(error))
        // The handler passed here runs only on cancellation and does nothing.
        continuation.resume(false, CheckUserStatusIgnoreError)
    }
}
