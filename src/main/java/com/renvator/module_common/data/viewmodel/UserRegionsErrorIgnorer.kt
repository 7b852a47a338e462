package com.renvator.module_common.data.viewmodel

/**
 * onCancellation callback for resume: if the caller was already cancelled, nothing needs undoing.
 */
object UserRegionsErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Nothing to do if cancelled while resolving regions.
    }
}
