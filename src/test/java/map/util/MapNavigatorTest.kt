/*
 * Checks that MapNavigator.openMapApp, with a single map package installed, starts an activity
 * whose data URI uses that app's scheme and carries the place name and latitude as query
 * parameters.
 */
package map.util

import android.app.Activity
import android.content.pm.PackageInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.renvator.event.Screens
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapNavigatorTest {
    @get:Rule
    val pages = Screens()

    /** With one map app installed, a post's location opens straight in it, at the given place. */
    @Test
    fun theOnlyMapAppOpensThePlace() {
        val activity = pages.open(Robolectric.buildActivity(Activity::class.java)).get()
        // The shadow package manager registers the package, so a lookup by that package name finds
        // it.
        shadowOf(activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.autonavi.minimap" })
        MapNavigator.openMapApp(activity, "明德实验中学", 39.9, 116.4)
        val uri = shadowOf(activity).nextStartedActivity.data!!
        assertEquals("amapuri", uri.scheme)
        // getQueryParameter returns decoded values, so the Chinese name compares as given, and
        // 39.9 is expected as written.
        assertTrue(uri.toString(), uri.getQueryParameter("poiname") == "明德实验中学" && uri.getQueryParameter("lat") == "39.9")
    }
}
