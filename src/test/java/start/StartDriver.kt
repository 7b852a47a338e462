package start

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.renvator.bujuan.ui.HomeActivity
import com.talvirel.module_login.ui.PhoneLoginActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import resource.ids.ResourceIds
import server.StubServer
import java.io.File
import java.time.Duration

/**
 * The README's start command (`mvn -o test -Dtest=StartDriver`): the server stand-in, then the
 * app from its launcher on a first start: splash, privacy consent, agree, and on to the screens
 * the app opens; on the SMS login it signs a seeded user in, with the code that the server stand-in
 * logs, and goes on to the home shell, which it fails without. PNGs go to target/start/.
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
            val screen = screens.follow() ?: return@repeat
            screens.popup()?.let { screens.shot("Popup", it) }
            if (screen is PhoneLoginActivity) signIn(screens, screen)
        }
        assertTrue("the home shell is not reached: ${screens.activity}", screens.activity is HomeActivity)
    }

    /** As a user signs in on the SMS login: number, agreement ticked, then the code sent to it. */
    private fun signIn(screens: StartScreens, login: Activity) {
        val phone = "13800000002"
        login.findViewById<EditText>(ResourceIds.ViewIds.etPhone).setText(phone)
        login.findViewById<CheckBox>(ResourceIds.ViewIds.checkBox).isChecked = true
        val button = login.findViewById<View>(ResourceIds.ViewIds.btnLogin)
        button.performClick()
        screens.idle(Duration.ofSeconds(3))
        login.findViewById<EditText>(ResourceIds.ViewIds.etCode).setText(StubServer.smsCode(phone))
        Thread.sleep(600)
        button.performClick()
        screens.idle(Duration.ofSeconds(4))
    }
}
