/*
 * Cancellation callback for GuideErrorHandler's null resume; the throwable is ignored.
 */
package com.talvirel.module_core.post.data.viewmodel

internal object GuideErrorCancelHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = ignoreCancel(p1)
    private fun ignoreCancel(it: Throwable) {}
}
