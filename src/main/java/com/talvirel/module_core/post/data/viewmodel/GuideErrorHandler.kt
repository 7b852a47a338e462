/*
 * Error path for the boot-bit request: logs the error text, flags loadErrorLiveData on the view
 * model, then resumes the waiting coroutine with null.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

internal class GuideErrorHandler(
    private val model: CorePostViewModel,
    private val continuation: CancellableContinuation<Any?>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) = handleError(p1)
    private fun handleError(it: Throwable) {
        LogUtils.logString(ErrorMessages.getErrorMessage(it))
        model.loadErrorLiveData.value = true
        // Resuming with null lets the suspended caller finish instead of staying suspended.
        continuation.resume(null, GuideErrorCancelHandler)
    }
}
