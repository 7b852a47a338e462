package start

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.model.ShareContentType
import app.util.ClipboardUtil
import com.renvator.ads.AdDemoActivity
import com.renvator.ads.AdResourceIds
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.renvator.event.data.repository.ActivityRepository
import com.renvator.event.ui.ReservationDetailScreen
import com.renvator.event.vm.ReservationDetailVM
import com.renvator.module_common.dialog.LANotificationPermissionStandaloneDialog
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDispatcher
import com.renvator.module_user.ui.user.modify.AddSchoolInfoActivity
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.stx.xhb.androidx.XBanner
import com.talvirel.module_core.post.ui.publish.PublishActivity
import kotlinx.coroutines.runBlocking
import media.chooser.MediaChooser
import media.chooser.rememberMediaChooser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import user.UserSession

/** The shell's photo picker, notification prompt, shared pickers, the ad layout demo, the home shell's publish button and the clipboard's share code. */
@RunWith(RobolectricTestRunner::class)
class ShellJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private val app = RuntimeEnvironment.getApplication()

    /** The Compose pages, destroyed after each test so that a later screen gets frames. */
    @get:Rule
    val pages = Screens()

    /** Signed out, with no saved consent and no popup, as the next first start expects. */
    @After
    fun signOut() = StartScreens.signOut()

    /** The home shell's centre button: a verified user's tap opens the publisher. */
    @Test
    fun publishButtonOpensThePublisher() {
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101200801011235&name=林", UserSession.signIn("13800000721").first)
        val home = StartScreens(pages = pages).signedInHome("13800000721").second
        home.mBind.imageView.performClick()
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        assertEquals(PublishActivity::class.java.name, shadowOf(home).nextStartedActivity.component?.className)
    }

    /** A post's share text copied in another app opens that post when the app is next in front; the clipboard is then cleared. */
    @Test
    fun copiedShareTextOpensItsPost() {
        UserManager.saveUserPrivacy(true)
        val text = UserSession.post("/app/v1/share/url", "shareType=Post&shareId=40002").asJsonObject["shareText"].asString
        app.getSystemService(ClipboardManager::class.java).setPrimaryClip(ClipData.newPlainText("chat", text))
        pages.open(Robolectric.buildActivity(FragmentActivity::class.java))
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(CorePostDetailsActivity::class.java.name, opened.component?.className)
        assertEquals("40002", opened.getParcelableExtra<CorePostItemResponse>(CorePostDetailsActivity.POST_ITEM_DTO_KEY)?.itemId)
        assertEquals("", ClipboardUtil.readText(app))
    }

    /** A post link without the post's type, as AppUri.ofType builds it, opens the post once it is reloaded. */
    @Test
    fun aPostLinkWithoutItsType_opensThePost() {
        UriDispatcher().dispatch(AppUri.ofType(ShareContentType.Post, "40002"), pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get())
        awaitMain { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(CorePostDetailsActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** The picker's album choice opens the gallery; the photo picked there reaches the caller. */
    @Test
    fun photoPickedFromTheAlbumReachesTheCaller() {
        val page = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        var chooser: MediaChooser? = null
        page.setContent { chooser = rememberMediaChooser() }
        awaitMain { chooser != null }
        StartScreens.freshPickerTap()
        var picked: String? = null
        chooser!!.pickSingle { picked = it }
        ShadowDialog.getLatestDialog().findViewById<View>(resources.ResourceIds.Id.tvAlbum).performClick()
        awaitMain { shadowOf(page).peekNextStartedActivityForResult() != null }
        val gallery = shadowOf(page).nextStartedActivityForResult.intent
        val photo = LocalMedia().apply { path = "/sdcard/DCIM/open-day.jpg" }
        shadowOf(page).receiveResult(gallery, Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(photo)))
        assertEquals("/sdcard/DCIM/open-day.jpg", picked)
    }

    /** Right after a sign-up, the reservation page asks for notifications while they are off; 去开启 opens their settings. */
    @Test
    fun reservationAsksToTurnOnNotifications() {
        val page = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val token = UserSession.signIn("13800000722").first
        val id = UserSession.post("/content/v1/activity/signup", "activityId=60001&sessionId=61001&childName=Lin", token).asJsonObject["id"].asString
        val vm = ReservationDetailVM(runBlocking { ActivityRepository.getSignupDetail(id) })
        page.setContent { ReservationDetailScreen(vm, showNotificationPrompt = true) }
        awaitMain { ShadowDialog.getLatestDialog() is LANotificationPermissionStandaloneDialog }
        val prompt = ShadowDialog.getLatestDialog()
        prompt.findViewById<View>(res.ResourceIds.Id.btnRight).performClick()
        assertFalse(prompt.isShowing)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(page).nextStartedActivity.action)
    }

    /** The study-stage picker lists the stages; the one tapped shows on the school form. */
    @Test
    fun stagePickedShowsOnTheSchoolForm() {
        val form = pages.open(Robolectric.buildActivity(AddSchoolInfoActivity::class.java)).get()
        form.binding.firstLayout.performClick()
        val stages = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(resources.R.id.recycler_view)
        stages.measure(0, 0); stages.layout(0, 0, 1000, 2000)
        stages.getChildAt(3).performClick()
        assertEquals("高中", form.binding.seventhText.text.toString())
    }

    /** A developer's demo that nothing in the app opens: its ad banner pages through the demo's five colours, red first. */
    @Test
    fun adDemoBannerShowsItsColourPages() {
        val demo = pages.open(Robolectric.buildActivity(AdDemoActivity::class.java)).get()
        val banner = demo.findViewById<XBanner>(AdResourceIds.ViewIds.bannerView).viewPager
        awaitMain { banner.childCount > 0 }
        assertEquals(5, banner.adapter!!.count)
        val first = banner.getChildAt(0).findViewById<ImageView>(AdResourceIds.ViewIds.imageView)
        assertEquals(Color.RED, (first.background as ColorDrawable).color)
    }
}
