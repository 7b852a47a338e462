/*
 * Cancellation callback for VoteErrorHandler's null resume; the throwable is ignored.
 */
package com.talvirel.module_core.post.data.viewmodel

internal object VoteCancelHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = ignoreError(p1)
    private fun ignoreError(it: Throwable) {}
}
