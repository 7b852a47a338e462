package callback

/** The carrier login page's own action button (log in with WeChat instead). */
interface AuthCallback {
    fun onWeChatLoginClick()
}
