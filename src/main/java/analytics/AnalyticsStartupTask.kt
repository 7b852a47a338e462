/*
 * Starts the MiriNo manager with the Sensors strategy, the default config and the Sensors config,
 * either at once or after PrivacyAgreement reports consent, and releases it at termination.
 */
package analytics

import android.content.Context
import app.mirino.MiriNoManager
import com.renvator.module_common.manager.UserManager
import privacy.PrivacyAgreement
import startup.StartupTask

/** Start-up step of the MiriNo trackers: the default and the Sensors tracker, once the privacy consent is given. */
class AnalyticsStartupTask : StartupTask {
    override fun onCreate(context: Context) {
        // When consent is already stored, tracking starts at once with no prompt.
        if (UserManager.isPrivacyAgreed()) return start(context)
        PrivacyAgreement.request(object : PrivacyAgreement.AgreementCallback {
            // Starts with the context given to onCreate.
            override fun onAgreed(agreedContext: Context) = start(context)
            // Rejection leaves tracking off, and nothing here asks again.
            override fun onRejected() {}
        })
    }

    private fun start(context: Context) = MiriNoManager.getInstance().initialize(
        TrackingSettings.Builder(context)
            .setStrategy(GlobalStrategy.SENSORS)
            .setConfig(DefaultTrackingStrategy.DefaultConfig())
            .setSensorsConfig(SensorsTrackingStrategy.SensorsConfig())
            .build()
    )

    override fun onTerminate() {
        // Release is skipped when initialize never ran, as after a rejection.
        if (MiriNoManager.isInitialized()) MiriNoManager.getInstance().release()
    }

    override fun getPriority(): Int = 8

    override fun onLowMemory() {}

    override fun onTrimMemory(level: Int) {}
}
