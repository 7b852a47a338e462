/*
 * Implements the pre-login result listener with both callbacks doing nothing.
 */
package com.talvirel.module_login.control

import com.mobile.auth.gatewayauth.PreLoginResultListener

class EmptyPreLoginListener : PreLoginResultListener {

    override fun onTokenSuccess(vendor: String) {}

    override fun onTokenFailed(vendor: String, errorMsg: String) {}

}
