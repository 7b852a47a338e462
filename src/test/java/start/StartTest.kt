package start

import org.junit.Assert.assertNotNull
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
}
