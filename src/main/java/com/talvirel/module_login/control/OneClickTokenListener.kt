/*
 * Routes one-click login token results to an optional OneClickLoginCallback and tidies up the
 * shared manager afterwards. A failure, unless its code is "700000", is passed on and followed by
 * cleanup. A success first signals onTokenReceived, then passes on a token that has the expected
 * code and is non-empty, and ends the login through finishLogin.
 */
package com.talvirel.module_login.control

import android.text.TextUtils
import callback.OneClickLoginCallback
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.util.Logger

class OneClickTokenListener(
    private val callback: OneClickLoginCallback?
) : TokenResultListener {

    override fun onTokenFailed(ret: String) {
        Logger.errorTagged(OneClickLoginManager.tag, "获取一键登录token失败：$ret")
        try {
            val tokenRet = TokenRet.fromJson(ret)
            if ("700000" == tokenRet?.code) {
                return
            }
            Logger.debugTagged(OneClickLoginManager.tag, "获取一键登录token失败：$ret")
            callback?.onTokenFailed(ret)
            // Cleanup runs only after the callback has been told, and it is skipped for "700000"
            // results and when parsing throws.
            OneClickLoginManager.cleanup()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTokenSuccess(ret: String) {
        Logger.debugTagged(OneClickLoginManager.tag, "获取一键登录token成功：$ret")
        try {
            // This fires for every success result before parsing, so it is called even when the
            // code or token is then rejected or fromJson throws.
            callback?.onTokenReceived()
            val tokenRet = TokenRet.fromJson(ret)
            if ("600000" == tokenRet.code && !TextUtils.isEmpty(tokenRet.token)) {
                callback?.onTokenSuccess(tokenRet.token)
                // finishLogin runs only on the accepted-token path. Any other success result
                // leaves the manager's state as it was.
                OneClickLoginManager.finishLogin()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
