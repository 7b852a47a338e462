package com.renvator.module_common.data.viewmodel

/**
 * onCancellation callback for the true resume; a cancelled check needs no cleanup.
 */
object CheckUserStatusErrorIgnorer : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // Nothing to do if cancelled while checking the user center status.
    }
}
