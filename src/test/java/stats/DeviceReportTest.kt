package stats

import android.provider.Settings
import com.renvator.school.awaitSchool
import com.renvator.module_common.manager.UserManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import privacy.PrivacyAgreement
import server.StubServer
import start.StartScreens
import java.time.Duration

/** The device report as AppApplication's StatsStartupTask runs it: the device is reported only after the privacy consent. */
@RunWith(RobolectricTestRunner::class)
class DeviceReportTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** The consent is kept across the tests of this JVM: the next first start asks for it again. */
    @After
    fun forgetConsent() = UserManager.saveUserPrivacy(false)

    @Test
    fun reportsOnlyAfterConsent() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val screens = StartScreens()
        assertFalse(UserManager.isPrivacyAgreed())
        val before = StubServer.deviceReports()
        screens.idle(Duration.ofSeconds(1))
        assertEquals("reported before the consent", before, StubServer.deviceReports())

        PrivacyAgreement.agree(app)
        awaitSchool { StubServer.deviceReports() > before }
        assertTrue("no device report after the consent", StubServer.deviceReports() > before)
    }
}
