/*
 * Turns the audit status code in extra into an AuthStatus, with "0" and any unlisted code giving
 * success and "2" carrying the failure reason.
 */
package com.renvator.auth.vm

import auth.AuthStatus

import androidx.lifecycle.ViewModel

import com.renvator.module_common.data.response.LAAuthExtra

class SchoolAuthStatusViewModel : ViewModel() {
    /**
     * Must be assigned before getAuthStatus is called, or reading it throws because it is
     * lateinit.
     */
    lateinit var extra: LAAuthExtra
    fun getAuthStatus(): AuthStatus {
        return when (extra.auditStatus) {
            "0" -> {
                AuthStatus.AuthStatusSuccess
            }
            "1" -> {
                AuthStatus.AuthStatusUnknown
            }
            "2" -> {
                // A null failReason becomes an empty string, so Failure always holds a non-null
                // message.
                AuthStatus.Failure(extra.failReason ?: "")
            }
            "3" -> {
                AuthStatus.AuthStatusRejected
            }
            else -> {
                AuthStatus.AuthStatusSuccess
            }
        }
    }
}
