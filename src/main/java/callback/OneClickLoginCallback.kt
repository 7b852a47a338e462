package callback

/** Results of the carrier one-click login: the auth page shown, a token payload received, the login token or a failure. */
interface OneClickLoginCallback {
    fun onAuthorizationSuccess() {}
    fun onTokenReceived() {}
    fun onTokenSuccess(token: String)
    fun onTokenFailed(msg: String?)
}
