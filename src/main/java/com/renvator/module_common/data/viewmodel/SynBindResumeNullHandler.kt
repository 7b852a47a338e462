/*
 * Cancellation callback for the null resume in onError; ignores the cause.
 */
package com.renvator.module_common.data.viewmodel

internal object SynBindResumeNullHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
