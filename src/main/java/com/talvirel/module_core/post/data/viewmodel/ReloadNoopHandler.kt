/*
 * Cancellation callback for VoteRequestBlock's resume; it ignores the throwable.
 */
package com.talvirel.module_core.post.data.viewmodel

internal object ReloadNoopHandler : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) = ignoreError(p1)
    private fun ignoreError(it: Throwable) {}
}
