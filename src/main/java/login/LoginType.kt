package login

/** How the user logs in; value is what LoginConfig.loginMode keeps. */
enum class LoginType {
    ONE_CLICK, ONE_CLICK_NUMBER_AUTHENTICATION, PASSWORD, SMS, WECHAT;

    val value: String get() = name
}
