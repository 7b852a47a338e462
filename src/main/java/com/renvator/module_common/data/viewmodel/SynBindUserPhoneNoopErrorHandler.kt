/*
 * Cancellation callback for the success resume in onRequest; ignores the cause.
 */
package com.renvator.module_common.data.viewmodel

internal object SynBindUserPhoneNoopErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
