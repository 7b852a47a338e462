package privacy

import android.content.Context
import com.renvator.module_common.manager.UserManager

/**
 * The privacy consent of a first start: parts that wait for it register here, and the consent
 * screen reports the user's answer.
 */
object PrivacyAgreement {
    interface AgreementCallback {
        fun onAgreed(agreedContext: Context)
        fun onRejected()
    }

    private val callbacks = mutableListOf<AgreementCallback>()

    fun request(callback: AgreementCallback) {
        callbacks.add(callback)
    }

    fun agree(context: Context) {
        UserManager.saveUserPrivacy(true)
        val waiting = callbacks.toList()
        callbacks.clear()
        waiting.forEach { it.onAgreed(context) }
    }

    fun reject() {
        callbacks.toList().forEach { it.onRejected() }
    }
}
