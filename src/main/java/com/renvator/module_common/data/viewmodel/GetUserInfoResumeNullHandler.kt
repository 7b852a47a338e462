/*
 * Cancellation callback for the null resume in GetUserInfoErrorHandler; ignores the cause.
 */
package com.renvator.module_common.data.viewmodel

internal object GetUserInfoResumeNullHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
