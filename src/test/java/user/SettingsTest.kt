/*
 * Robolectric tests that drive the settings, privacy, blacklist, notification, feedback and
 * account-security screens, and check their effect on the StubServer, which is started once for
 * the class. A test usually signs in through UserSession.signIn and opens a screen through the
 * Screens rule. It then acts on the screen by tapping text or clicking views, and polls with
 * awaitMain until the server's answer to post and the screen agree before it asserts. Server state
 * lasts across the tests of the class, and each test that signs in uses its own phone number.
 * StartScreens.signOut runs after each test, and the two tests annotated with AppApplication
 * override the class-level CommonApplication.
 */
package user

import android.view.View
import android.widget.TextView
import android.widget.CompoundButton
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_user.adapter.BlacklistAdapter
import androidx.appcompat.widget.SwitchCompat
import app.common.CommonApplication
import com.renvator.module_common.app.CommonConstant
import com.renvator.module_common.ui.SimpleWebActivity
import com.renvator.module_user.ui.user.setting.AboutActivity
import com.renvator.module_user.ui.user.setting.AccountSecurityMainActivity
import com.renvator.module_user.ui.user.setting.AddOperatorInfoActivity
import com.renvator.module_user.ui.user.setting.AppFeedBackInfoActivity
import com.renvator.module_user.ui.user.setting.AppeaChangingBindingsActivity
import com.renvator.module_user.ui.user.setting.BindNewPhoneActivity
import com.renvator.module_user.ui.user.setting.PreFilledResultActivity
import com.google.gson.Gson
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.data.viewmodel.UserViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import resources.ResourceIds
import server.StubServer
import user.UserSession.detail
import com.renvator.module_user.ui.user.setting.AppNotifySettingActivity
import com.renvator.module_user.ui.user.setting.BlacklistActivity
import com.renvator.module_user.ui.user.setting.PrivacySettingActivity
import com.renvator.module_user.ui.user.setting.IdentityVerificationTypeActivity
import com.renvator.module_user.ui.user.setting.PasswordIdentityVerificationActivity
import com.renvator.module_user.ui.user.setting.PrivateMessageRuleActivity
import com.renvator.module_user.ui.user.setting.SettingMainActivity
import com.renvator.bujuan.app.AppApplication
import com.renvator.event.awaitMain
import com.renvator.event.Screens
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/**
 * Settings pages, unbinding among them, against the server stand-in.
 * 设置 is opened from the home shell, on the app's own Application; the other screens run on its base Application.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /**
     * Runs after every test, whether the test passed or failed.
     */
    @After
    fun signOut() = StartScreens.signOut()

    /**
     * Fetches the user's config for the given token with an empty body and returns its appPrivacy
     * object. getAsJsonObject gives null when that key is absent.
     */
    private fun privacy(token: String) = post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appPrivacy")

    @Test
    fun privacySwitchHidesMyComments() {
        // The first element of signIn's pair is the token that privacy(token) queries with. The
        // activity is not handed it.
        val token = signIn("13800000011").first
        val activity = pages.open(Robolectric.buildActivity(PrivacySettingActivity::class.java)).get()
        // The switch is read only after privacyConfigData holds a value, so the assert below sees
        // the loaded config rather than the layout's default.
        awaitMain { activity.viewModel.privacyConfigData.value != null }
        // The switch is found by the online_switch id in the talvirel module's R, not by its
        // label.
        val comments = activity.findViewById<CompoundButton>(com.talvirel.module_user.R.id.online_switch)
        // A freshly signed-in account starts with this switch off.
        assertFalse(comments.isChecked)
        val screens = StartScreens()
        // Each label is passed as the assertion message, so a failure names the text that is
        // missing.
        listOf("隐私设置", "黑名单", "允许哪些人给我私信").forEach { assertNotNull(it, screens.findText(activity.window.decorView) { t -> t == it }) }

        // The row's text is tapped rather than the switch, so the change has to travel through the
        // screen's own save path to reach the server.
        screens.tap(activity.window.decorView, "隐藏我的评论")
        // ?. keeps the wait from throwing while myComment is still absent from the response. The
        // wait ends only once the server reports true.
        awaitMain { privacy(token).get("myComment")?.asBoolean == true }
        assertTrue(privacy(token).get("myComment").asBoolean)
    }

    @Test
    fun blacklistShowsAndUnblocksAUser() {
        // Only this account's user id is needed, as the blockedUserId below, so .second of
        // signIn's pair is taken.
        val other = signIn("13800000012").second
        // This account signs in after the other one, and its token is the one that blocks the
        // other account.
        val token = signIn("13800000013").first
        // The block is made directly on the server before the screen opens, so the list has
        // exactly one entry to load.
        post("/app/v1/user/block", "blockedUserId=$other", token)
        val activity = pages.open(Robolectric.buildActivity(BlacklistActivity::class.java)).get()
        // A RecyclerView in a test window lays out no rows unless asked to. Each poll therefore
        // measures it and lays it out in a 1080×1920 frame before asking for row 0, and the wait
        // ends once that row exists.
        awaitMain { activity.findViewById<RecyclerView>(com.talvirel.module_user.R.id.recycler_view).run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null }
        val list = activity.findViewById<RecyclerView>(com.talvirel.module_user.R.id.recycler_view)
        // The list is laid out once more, so the view holder fetched next belongs to the current
        // layout.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertNotNull(StartScreens().findText(activity.window.decorView) { it == "黑名单" })
        // The row's button must read 移出黑名单 before it is clicked. apply returns the same TextView,
        // so performClick acts on the view just checked.
        row.findViewById<TextView>(com.talvirel.module_user.R.id.blacklistShapeTextView).apply { assertEquals("移出黑名单", text.toString()) }.performClick()
        // The unblock is confirmed on the server: the wait ends when the block list, asked for
        // with pageSize=10, comes back empty.
        awaitMain { post("/app/v1/user/block/list", "pageSize=10", token).asJsonObject.getAsJsonArray("list").isEmpty }
        assertEquals(0, post("/app/v1/user/block/list", "pageSize=10", token).asJsonObject.getAsJsonArray("list").size())
    }

    /** Past a page of blocked users, the blacklist lists each of them once. */
    @Test
    fun blacklistPagesPastTenUsers() {
        // The range 501..511 yields eleven numbers, 13800000501 through 13800000511. Only each
        // account's user id, .second, is kept.
        val others = (501..511).map { signIn("13800000$it").second }
        val token = signIn("13800000512").first
        // All eleven accounts are blocked on the server before the screen opens.
        others.forEach { post("/app/v1/user/block", "blockedUserId=$it", token) }
        val activity = pages.open(Robolectric.buildActivity(BlacklistActivity::class.java)).get()
        val list = activity.findViewById<RecyclerView>(com.talvirel.module_user.R.id.recycler_view)
        // Reads the user ids held by the one BlacklistAdapter inside the list's ConcatAdapter,
        // through snapshot().items. single() fails the test if there is no BlacklistAdapter or
        // more than one.
        fun ids() = (list.adapter as ConcatAdapter).adapters.filterIsInstance<BlacklistAdapter>().single().snapshot().items.map { it.userId }
        // Each poll lays the list out again before counting. The wait ends once the adapter holds
        // at least as many ids as there are blocked accounts, eleven here.
        awaitMain { list.measure(0, 0); list.layout(0, 0, 1080, 1920); ids().size >= others.size }
        // idle() runs before the comparison, so any work still queued after the count was reached
        // has finished.
        idle()
        // Comparing the sorted lists, rather than their sizes, also fails on a repeated id. For
        // example, twelve ids held against eleven expected fails.
        assertEquals(others.sorted(), ids().sorted())
    }

    @Test
    fun loadsAndSavesASwitch() {
        val token = signIn("13800000001").first
        // The stored addFollow value is read first, so the test holds whichever default the
        // account starts with.
        val saved = post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appNotify").get("addFollow").asBoolean

        val activity = pages.open(Robolectric.buildActivity(AppNotifySettingActivity::class.java)).get()
        // The view model's config must arrive before the switch can reflect it.
        awaitMain { activity.viewModel.privacyConfigData.value != null }
        // switchCompat4 from res.R is the switch tied to addFollow. The tap below has to flip both
        // the switch and the stored value.
        val follow = activity.findViewById<SwitchCompat>(res.R.id.switchCompat4)
        assertEquals(saved, follow.isChecked)

        StartScreens().tap(activity.window.decorView, "关注我的")
        // The wait ends once the server's addFollow differs from the value read before the tap.
        awaitMain { post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appNotify").get("addFollow").asBoolean != saved }
        val now = post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appNotify").get("addFollow").asBoolean
        assertEquals(!saved, now)
        // The switch must match the saved value. A switch that flips without saving, or a value
        // saved without the switch flipping, fails here.
        assertTrue(follow.isChecked == now)
    }

    /** 设置 is opened as a finger opens it: from the home shell's 我的 tab, by its entry in the header. */
    @Test
    @Config(application = AppApplication::class)
    fun settingsOpenAndLeadToAccountSecurity() {
        // This StartScreens is given the pages rule, and its signedInHome returns a pair whose
        // .second is the home activity.
        val screens = StartScreens(pages = pages)
        val home = screens.signedInHome("13800000063").second
        screens.tap(home.window.decorView, "我的")
        // The 我的 tab counts as loaded once some text starting with "ID: " is shown, and 设置 is
        // tapped only after that.
        awaitMain { screens.findText(home.window.decorView) { it.startsWith("ID: ") } != null }
        screens.tap(home.window.decorView, "设置")
        // Robolectric records started activities but does not launch them. So the intent is taken
        // from the home's shadow, its target class is checked, and it is opened by hand; each
        // later step repeats this pattern.
        val intent = shadowOf(home).nextStartedActivity
        assertEquals(SettingMainActivity::class.java.name, intent.component!!.className)

        val settings = pages.open(Robolectric.buildActivity(SettingMainActivity::class.java, intent)).get()
        // idle() lets the settings page finish its queued startup work before its labels are
        // checked.
        idle()
        // Each label is its own assertion message.
        listOf("设置", "账号安全", "隐私设置", "通知设置", "清除缓存", "意见反馈", "隐私政策", "关于")
            .forEach { assertNotNull(it, screens.findText(settings.window.decorView) { t -> t == it }) }
        screens.tap(settings.window.decorView, "账号安全")
        val security = shadowOf(settings).nextStartedActivity
        assertEquals(AccountSecurityMainActivity::class.java.name, security.component!!.className)

        // The hub is opened from the exact intent that 账号安全 started.
        val hub = pages.open(Robolectric.buildActivity(AccountSecurityMainActivity::class.java, security)).get()
        // No job binds an e-mail or QQ: their rows stay hidden.
        assertEquals(listOf("手机号", "登录密码", "微信"), screens.texts(hub.window.decorView).filter { it in listOf("手机号", "邮箱", "登录密码", "QQ", "微信") })
        // 登录密码 first leads to a choice of verification ways. That page is opened from the hub's
        // started intent without checking its class.
        screens.tap(hub.window.decorView, "登录密码")
        val ways = pages.open(Robolectric.buildActivity(IdentityVerificationTypeActivity::class.java, shadowOf(hub).nextStartedActivity)).get()
        screens.tap(ways.window.decorView, "通过登录密码验证")
        // 通过登录密码验证 must start the password check page.
        val check = shadowOf(ways).nextStartedActivity
        assertEquals(PasswordIdentityVerificationActivity::class.java.name, check.component!!.className)
        val password = pages.open(Robolectric.buildActivity(PasswordIdentityVerificationActivity::class.java, check)).get()
        // The password page is checked only for its title, prompt and button, and no password is
        // entered.
        assertTrue(screens.texts(password.window.decorView).containsAll(listOf("身份验证", "验证登录密码", "确定")))
    }

    @Test
    fun clearCacheEmptiesTheCacheFolder() {
        // A 4096-byte file is written into the application's cache folder, so the cache is not
        // empty when the clear is triggered.
        val cached = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "img.tmp").apply { writeBytes(ByteArray(4096)) }
        val settings = pages.open(Robolectric.buildActivity(SettingMainActivity::class.java)).get()
        // The clear-cache row is clicked by its layout_clear_cache id rather than by its label.
        settings.findViewById<View>(res.R.id.layout_clear_cache).performClick()
        // The file's removal and the size label reading 0KB are awaited together, so neither
        // assert runs before both have happened.
        awaitMain { !cached.exists() && settings.binding.titleText.text.toString() == "0KB" }
        assertFalse(cached.exists())
        assertEquals("0KB", settings.binding.titleText.text.toString())
    }

    @Test
    fun directMessageRuleIsPickedAndSaved() {
        val token = signIn("13800000876").first
        // The privacy page is opened on its own, without going through 设置.
        val privacy = pages.open(Robolectric.buildActivity(PrivacySettingActivity::class.java)).get()
        awaitMain { privacy.viewModel.privacyConfigData.value != null }
        // footerLayout opens the rule picker for a result, so its intent comes from
        // nextStartedActivityForResult.
        privacy.binding.footerLayout.performClick()
        val opened = shadowOf(privacy).nextStartedActivityForResult.intent
        val rules = pages.open(Robolectric.buildActivity(PrivateMessageRuleActivity::class.java, opened)).get()
        // The rule list is laid out by hand and its row at position 2 is clicked. The lines below
        // expect that choice to be stored as privateMessage "2" and shown as 互相关注的人.
        rules.binding.ruleList.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Robolectric does not pass results between activities. The picker's result code and
        // intent are therefore handed to the privacy page's shadow, matched to the intent it
        // started.
        shadowOf(privacy).receiveResult(opened, shadowOf(rules).resultCode, shadowOf(rules).resultIntent)
        // The wait covers both the value saved on the server and the label shown on the privacy
        // page.
        awaitMain { privacy(token).get("privateMessage")?.asString == "2" && privacy.binding.titleText.text.toString() == "互相关注的人" }
        assertEquals("2", privacy(token).get("privateMessage").asString)
        assertEquals("互相关注的人", privacy.binding.titleText.text.toString())
    }

    @Test
    fun feedbackOfAPickedTypeIsSent() {
        // Only the signed-in session matters here; the returned pair is not used.
        signIn("13800000877")
        val page = pages.open(Robolectric.buildActivity(AppFeedBackInfoActivity::class.java)).get()
        // Row 1 must exist before it can be clicked, so each poll lays out the type list and asks
        // for that row.
        awaitMain { page.binding.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(1) } != null }
        // Clicking the row at position 1 picks a feedback type, and the test does not check which
        // type it is.
        page.binding.recyclerView.apply { measure(0, 0); layout(0, 0, 1080, 1920) }
            .findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        page.binding.shapeEditText.setText("搜索学校时偶尔卡顿")
        val submit = page.binding.commonBtnView.goButton
        // The button must be enabled once a type and text are given. standsOut checks that its
        // white text is distinguishable from its own background.
        assertTrue("提交 is enabled and its white word shows on its own colour", submit.isEnabled && StartScreens().standsOut(submit))
        submit.performClick()
        // Success is read from pendingResult turning true and the page finishing; the server is
        // not queried.
        awaitMain { page.viewModel.pendingResult.value == true && page.isFinishing }
        assertEquals(true, page.viewModel.pendingResult.value)
        assertTrue(page.isFinishing)
    }

    @Test
    fun aboutOpensThePrivacyPolicy() {
        // The about page is opened without signing in.
        val about = pages.open(Robolectric.buildActivity(AboutActivity::class.java)).get()
        StartScreens().tap(about.window.decorView, "隐私政策")
        // Tapping 隐私政策 must start SimpleWebActivity, and its EXTRA_URL must be CommonConstant's
        // privacy policy URL.
        val web = shadowOf(about).nextStartedActivity
        assertEquals(SimpleWebActivity::class.java.name, web.component!!.className)
        assertEquals(CommonConstant.PolicyUrls.privacyPolicyUrl, web.getStringExtra(SimpleWebActivity.EXTRA_URL))
    }

    @Test
    @Config(application = AppApplication::class) // the bound phone's new detail is flushed to analytics, a Hilt-wired service
    fun phoneIsChangedFromAccountSecurity() {
        // The new number 13900000878 is typed later on the entry page; the token is used to read
        // the server's detail.
        val token = signIn("13800000878").first
        val hub = pages.open(Robolectric.buildActivity(AccountSecurityMainActivity::class.java)).get()
        // Tapping 手机号 first shows a confirmation dialog. The wait ends when the latest dialog has
        // a tvConfirm view.
        StartScreens().tap(hub.window.decorView, "手机号")
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(ResourceIds.Id.tvConfirm) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.Id.tvConfirm).performClick()
        // Confirming starts the entry page, whose intent is read from the hub's shadow.
        val enter = pages.open(Robolectric.buildActivity(AppeaChangingBindingsActivity::class.java, shadowOf(hub).nextStartedActivity)).get()
        enter.binding.editText2.setText("13900000878")
        StartScreens().tap(enter.window.decorView, "确定")
        val bind = pages.open(Robolectric.buildActivity(BindNewPhoneActivity::class.java, shadowOf(enter).nextStartedActivity)).get()
        StartScreens().tap(bind.window.decorView, "获取验证码")
        // StubServer keeps the code it sent for each number. The wait ends once a code exists for
        // the new number, and that code is typed below.
        awaitMain { StubServer.smsCode("13900000878") != null }
        bind.binding.specialInput.setText(StubServer.smsCode("13900000878"))
        StartScreens().tap(bind.window.decorView, "确定")
        // takeUnless skips a JSON null phone, since asString would throw on it. The wait also
        // needs a next activity to have been started, which peek checks without taking it from the
        // queue.
        awaitMain { detail(token).get("phone")?.takeUnless { it.isJsonNull }?.asString == "13900000878" && shadowOf(bind).peekNextStartedActivity() != null }
        assertEquals("13900000878", detail(token).get("phone").asString)
        // The intent is taken here, unlike the peek above, and must target
        // PreFilledResultActivity.
        val done = shadowOf(bind).nextStartedActivity
        assertEquals(PreFilledResultActivity::class.java.name, done.component!!.className)
        val result = pages.open(Robolectric.buildActivity(PreFilledResultActivity::class.java, done)).get()
        assertNotNull(StartScreens().findText(result.window.decorView) { it == "绑定成功" })
        // A second account-security hub, opened fresh, must show the new number in valuePhone.
        assertEquals("13900000878", pages.open(Robolectric.buildActivity(AccountSecurityMainActivity::class.java)).get().binding.valuePhone.text.toString())
    }

    /** The reload of my account data that follows a phone change ends with no user when the server refuses it, instead of waiting forever. */
    @Test
    fun refusedAccountReloadEndsTheWait() {
        signIn("13800000263")
        // UserManager.clearUserInfo() runs between the sign-in and the reload below.
        UserManager.clearUserInfo()
        // Unit marks a reload that has not finished yet. Any result of fetchUserInfo, null
        // included, replaces it, so null can be told apart from still waiting.
        var reloaded: Any? = Unit
        // MainScope runs the coroutine on the main dispatcher, and reloaded is set when
        // fetchUserInfo returns.
        MainScope().launch { reloaded = UserViewModel().fetchUserInfo() }
        awaitMain { reloaded != Unit }
        assertNull(reloaded)
    }

    @Test
    fun wechatIsUnboundFromAccountSecurity() {
        val token = signIn("13800000879").first
        // WeChat is bound directly on the server, with type=WX, before the screen opens.
        post("/app/social/bind", "type=WX&code=wx0879", token)
        // The server's detail is parsed with Gson into UserDetailInfoResponse and stored in
        // UserManager, so the hub opens already showing 已绑定.
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val hub = pages.open(Robolectric.buildActivity(AccountSecurityMainActivity::class.java)).get()
        assertEquals("已绑定", hub.binding.valueWechat.text.toString())
        StartScreens().tap(hub.window.decorView, "微信")
        // Tapping 微信 on a bound account shows a dialog whose tvConfirm unbinds it.
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<View>(ResourceIds.Id.tvConfirm) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(ResourceIds.Id.tvConfirm).performClick()
        // The unbinding is confirmed when the server's detail no longer has a wxOpenid key and the
        // hub's label reads 未绑定.
        awaitMain { !detail(token).has("wxOpenid") && hub.binding.valueWechat.text.toString() == "未绑定" }
        assertFalse(detail(token).has("wxOpenid"))
        assertEquals("未绑定", hub.binding.valueWechat.text.toString())
    }

    @Test
    fun operatorIsBoundWithItsSmsCode() {
        val token = signIn("13800000880").first
        val page = pages.open(Robolectric.buildActivity(AddOperatorInfoActivity::class.java)).get()
        val screens = StartScreens()
        val shown = screens.texts(page.window.decorView)
        // The three field labels must be present, with a leading * marking the required ones. The
        // list of texts shown is the failure message.
        assertTrue(shown.toString(), shown.containsAll(listOf("*运营人姓名", "*运营人手机号", "运营人身份证号（选填）")))
        page.binding.thirdEditText.setText("王老师")
        // With only a name entered, tapping 发送验证码 must not start a countdown, so the send text
        // view stays enabled.
        screens.tap(page.window.decorView, "发送验证码")
        assertTrue("no number, no countdown", page.binding.textView.isEnabled)
        page.binding.secondEditText.setText("13900000880")
        screens.tap(page.window.decorView, "发送验证码")
        awaitMain { StubServer.smsCode("13900000880") != null }
        // firstEditText takes the code that StubServer recorded for 13900000880.
        page.binding.firstEditText.setText(StubServer.smsCode("13900000880"))
        screens.tap(page.window.decorView, "保存")
        // takeUnless skips a JSON null operatorPhone. The wait ends once the server holds the new
        // operator number and the page is finishing.
        awaitMain { detail(token).get("operatorPhone")?.takeUnless { it.isJsonNull }?.asString == "13900000880" && page.isFinishing }
        assertEquals("13900000880", detail(token).get("operatorPhone").asString)
        assertTrue(page.isFinishing)
    }
}
