/*
 * Checks the manifest through the package manager: which activity the launcher intent names, and
 * which activity, if any, resolves a browsable VIEW intent for the lacommunity scheme. The second
 * test drives DispatchActivity with a webModule link. It expects WebActivity to start with the
 * decoded URL as its data and the dispatcher to finish itself.
 */
package start

import android.content.Intent
import android.net.Uri
import com.renvator.event.Screens
import com.renvator.module_common.ui.WebActivity
import com.talvirel.module_share.app.DispatchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    private val app = RuntimeEnvironment.getApplication()

    @get:Rule
    val pages = Screens()

    /**
     * Resolves with flags 0 and gives the matched activity's class name, or null when no intent
     * filter accepts the intent.
     */
    private fun target(intent: Intent) = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    /** The launcher opens the splash; a shared lacommunity://6da link opens the deep-link dispatcher. */
    @Test
    fun launcherAndSharedLinksReachTheirScreens() {
        assertEquals("com.renvator.bujuan.ui.SplashActivity", app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lacommunity://6da/postModule/postDetail?id=40001"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals("com.talvirel.module_share.app.DispatchActivity", target(link))
        // The same scheme with another host resolves to nothing, so the filter matches on the host
        // as well.
        assertEquals(null, target(Intent(Intent.ACTION_VIEW, Uri.parse("lacommunity://other/x")).addCategory(Intent.CATEGORY_BROWSABLE)))
    }

    /** A shared web-page link opened while the app runs goes through the dispatcher to the H5 page it names. */
    @Test
    fun sharedLinkOpensItsPage() {
        pages.open(Robolectric.buildActivity(android.app.Activity::class.java))
        val url = "http://127.0.0.1:1/open-day"
        // Uri.encode escapes the inner URL so that its colons and slashes stay inside the url
        // parameter; the started page must receive it decoded again.
        val link = Uri.parse("lacommunity://6da/webModule/webPage?url=" + Uri.encode(url))
        val dispatch = pages.open(Robolectric.buildActivity(DispatchActivity::class.java, Intent(Intent.ACTION_VIEW, link))).get()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertEquals(url, opened.dataString)
        // The dispatcher only routes the link, so it must close itself after starting the page.
        assertTrue(dispatch.isFinishing)
    }
}
