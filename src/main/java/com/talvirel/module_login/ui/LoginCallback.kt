/*
 * Implements OneClickLoginCallback by logging each event under the "LoginHost" tag; the token and
 * the failure message are not passed to the logger.
 */
package com.talvirel.module_login.ui

import app.util.Logger
import callback.OneClickLoginCallback

class LoginCallback: OneClickLoginCallback {
    override fun onAuthorizationSuccess() {
        Logger.debugTagged("LoginHost", "onAuthorizationSuccess")
    }

    override fun onTokenSuccess(token: String) {
        Logger.debugTagged("LoginHost", "onTokenSuccess")
    }

    override fun onTokenFailed(msg: String?) {
        Logger.debugTagged("LoginHost", "onTokenFailed")
    }
}
