package app.login

import app.MainApplication
import login.LoginType
import app.res.ResourceIds

/**
 * Page names for each login entry point; they stay compile-time constants for use in annotations.
 */
object LoginConfig {
    const val oneClickWxLoginPage = "one_click_wx_login_page"
    const val phoneWxLoginPage = "phone_wx_login_page"
    const val passwordWxLoginPage = "password_wx_login_page"
    /**
     * Resolved once, when this object is first accessed.
     */
    val defaultTitle = MainApplication.getResString(ResourceIds.Strings.defaultTitle)

    var loginSource = ""

    var loginMode = LoginType.ONE_CLICK.value
}
