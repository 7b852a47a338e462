/*
 * Error callback that discards the throwable it receives and does nothing.
 */
package com.renvator.module_common.data.viewmodel

internal object GetUserInfoNoopErrorHandler : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {}
}
