/*
 * Asks the shared helper for a verify token, and does nothing while the helper is null.
 */
package com.talvirel.module_login.control

fun numberAuthTokenCoroutine(timeout: Int) {
    OneClickLoginManager.helper?.getVerifyToken(timeout)
}
