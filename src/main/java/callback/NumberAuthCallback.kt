package callback

/** Result of the carrier number-verification token request. */
interface NumberAuthCallback {
    fun onTokenSuccess(verifyToken: String)
    fun onTokenFailed(s: String?)
}
