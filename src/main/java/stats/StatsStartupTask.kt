package stats

import android.content.Context
import com.renvator.module_common.data.viewmodel.GeneralBusinessViewModel
import com.renvator.module_common.manager.UserManager
import privacy.PrivacyAgreement
import startup.StartupTask

/** Start-up step of the install statistics: reports the device for ad attribution once the privacy consent is given. */
class StatsStartupTask : StartupTask {
    override fun onCreate(context: Context) {
        if (UserManager.isPrivacyAgreed()) return report()
        PrivacyAgreement.request(object : PrivacyAgreement.AgreementCallback {
            override fun onAgreed(agreedContext: Context) = report()
            override fun onRejected() {}
        })
    }

    private fun report() = GeneralBusinessViewModel().adAttribute()

    override fun getPriority(): Int = 1

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}
}
