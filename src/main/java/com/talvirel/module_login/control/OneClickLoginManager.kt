package com.talvirel.module_login.control

import android.app.Activity
import androidx.activity.ComponentActivity
import app.login.auth.BaseAuthPage
import callback.AuthCallback
import callback.NumberAuthCallback
import callback.OneClickLoginCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.renvator.module_common.callback.BooleanCallback

/**
 * The carrier one-click login: one auth helper, its login page (a [BaseAuthPage] of the given page type), the login
 * token ([OneClickTokenListener]) and the number-verification token ([NumberAuthTokenListener]), and the hooks the
 * host screen sets for the page being closed or backed out of.
 */
object OneClickLoginManager {
    const val tag = "OneClickLogin"
    private const val LOGIN_PAGE = 6
    private const val TIMEOUT = 5000

    var helper: PhoneNumberAuthHelper? = null
    var tokenListener: TokenResultListener? = null
    private var authPage: BaseAuthPage? = null
    private var weChatLoginCallback: AuthCallback? = null
    private var onClose: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    fun logTag(): String = tag

    fun setWeChatLoginCallback(callback: AuthCallback) {
        weChatLoginCallback = callback
    }

    fun setOnCloseListener(listener: () -> Unit) {
        onClose = listener
    }

    fun setOnCancelListener(listener: () -> Unit) {
        onCancel = listener
    }

    @JvmStatic
    fun onAuthPageClosed() {
        onClose?.invoke()
    }

    @JvmStatic
    fun onAuthPageBackPressed() {
        onCancel?.invoke()
    }

    /** The privacy box on the carrier page is ticked. */
    fun isPrivacyAgreed(): Boolean = helper?.queryCheckBoxIsChecked() == true

    /** Opens the carrier page of [type] and asks for the login token; the result goes to [callback]. */
    fun getLoginToken(activity: ComponentActivity, type: Int = LOGIN_PAGE, callback: OneClickLoginCallback?) {
        oneClickLoginTokenCoroutine(activity, type, null, TIMEOUT, callback)
    }

    fun setupAuthUi(activity: Activity, uiType: Int, bindPhoneCallBack: BooleanCallback?) {
        authPage = BaseAuthPage.createByType(uiType, activity, helper, weChatLoginCallback, bindPhoneCallBack)
        authPage?.setupAuthPage()
    }

    fun configurePageTheme() {
        helper?.keepAllPageHideNavigationBar()
    }

    /** The next verification token goes to [callback]. */
    fun setNumberAuthCallback(activity: ComponentActivity, callback: NumberAuthCallback) {
        tokenListener = NumberAuthTokenListener(callback)
        helper = PhoneNumberAuthHelper.getInstance(activity, tokenListener)
        helper?.setAuthListener(tokenListener)
    }

    /** Asks for the number-verification token, which goes to the callback set last. */
    fun startNumberAuth(activity: ComponentActivity, timeout: Int) {
        if (helper == null) helper = PhoneNumberAuthHelper.getInstance(activity, tokenListener)
        numberAuthTokenCoroutine(timeout)
    }

    /** The login token was handed on: later results of this request are not wanted. */
    fun finishLogin() {
        helper?.setAuthListener(null)
    }

    /** The token request failed: the page and its loading go away. */
    fun cleanup() {
        helper?.hideLoginLoading()
        quitLoginPage()
        helper?.setAuthListener(null)
    }

    fun quitLoginPage() {
        helper?.quitLoginPage()
    }

    /** Leaves one-click login: closes the page and drops the helper, the page and the hooks. */
    fun release() {
        quitLoginPage()
        helper?.setAuthListener(null)
        helper = null
        tokenListener = null
        authPage = null
        onClose = null
        onCancel = null
    }
}
