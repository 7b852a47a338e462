package splash

import androidx.fragment.app.FragmentActivity
import com.renvator.module_common.util.BasePopUtils
import privacy.PrivacyAgreement

/**
 * The splash step of a first start: the privacy consent. Agreeing goes on to the next page,
 * refusing closes the app.
 */
object SplashAdLauncher {
    fun show(activity: FragmentActivity, callback: (Boolean) -> Unit) {
        BasePopUtils.showAppPrivacy(activity) { agreed ->
            if (agreed == true) {
                PrivacyAgreement.agree(activity)
            } else {
                PrivacyAgreement.reject()
                activity.finish()
            }
            callback(agreed == true)
        }
    }
}
