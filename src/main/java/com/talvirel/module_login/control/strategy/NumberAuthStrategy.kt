/*
 * Number-authentication strategy that gets a verify token through OneClickLoginManager and passes
 * each result to two listeners. startAuth starts authentication on whatever activity it is given.
 * requestToken registers a wrapper callback on the activity captured at construction. The wrapper
 * sends each outcome to the per-call callback first and then to the long-lived tokenCallback
 * field.
 */
package com.talvirel.module_login.control.strategy

import android.content.Context
import androidx.activity.ComponentActivity
import com.talvirel.module_login.control.OneClickLoginManager
import callback.NumberAuthCallback
import app.util.Logger

/**
 * 号码认证策略
 */
class NumberAuthStrategy(context: Context): BaseLoginStrategy(context) {
    private var activity: ComponentActivity? = null
    var tokenCallback: NumberAuthCallback? = null
    /**
     * activity stays null unless the constructor context is a ComponentActivity, and requestToken
     * depends on it being set.
     */
    init {
        if(context is ComponentActivity){
            this@NumberAuthStrategy.activity = context
        }
    }
    /**
     * The timeout defaults to 5000 and is handed to the manager unchanged.
     */
    fun startAuth(mCruActivity: ComponentActivity, timeout: Int = 5000) {
        OneClickLoginManager.startNumberAuth(mCruActivity,timeout)
    }

    override fun start() {
        super.start()
    }

    //实现NumberAuthCallback接口，增强或者派生出自己的回调处理
    private class TokenCallbackWrapper(private val callback: NumberAuthCallback?,private val strategy: NumberAuthStrategy) : NumberAuthCallback{
        /**
         * The success is logged once, then the same token goes to the per-call callback and then
         * to tokenCallback.
         */
        override fun onTokenSuccess(verifyToken: String) {
            Logger.debugTagged(OneClickLoginManager.logTag(),"_NumberAuthStratey: 一键登录认证verifyTokenSuccess")
            callback?.onTokenSuccess(verifyToken)
            strategy.tokenCallback?.onTokenSuccess(verifyToken)
        }

        override fun onTokenFailed(s: String?) {
            callback?.onTokenFailed(s)
            // tokenCallback receives the failure message, as does the per-call
            // callback.
            strategy.tokenCallback?.onTokenFailed(s)
        }
    }

    /**
     * With a null callback only tokenCallback is notified. Each call registers a new wrapper with
     * the manager.
     */
    fun requestToken(callback: NumberAuthCallback? = null){
        OneClickLoginManager.setNumberAuthCallback(this@NumberAuthStrategy.activity!!,TokenCallbackWrapper(callback,this))
    }

    override fun stop() {
        super.stop()
    }
}
