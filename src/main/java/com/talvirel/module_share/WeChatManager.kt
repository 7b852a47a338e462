/*
 * Starts a WeChat authorization login. It checks that the WeChat package is installed, then builds
 * an auth request with a user-info scope and a fixed state string. It sends the request through an
 * SDK API object created on each call. Instances come only from the lazily built singleton.
 */
package com.talvirel.module_share

import android.content.Context
import com.blankj.utilcode.util.AppUtils
import com.renvator.bujuan.R
import com.talvirel.module_share.app.AppConfig
import com.renvator.module_common.util.LogUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.util.Logger

class WeChatManager private constructor() {

    companion object {
        @Volatile
        var currentInstance: WeChatManager? = null

        fun getInstance(): WeChatManager {
            if (currentInstance == null) {
                synchronized(WeChatManager::class.java) {
                    if (currentInstance == null) {
                        currentInstance = WeChatManager()
                    }
                }
            }
            return currentInstance!!
        }
    }

    fun isWeChatInstalled(context: Context): Boolean {
        return AppUtils.isAppInstalled("com.tencent.mm")
    }

    fun release(context: Context?) {
    }

    fun sendLoginRequest(context: Context) {
        // Without WeChat installed, the method only logs a localized message and sends nothing.
        if (!isWeChatInstalled(context)) {
            LogUtils.logString(context.getString(R.string.login_no_wechat_installed))
            return
        }
        Logger.debug("发起登录流程。。。")

        val req = SendAuth.Req().apply {
            // 应用授权作用域。如果应用需要获取用户的基本信息（如昵称、头像等），则应设置为snsapi_userinfo
            scope = "snsapi_userinfo"
            // 用于保持请求和回调的状态，授权请求后原样带回给第三方
            state = "wechat_sdk_lacommunity_android"
        }
        val wxApi = WXAPIFactory.createWXAPI(context, AppConfig.INSTANCE.label, true)
        // Registration is dropped and redone under AppConfig.INSTANCE.label on every login request.
        wxApi.unregisterApp()
        wxApi.registerApp(AppConfig.INSTANCE.label)
        wxApi.sendReq(req)
    }
}
