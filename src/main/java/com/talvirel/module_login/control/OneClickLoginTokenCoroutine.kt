/*
 * Builds the one-click login flow in a fixed order. A fresh OneClickTokenListener is stored first,
 * because getInstance is handed that listener. The helper is then configured with logging, SDK
 * info, the auth UI and the page theme. Only after that does it request the login token, so
 * results go to the callback passed in.
 */
package com.talvirel.module_login.control

import androidx.activity.ComponentActivity
import callback.OneClickLoginCallback
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.renvator.module_common.callback.BooleanCallback
import app.login.LoginConfig

fun oneClickLoginTokenCoroutine(
    mCruActivity: ComponentActivity,
    uiType: Int,
    bindPhoneCallBack: BooleanCallback?,
    timeout: Int,
    oneClickLoginCallBack: OneClickLoginCallback?
) {
    OneClickLoginManager.tokenListener = OneClickTokenListener(oneClickLoginCallBack)
    OneClickLoginManager.helper = PhoneNumberAuthHelper.getInstance(mCruActivity, OneClickLoginManager.tokenListener)
    OneClickLoginManager.helper?.reporter?.setLoggerEnable(true)
    OneClickLoginManager.helper?.setAuthSDKInfo(LoginConfig.defaultTitle)
    OneClickLoginManager.setupAuthUi(mCruActivity, uiType, bindPhoneCallBack)
    OneClickLoginManager.configurePageTheme()
    OneClickLoginManager.helper?.getLoginToken(mCruActivity, timeout)
}
