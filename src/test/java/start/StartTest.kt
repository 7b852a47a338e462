package start

import androidx.fragment.app.FragmentManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.UriDelivery
import com.renvator.school.awaitSchool
import com.talvirel.module_community.square.ui.recommend.post.PostFeedListFragment
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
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

    /** Each test is a first start: no saved agreement, no signed-in user. */
    @Before
    fun firstStart() {
        UserManager.clearUserInfo()
        UserManager.saveUserPrivacy(false)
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

    /** A signed-in start opens the home shell, whose square tab shows the recommend feed's posts. */
    @Test
    fun signedInStartShowsSquareFeed() {
        val (token, home) = StartScreens().signedInHome("13800000711")
        fun feed(fm: FragmentManager): PostFeedListFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? PostFeedListFragment ?: feed(it.childFragmentManager) }
        @Suppress("UNCHECKED_CAST")
        fun shown() = (feed(home.supportFragmentManager)?.takeIf { it.view != null }?.binding?.postList?.adapter
            as? BaseQuickAdapter<CorePostItemResponse, *>)?.data.orEmpty().map { it.itemId }
        awaitSchool { shown().isNotEmpty() }
        val served = post("/content/v1/item/channel-feed", "channelId=1&pageSize=20", token).asJsonObject["list"].asJsonArray
        assertEquals(served.map { it.asJsonObject["itemId"].asString }, shown())
    }
}
