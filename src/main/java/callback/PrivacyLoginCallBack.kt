package callback

/** The login agreement popup was confirmed. */
interface PrivacyLoginCallBack {
    fun onConfirm()
}
