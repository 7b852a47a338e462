package start

import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ManifestTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun target(intent: Intent) = app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name

    /** The launcher opens the splash; a shared lacommunity://6da link opens the deep-link dispatcher. */
    @Test
    fun launcherAndSharedLinksReachTheirScreens() {
        assertEquals("com.renvator.bujuan.ui.SplashActivity", app.packageManager.getLaunchIntentForPackage(app.packageName)?.component?.className)
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lacommunity://6da/postModule/postDetail?id=40001"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals("com.talvirel.module_share.app.DispatchActivity", target(link))
        assertEquals(null, target(Intent(Intent.ACTION_VIEW, Uri.parse("lacommunity://other/x")).addCategory(Intent.CATEGORY_BROWSABLE)))
    }
}
