/*
 * Turns the SDK's raw token results into calls on an optional NumberAuthCallback. Each result
 * string is parsed with TokenRet.fromJson and logged under the shared manager tag. Only a success
 * result with the expected code and a non-empty token reaches the callback. A failure reaches the
 * callback unless its code is "700000", and parse errors are printed and swallowed.
 */
package com.talvirel.module_login.control

import android.text.TextUtils
import callback.NumberAuthCallback
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import app.util.Logger

class NumberAuthTokenListener(private val callback: NumberAuthCallback?) : TokenResultListener {

    override fun onTokenSuccess(ret: String) {
        Logger.debugTagged(OneClickLoginManager.tag, "获取号码token成功：$ret")
        try {
            val tokenRet = TokenRet.fromJson(ret)
            // A success result with any other code, or with an empty token, is only logged and
            // never reaches the callback.
            if ("600000" == tokenRet.code && !TextUtils.isEmpty(tokenRet.token)) {
                callback?.onTokenSuccess(tokenRet.token)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTokenFailed(ret: String) {
        Logger.errorTagged(OneClickLoginManager.tag, "获取号码token失败：$ret")
        try {
            val tokenRet = TokenRet.fromJson(ret)
            // The safe call lets a null parse result go past this check, so the raw failure string
            // is still passed on.
            if ("700000" == tokenRet?.code) {
                return
            }
            Logger.debugTagged(OneClickLoginManager.tag, "获取号码token失败：$ret")
            callback?.onTokenFailed(ret)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
