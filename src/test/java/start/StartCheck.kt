package start

// Outside surefire's *Test pattern: agreeing needs the ads service (AdService.injectSplash) and the login
// (PhoneBindingNavigatorImpl) in the wiring; then this test joins StartTest.

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartCheck {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StartScreens.startServer()
        }
    }

    /** A first start from the launcher asks for the privacy consent; agreeing opens the login. */
    @Test
    fun firstStartAsksConsentThenOpensLogin() {
        val screens = StartScreens()
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        val consent = screens.popup()
        assertNotNull("no privacy consent on a first start", consent)
        screens.findText(consent!!) { it.startsWith("同意") }!!.performClick()
        screens.idle(Duration.ofSeconds(1))
        val next = screens.follow()
        assertTrue("after agreeing: $next", next!!.javaClass.name.startsWith("com.talvirel.module_login.ui."))
    }
}
