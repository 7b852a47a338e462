package com.talvirel.module_login

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import app.login.LoginConfig
import com.google.gson.Gson
import com.renvator.event.Screens
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.PhoneBindingRouter
import com.talvirel.module_login.ui.CarrierHostActivity
import com.talvirel.module_login.ui.PasswordLoginActivity
import com.talvirel.module_login.ui.PhoneLoginActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import resource.ids.ResourceIds
import server.StubServer
import start.StartScreens
import user.UserSession

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val pages = Screens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun idle(seconds: Long) = repeat((seconds * 10).toInt()) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Idles until [done] holds, for up to 20 s of real time: the sign-in chain runs over the network, however busy the machine. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) idle(1)
    }

    /** The next screen started, awaited as the sign-in chain runs. */
    private fun nextStarted(): android.content.Intent? {
        var next: android.content.Intent? = null
        until { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next
    }

    /** On the phone login: the first click sends a code (no carrier token), the second logs in with [code] (the sent one if null). */
    private fun smsLogin(phone: String, code: String? = null) {
        UserManager.clearUserInfo()
        val activity = pages.open(Robolectric.buildActivity(PhoneLoginActivity::class.java)).get()
        activity.findViewById<EditText>(ResourceIds.ViewIds.etPhone).setText(phone)
        activity.findViewById<CheckBox>(ResourceIds.ViewIds.checkBox).isChecked = true
        val login = activity.findViewById<View>(ResourceIds.ViewIds.btnLogin)
        login.performClick()
        until { StubServer.smsCode(phone) != null && activity.findViewById<View>(ResourceIds.ViewIds.codeLayout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.findViewById<View>(ResourceIds.ViewIds.codeLayout).visibility)
        val sent = StubServer.smsCode(phone)
        assertNotNull("no SMS code sent", sent)
        activity.findViewById<EditText>(ResourceIds.ViewIds.etCode).setText(code ?: sent)
        Thread.sleep(600)
        login.performClick()
        idle(4)
    }

    /** Phone + SMS code: the token is saved, the user filled and counted as signed in, and home opens. */
    @Test
    fun phoneAndSmsCodeSignIn() {
        UserManager.setLoggedIn(false) // as an earlier test in this JVM may have left it
        smsLogin("13800000002")
        assertEquals("com.renvator.bujuan.ui.HomeActivity", nextStarted()?.component?.className)
        assertEquals("10002", UserManager.getUserInfo()?.userId)
        assertEquals(true, OAuth2Manager.getAccessToken().isNotEmpty())
        assertEquals(true, UserManager.isLoggedIn())
    }

    /** A wrong code signs nobody in. */
    @Test
    fun wrongCodeSignsNobodyIn() {
        smsLogin("13800000002", "000000")
        assertNull(UserManager.getUserInfo())
    }

    /** A number with a personal and an enterprise account: the chosen one is signed in. */
    @Test
    fun severalAccountsChooseOne() {
        smsLogin("13800000001")
        val intent = nextStarted()!!
        assertEquals("com.talvirel.module_login.ui.AccountSelectionActivity", intent.component?.className)
        val selection = pages.open(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent)).get()
        idle(1)
        val list = selection.findViewById<RecyclerView>(com.renvator.bujuan.R.id.commonRecyclerView)
        val enterprise = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(ResourceIds.ViewIds.statusText).text == "企业" }
        enterprise.performClick()
        until { UserManager.getUserInfo()?.userId == "10003" }
        assertEquals("10003", UserManager.getUserInfo()?.userId)
    }

    /** Picking a country code on the login screen's picker changes the login's area code. */
    @Test
    fun countryCodePicked() {
        val activity = pages.open(Robolectric.buildActivity(PhoneLoginActivity::class.java)).get()
        activity.findViewById<View>(ResourceIds.ViewIds.countryCodeView).performClick()
        val intent = nextStarted()!!
        val picker = pages.open(Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<android.app.Activity>, intent)).get()
        until { picker.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView).let { l -> (0 until l.childCount).any { l.getChildAt(it).findViewById<android.widget.TextView>(ResourceIds.ViewIds.contentText)?.text == "中国香港" } } }
        val list = picker.findViewById<RecyclerView>(ResourceIds.ViewIds.recyclerView)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<android.widget.TextView>(ResourceIds.ViewIds.contentText)?.text == "中国香港" }.performClick()
        assertEquals(true, picker.isFinishing)
        shadowOf(activity).receiveResult(intent, android.app.Activity.RESULT_OK, android.content.Intent())
        assertEquals("+852", activity.findViewById<android.widget.TextView>(ResourceIds.ViewIds.areaText).text.toString())
    }

    /** The WeChat login on the password page, opened by the phone login's lock image: its WeChat image (微信快捷登录) draws, and a tap takes the WeChat path, which asks for the agreement first. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen: on the default 470 dp one the login rows leave the WeChat image below the window
    fun passwordPageWechatLoginDraws() {
        val screens = StartScreens()
        screens.tap(pages.open(Robolectric.buildActivity(PhoneLoginActivity::class.java)).get().findViewById(ResourceIds.ViewIds.leftImage))
        val page = pages.open(Robolectric.buildActivity(PasswordLoginActivity::class.java, nextStarted())).get()
        val wechat = page.findViewById<ImageView>(ResourceIds.ViewIds.showPasswordImage)
        assertNotNull("the WeChat image draws", wechat.drawable)
        screens.tap(wechat)
        assertEquals("password_wx_login_page", LoginConfig.loginSource)
        assertNotNull(screens.findText(screens.popup()!!) { it == "同意并继续" })
    }

    /** A login with the agreement unticked asks for it first; agreeing ticks it and goes on to send the code. */
    @Test
    fun loginAsksForTheAgreementFirst() {
        UserManager.clearUserInfo()
        val activity = pages.open(Robolectric.buildActivity(PhoneLoginActivity::class.java)).get()
        activity.findViewById<EditText>(ResourceIds.ViewIds.etPhone).setText("13800000005")
        activity.findViewById<View>(ResourceIds.ViewIds.btnLogin).performClick()
        idle(1)
        assertNull(StubServer.smsCode("13800000005"))
        start.StartScreens().tap(ShadowDialog.getLatestDialog().window!!.decorView, "同意并继续")
        until { StubServer.smsCode("13800000005") != null }
        assertEquals(true, activity.findViewById<CheckBox>(ResourceIds.ViewIds.checkBox).isChecked)
        assertNotNull(StubServer.smsCode("13800000005"))
    }

    /** A signed-in user binds a new number with the code sent to it; the server keeps it and the caller hears of it. */
    @Test
    fun phoneIsBoundWithItsCode() {
        val token = UserSession.signIn("13800000006").first
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        var bound = false
        PhoneBindingRouter.start(host) { bound = it }
        idle(1)
        val pop = ShadowDialog.getLatestDialog()
        pop.findViewById<EditText>(ResourceIds.ViewIds.etPhone).setText("13900000006")
        pop.findViewById<View>(ResourceIds.ViewIds.tvGetCode).performClick()
        until { StubServer.smsCode("13900000006") != null }
        pop.findViewById<EditText>(ResourceIds.ViewIds.etCode).setText(StubServer.smsCode("13900000006"))
        pop.findViewById<CheckBox>(ResourceIds.ViewIds.cbAgreement).isChecked = true
        pop.findViewById<View>(ResourceIds.ViewIds.btnConfirm).performClick()
        until { bound }
        assertEquals(true, bound)
        assertEquals("13900000006", UserSession.detail(token)["phone"].asString)
        UserManager.clearUserInfo()
    }

    /** A send-code tap with no number sends nothing and leaves 发送验证码 ready, not counting down. */
    @Test
    fun sendCodeWithoutANumberKeepsTheButtonReady() {
        val activity = pages.open(Robolectric.buildActivity(PhoneLoginActivity::class.java)).get()
        val send = activity.findViewById<android.widget.TextView>(ResourceIds.ViewIds.sendCodeText)
        send.performClick()
        idle(2)
        assertEquals(true, send.isEnabled)
        assertEquals("发送验证码", send.text.toString())
    }

    /** When the server refuses the session's refresh, the app signs out (no longer counted as signed in) and opens the login. */
    @Test
    fun refusedRefreshSignsOutToTheLogin() {
        val token = UserSession.signIn("13800000007").first
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token),
            UserDetailInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        OAuth2Manager.saveUserTokenInfo(OAuth2Manager.userTokenInfo!!.copy(access_token = "stale", refresh_token = "gone"))
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        pages.open(Robolectric.buildActivity(ComponentActivity::class.java))
        runBlocking { runCatching { UserRepository.getUserDetail().await() } }
        assertNull(UserManager.getUserInfo())
        assertEquals(false, UserManager.isLoggedIn())
        assertEquals(CarrierHostActivity::class.java.name, nextStarted()?.component?.className)
    }
}
