package start

import com.renvator.module_common.manager.UserManager
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StartScreens.startServer()
        }
    }

    /** Each test is a first start: no saved agreement. */
    @Before
    fun firstStart() = UserManager.saveUserPrivacy(false)

    /** A first start from the launcher shows the splash and then asks for the privacy consent. */
    @Test
    fun firstStartAsksConsent() {
        val screens = StartScreens()
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        val consent = screens.popup()
        assertNotNull("no privacy consent on a first start", consent)
        assertNotNull(screens.findText(consent!!) { it.startsWith("同意") })
    }

    /** Agreeing to the consent opens the login; with no carrier token it falls back to the SMS login. */
    @Test
    fun agreeingOpensLogin() {
        val screens = StartScreens()
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        screens.findText(screens.popup()!!) { it.startsWith("同意") }!!.performClick()
        screens.idle(Duration.ofSeconds(4))
        // A splash ad that an earlier start fetched may show first and count down before the login opens.
        var next = screens.follow()
        var waited = 0
        while (next?.javaClass?.simpleName != "PhoneLoginActivity" && waited++ < 8) {
            screens.idle(Duration.ofSeconds(1))
            next = screens.follow() ?: next
        }
        assertTrue("after agreeing: $next", next?.javaClass?.simpleName == "PhoneLoginActivity")
    }
}
