/*
 * Wraps PhoneNumberAuthHelper for one-click phone login. prepareLogin builds the helper and its
 * token listener, creates a BaseAuthPage for pageType, configures the page and requests a login
 * token with a 5000 timeout. Results reach the listener built in initAuthHelper, which hides
 * loading, parses a TokenRet and forwards the outcome to loginCallback. A 600000 result carries a
 * token that dispatchLoginToken sends to onLoginSuccess, or to onVerifySuccess while verifyMode is
 * set. authConfig must be set before prepareLogin, since it is passed to the page there.
 */
package com.talvirel.module_login.control.strategy

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.renvator.library_basics.ext.hideLoading
import com.renvator.library_basics.ext.showLoading

import app.login.LoginConfig
import app.login.auth.BaseAuthPage
import app.util.Logger
import callback.AuthCallback

/**
 * pageType is handed unchanged to BaseAuthPage.create.
 */
class OneClickLoginHandler(private val context: Context, private var pageType: Int = 6) : LifecycleObserver {
    /**
     * These stay null until prepareLogin runs, so earlier calls such as closeLoginPage do nothing
     * through the safe calls.
     */
    private var authHelper: PhoneNumberAuthHelper? = null
    private var tokenListener: TokenResultListener? = null
    private var pageManager: BaseAuthPage? = null
    var loginCallback: LoginCallback? = null

    var authConfig: AuthCallback? = null
    var verifyMode = false

    init {
        // Only an AppCompatActivity context gets lifecycle callbacks; with any other context,
        // onDestroy and onResume never run on their own.
        if (context is AppCompatActivity) {
            context.lifecycle.addObserver(this)
        }
    }


    // 请求一键登录token
    fun requestLoginToken(timeout: Int) {
        // The listener is set again on each request because a failure, or clearAuthListener, sets
        // it to null.
        authHelper?.setAuthListener(tokenListener)
        authHelper?.getLoginToken(context, timeout)
        // The loading indicator shown here is cleared by dismissLoading on both the failure path
        // and the success path of the listener.
        showLoading()
    }

    // 获取本机号码校验token
    fun requestVerifyToken(timeout: Int) {
        // Sends the next 600000 token to onVerifySuccess instead of onLoginSuccess. It is reset once
        // that token is dispatched, on failure, or on any other result code.
        verifyMode = true
        authHelper?.setAuthListener(tokenListener)
        authHelper?.getVerifyToken(timeout)
    }


    fun showLoading(s: String? = "加载中...") {
        // The cast means showing loading, and likewise dismissLoading and prepareLogin, need the
        // context to be an AppCompatActivity.
        showLoading(context as AppCompatActivity)
    }

    fun dismissLoading() {
        hideLoading(context as AppCompatActivity)
        // Both the app's own loading view and the auth page's loading are hidden.
        authHelper?.hideLoginLoading()
    }

    //登录取到的token派发出去
    fun dispatchLoginToken(token: String) {
        // Example: after requestVerifyToken, a 600000 result goes to onVerifySuccess and clears
        // verifyMode, so the next 600000 result goes to onLoginSuccess.
        if (!verifyMode) {
            Logger.debug("一键登录token已获取")
            loginCallback?.onLoginSuccess(token)
        } else {
            Logger.debug("一键登录验证token已获取")
            verifyMode = false
            loginCallback?.onVerifySuccess(token)
        }
    }


    //一键登录配置页
    fun configureAuthPage() {

        // 检查当前网络环境是否支持一键登录
        authHelper?.checkEnvAvailable()

        // 一键登录页面初始化
        pageManager?.setupAuthPage()

        //禁止自动关闭
        authHelper?.userControlAuthPageCancel()

        //强制登录的数字号码页面UI风格保持横屏模式，不会因为设备的晃动而改变屏幕状态
        authHelper?.keepAuthPageLandscapeFullSreen(true)

        // 隐藏所有页面的导航栏
        authHelper?.keepAllPageHideNavigationBar()

        //设置协议内容的选中外层的自定义View（如果选择默认勾选框，可以不设置该参数）
        authHelper?.expandAuthPageCheckedScope(true)

        // 请求登录token
        requestLoginToken(5000)
    }


    /**
     * The helper must be built first because create receives authHelper, and the page must exist
     * before configureAuthPage calls setupAuthPage.
     */
    fun prepareLogin() {
        initAuthHelper()
        pageManager = BaseAuthPage.create(pageType, context as AppCompatActivity, authHelper,authConfig)
        configureAuthPage()
    }


    //查询勾选框是否勾选
    fun isCheckBoxChecked(): Boolean {
        // Reports false while the helper has not been created.
        return authHelper?.queryCheckBoxIsChecked() ?: false
    }

    // 关闭登录页
    fun closeLoginPage() {
        authHelper?.quitLoginPage()
    }

    //清空监听
    fun clearAuthListener() {
        authHelper?.setAuthListener(null)
    }

    //销毁
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        authHelper?.quitLoginPage()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // Runs on every resume, including the first one, as long as a page has been created.
        pageManager?.onPageReady()
    }




    /**
     * 配置一键登录
     */
    fun initAuthHelper() {
        // The listener reads verifyMode, loginCallback and authHelper from this handler at call
        // time, so later changes to them take effect without rebuilding it.
        tokenListener = object : TokenResultListener {
            override fun onTokenFailed(ret: String) {
                Logger.error("获取token失败：$ret")
                // Clearing verifyMode here keeps a later login token from being routed to
                // onVerifySuccess.
                verifyMode = false
                dismissLoading()
                authHelper?.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // Only code 700000 is held back; any other code, including a null TokenRet,
                    // reaches onTokenFailed. If parsing throws, no callback fires, but the page is
                    // still closed below.
                    if ("700000" != tokenRet?.code) {
                        loginCallback?.onTokenFailed(ret)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // After any failure the page is closed and the listener detached; the next request
                // call attaches it again.
                authHelper?.quitLoginPage()
                authHelper?.setAuthListener(null)
            }

            override fun onTokenSuccess(ret: String) {
                dismissLoading()
                Logger.debug("获取token成功")
                // onTokenSuccess fires for every success result before its code is checked, so
                // callers also see results that carry no token.
                loginCallback?.onTokenSuccess(ret)
                try {
                    val tokenRet = TokenRet.fromJson(ret)
                    // This branch does nothing, so a 600001 result goes on to the else branch
                    // below and resets verifyMode.
                    if ("600001" == tokenRet.code) {
                        // 无需处理
                    }
                    if ("600000" == tokenRet.code) {
                        //点击登录后获取token成功
                        val token = tokenRet.token
                        dispatchLoginToken(token)
                    } else {
                        // 其他结果码重置校验模式
                        verifyMode = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // The listener is also given to getInstance, and the helper's reporter logging is switched
        // on.
        authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener)?.apply {
            reporter?.setLoggerEnable(true)
        }

        authHelper?.setAuthSDKInfo(LoginConfig.defaultTitle)

    }


    interface LoginCallback {
        //验证失败
        fun onVerifyFailed(s: String)

        //验证成功
        fun onVerifySuccess(verifyToken: String)

        //获取token值
        fun onGetTokenValue(token: String)

        //登录
        fun onLoginSuccess(token: String)

        //获取token失败
        fun onTokenFailed(ret: String)

        //获取token成功
        fun onTokenSuccess(ret: String)
    }
}
