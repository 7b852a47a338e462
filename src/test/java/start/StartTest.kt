package start

import androidx.fragment.app.FragmentManager
import com.renvator.event.Screens
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AdService
import com.renvator.ads.ui.AdDialog
import org.robolectric.shadows.ShadowDialog
import com.renvator.module_common.util.versionUpgrade.manager.VersionUpgradeManager
import com.renvator.module_user.ui.user.setting.AboutActivity
import com.renvator.module_common.router.UriDelivery
import com.renvator.school.awaitSchool
import com.talvirel.module_community.square.ui.recommend.post.PostFeedListFragment
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserSession.post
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

    @get:Rule(order = 1)
    val pages = Screens()

    /** Each test is a first start: no saved agreement, no signed-in user, no popup left. */
    @Before
    fun firstStart() = StartScreens.signOut()

    /** Signed out once the test's screens are closed: a popup that shows while they close goes too. */
    @get:Rule(order = 0)
    val signOut = object : ExternalResource() { override fun after() = StartScreens.signOut() }

    /** A first start from the launcher shows the splash and then asks for the privacy consent. */
    @Test
    fun firstStartAsksConsent() {
        val screens = StartScreens(pages = pages)
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        val consent = screens.popup()
        assertNotNull("no privacy consent on a first start", consent)
        assertNotNull(screens.findText(consent!!) { it.startsWith("同意") })
    }

    /** Agreeing to the consent opens the login; with no carrier token it falls back to the SMS login. */
    @Test
    fun agreeingOpensLogin() {
        val screens = StartScreens(pages = pages)
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        screens.findText(screens.popup()!!) { it.startsWith("同意") }!!.performClick()
        screens.idle(Duration.ofSeconds(4))
        // A splash ad that an earlier start fetched may show first and count down before the login opens.
        var next = screens.follow()
        val end = System.currentTimeMillis() + 20_000
        while (next?.javaClass?.simpleName != "PhoneLoginActivity" && System.currentTimeMillis() < end) {
            screens.idle(Duration.ofSeconds(1))
            next = screens.follow() ?: next
        }
        assertTrue("after agreeing: $next", next?.javaClass?.simpleName == "PhoneLoginActivity")
    }

    /** A signed-in start opens the home shell, whose square tab shows the recommend feed's posts. */
    @Test
    fun signedInStartShowsSquareFeed() {
        val (token, home) = StartScreens(pages = pages).signedInHome("13800000711")
        fun feed(fm: FragmentManager): PostFeedListFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? PostFeedListFragment ?: feed(it.childFragmentManager) }
        @Suppress("UNCHECKED_CAST")
        fun shown() = (feed(home.supportFragmentManager)?.takeIf { it.view != null }?.binding?.postList?.adapter
            as? BaseQuickAdapter<CorePostItemResponse, *>)?.data.orEmpty().map { it.itemId }
        awaitSchool { shown().isNotEmpty() }
        val served = post("/content/v1/item/channel-feed", "channelId=1&pageSize=20", token).asJsonObject["list"].asJsonArray
        assertEquals(served.map { it.asJsonObject["itemId"].asString }, shown())
    }

    /** An agreed start shows the splash ad, its skip button counting down (跳过 3, 2, 1); a tap opens the next page at once (the login when signed out), and the countdown's end then only closes the splash. */
    @Test
    fun splashAdTapGoesOn() {
        UserManager.saveUserPrivacy(true)
        val screens = StartScreens(pages = pages)
        val splash = screens.launch()
        val ad = { splash.findViewById<android.view.View>(com.renvator.ads.AdResourceIds.ViewIds.imageView) }
        val skip = { screens.findText(splash.window.decorView) { Regex("跳过 [1-3]").matches(it) } }
        awaitSchool { ad() != null && skip() != null }
        assertNotNull("the skip button shows no countdown", skip())
        val started = shadowOf(RuntimeEnvironment.getApplication())
        started.clearNextStartedActivities()
        ad()!!.performClick()
        screens.idle(Duration.ofMillis(300))
        assertEquals("com.talvirel.module_login.ui.CarrierHostActivity", started.nextStartedActivity?.component?.className)
        screens.idle(Duration.ofSeconds(3))
        assertNull(started.nextStartedActivity)
        assertTrue(splash.isFinishing)
        UriDelivery.discardTop() // the tapped ad waits for a signed-in start
    }

    /** The splash ad's countdown holds 跳过 1 for its second too; the splash goes on only after it. */
    @Test
    fun splashAdCountsDownToOne() {
        UserManager.saveUserPrivacy(true)
        val screens = StartScreens(pages = pages)
        val splash = screens.launch()
        val one = { screens.findText(splash.window.decorView) { it == "跳过 1" } }
        awaitSchool { one() != null || splash.isFinishing }
        assertNotNull("the skip button never shows 跳过 1", one())
        assertTrue("the splash goes on as 跳过 1 shows", !splash.isFinishing)
    }

    /** The app sends its version; with a newer one on the server, the version check shows the update prompt. */
    @Test
    fun newerVersionShowsUpdatePrompt() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionCode = 17
        pages.open(Robolectric.buildActivity(AboutActivity::class.java))
        VersionUpgradeManager.checkVersionUpdate()
        val screens = StartScreens()
        awaitSchool { screens.popup() != null }
        listOf("发现新版本", "立即更新", "暂不更新").forEach { label -> assertNotNull(label, screens.findText(screens.popup()!!) { it == label }) }
    }

    /** The home popup check on the signed-in home shows the ad that the server serves; its show is reported, so the server serves it no more. */
    @Test
    fun signedInHomeShowsPopupAd() {
        val (token, _) = StartScreens(pages = pages).signedInHome("13800000712")
        // AdService keeps its delegate a process: a popup that an earlier test's app left open, or handled, would hold this one back
        AdService::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(null).let { d ->
            d.javaClass.getDeclaredField("dialogRef").apply { isAccessible = true }.set(d, java.lang.ref.WeakReference(null))
        }
        com.renvator.module_common.manager.MessageDispatcher::class.java.getDeclaredField("handled").apply { isAccessible = true }.setBoolean(null, false)
        AdService.getDialogAd() // as on each return to the foreground
        fun shown() = ShadowDialog.getLatestDialog() as? AdDialog
        awaitSchool { shown()?.isShowing == true && post("/content/v1/ad/list", "slotType=HOME_POPUP", token).asJsonArray.isEmpty }
        assertTrue("no popup ad on the home", shown()?.isShowing == true)
        assertTrue(post("/content/v1/ad/list", "slotType=HOME_POPUP", token).asJsonArray.isEmpty)
    }
}
