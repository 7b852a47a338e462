package start

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -o test -Dtest=StartDriver`): the server stand-in, then the
 * app from its launcher on a first start: splash, privacy consent, agree, and on to the screens
 * the app opens. PNGs go to target/start/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartDriver {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() {
            StartScreens.startServer()
        }
    }

    @Test
    fun start() {
        val screens = StartScreens(File("target/start"))
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        screens.popup()?.let { consent ->
            screens.shot("PrivacyConsent", consent)
            screens.findText(consent) { it.startsWith("同意") }?.performClick()
            screens.idle(Duration.ofSeconds(1))
            screens.shot("SplashAd", screens.activity!!.window.decorView)
            screens.idle(Duration.ofSeconds(3))
        }
        repeat(5) {
            screens.follow() ?: return
            screens.popup()?.let { screens.shot("Popup", it) }
        }
    }
}
