/*
 * Runs post-page jobs end to end under Robolectric against the server. It opens a post's page, a
 * video page's bar and full-screen controls, and the author's record tab. It uses the share menu's
 * pin, delete and copy entries and follows the author. It also checks what the page hides for a
 * place without coordinates, a non-wish activity and a post deleted after its card showed. Most
 * tests sign in through signIn, publish what they need over HTTP, then reach the page through
 * openDetails, which lets the app's own opener pick the activity. Results are checked in the views
 * or by loading the post again from the server, with await pumping the main looper meanwhile.
 */
package com.talvirel.module_core.post

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.util.ClipboardUtil
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.renvator.event.Screens
import com.renvator.bujuan.R
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.post.component.CoreCommonListComponent
import com.talvirel.module_core.post.component.CoreWillActivityTipComponent
import com.talvirel.module_core.post.data.response.ActivityRelationPostResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.component.PostFullControlView
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.talvirel.module_core.post.ui.details.CorePostPlayerDetailsActivity
import com.talvirel.module_core.post.ui.item_record.CoreItemRecordFragment
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.shadows.ShadowDialog
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import user.UserSession
import java.time.Duration

/** A feed card opens the post's page with its comments, a video post's page likes it from its bar and shows it full screen, the author sees who liked and collected it, a reader copies its link, the author pins and deletes it and a reader follows its author. */
@RunWith(RobolectricTestRunner::class)
class PostDetailJobsTest {
    @get:Rule
    val pages = Screens()


    @Test
    fun aCardTap_opensThePostPageWithItsComments() {
        signIn("13800000151")
        val page = openDetails("40002")
        // Passes once the page's comment list component has at least one row; await throws if it
        // never does.
        await { find(page.window.decorView, CoreCommonListComponent::class.java)?.adapter?.data?.isNotEmpty() == true }
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen: on the default 470 dp one the bottom bar lies over 全屏观看
    fun aVideoPostsBottomBar_likesThePost_andFullscreenShowsItsControlsApart() {
        // The author only gets a token and publishes. The viewer signed in next through signIn is
        // the one the app treats as current, so the like is the viewer's.
        StartScreens.startServer()
        val (author, _) = UserSession.signIn("13800000162")
        signIn("13800000155")
        val video = """{"title":"开放日","content":"校园一角","resource":[{"url":"${System.getProperty("app.baseUrl")}/files/clip.mp4","type":"video"}]}"""
        // The publish reply's data is the new item's id.
        val itemId = UserSession.post("/content/v1/item/publish", video, author, "application/json").asString
        val page = openDetails(itemId, CorePostPlayerDetailsActivity::class.java)
        // The first action in the bottom bar likes the post; the result is read back from the
        // server, not from the icon.
        page.findViewById<View>(R.id.first_action_layout).performClick()
        await { runBlocking { CorePostViewModel().loadPostItem(itemId) }?.actionStatus?.likeStatus == true }
        // 全屏观看: the exit, the author's name beside 关注, the title, the play control and the progress, each apart.
        StartScreens().tap(page.window.decorView, "全屏观看")
        val controls = find(page.window.decorView, PostFullControlView::class.java)!!
        await { controls.isShown && controls.width > 0 }
        // Views taken from the full-screen control view by id, under the local names the checks
        // below use.
        val (exit, name, follow, play) = listOf(R.id.cover_image, R.id.user_badge, R.id.author_text, R.id.fullscreen_button).map { controls.findViewById<View>(it) }
        val shown = listOf(exit, name, follow, play) + listOf(R.id.duration_text, R.id.progress_view, R.id.total_time_text).map { controls.findViewById<View>(it) }
        // An empty result from overlapping is what passes; the seven views cover the exit, name,
        // follow and play controls and the time and progress row.
        assertEquals(emptyList<String>(), StartScreens().overlapping(shown))
        // follow must start right of name's right edge, and exit and play must each show an image.
        assertTrue(follow.left > name.right && listOf(exit, play).all { (it as ImageView).drawable != null })
    }

    @Test
    fun theAuthor_seesWhoLikedAndCollectedThePostInTheRecordTab() {
        StartScreens.startServer()
        val (fan, _) = UserSession.signIn("13800000153")
        val token = signIn("13800000152")
        val itemId = UserSession.post("/content/v1/item/publish", """{"content":"开放日见"}""", token, "application/json").asString
        // Action types 0 and 1 are the fan's like and collect, which the record tab must list with
        // types "0" and "1".
        UserSession.post("/content/v1/item/action", "itemId=$itemId&actionType=0", fan)
        UserSession.post("/content/v1/item/action", "itemId=$itemId&actionType=1", fan)
        val page = openDetails(itemId)
        // Reads the record fragment's rows once the page has added it; null until then.
        fun records() = page.supportFragmentManager.fragments.filterIsInstance<CoreItemRecordFragment>().firstOrNull()?.adapter?.data
        await { records()?.size == 2 }
        assertEquals(listOf("0", "1"), records()!!.map { it.type })
    }

    @Test
    fun theAuthor_pinsThenDeletesThePostFromItsShareMenu() {
        val token = signIn("13800000154")
        val itemId = UserSession.post("/content/v1/item/publish", """{"content":"先置顶再删除"}""", token, "application/json").asString
        val page = openDetails(itemId)
        // Opens the share menu from the top-right button and clicks its row at index entry once
        // the dialog's list has it. For the author, index 0 pins and index 2 deletes.
        fun menu(entry: Int) {
            page.findViewById<View>(R.id.img_right_up).performClick()
            await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_operation)?.getChildAt(entry) != null }
            ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_operation).getChildAt(entry).performClick()
        }
        menu(0)
        await { runBlocking { CorePostViewModel().loadPostItem(itemId) }?.topFlag == 1 }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        menu(2)
        await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tvConfirm) != null }
        // The delete asks for confirmation in a second dialog; its confirm button finishes the
        // job.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        await { page.isFinishing }
        // A deleted post loads as null from the server.
        assertEquals(null, runBlocking { CorePostViewModel().loadPostItem(itemId) })
    }

    @Test
    fun aReadersShareMenu_copiesThePostsLink() {
        signIn("13800000156")
        val page = openDetails("40001")
        page.findViewById<View>(R.id.img_right_up).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_operation)?.getChildAt(0) != null }
        // For a reader, the share menu's first row copies the post's link.
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_operation).getChildAt(0).performClick()
        // Waits for the clipboard to hold text, then checks that it carries the share page's
        // address.
        await { ClipboardUtil.readText(page) != null }
        assertTrue(ClipboardUtil.readText(page)!!.contains("https://m.shareapp.example/"))
    }

    @Test
    fun aReader_followsThePostsAuthorFromItsUserBar() {
        signIn("13800000157")
        val page = openDetails("40001")
        page.findViewById<View>(R.id.tv_follow_state).performClick()
        // The follow state comes back from the server as the string "1" once followed.
        await { runBlocking { CorePostViewModel().loadPostItem("40001") }?.actionStatus?.followStatus == "1" }
    }

    /** P1: a place without coordinates has no row on the post's page, since a tap on it could open no map. */
    @Test
    fun aPlaceWithoutCoordinates_showsNoPlaceRow() {
        val token = signIn("13800000743")
        // The post has a site name but no coordinates.
        val itemId = UserSession.post("/content/v1/item/publish", """{"title":"开放日","content":"校园一角","site":"启明小学"}""", token, "application/json").asString
        val page = openDetails(itemId)
        // Waiting for the title makes sure the page has bound the post before the place row is
        // checked.
        await { StartScreens().findText(page.window.decorView) { it == "开放日" } != null }
        assertEquals(View.GONE, page.findViewById<View>(R.id.rl_site).visibility)
    }

    /** P1: the wish tip shows only for a post tied to a wish, not for one tied to another activity. */
    @Test
    fun aPostTiedToAnotherActivity_showsNoWishTip() {
        val page = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val tip = CoreWillActivityTipComponent(page)
        // bindResponse is called directly on a tip built in a plain activity; a relation of type
        // EVENT must leave it GONE.
        tip.bindResponse(CorePostItemResponse(itemId = "1", activityRelationPost = ActivityRelationPostResponse(bizType = "EVENT")))
        assertEquals(View.GONE, tip.visibility)
    }

    /** P1 by touch from the home shell: the page of a post that its author deleted after its card showed says that its comments failed to load. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen: on the default 470 dp one the feed's first card lies below its bottom
    fun aDeletedPostsPage_showsItsCommentListFailed() {
        StartScreens.startServer()
        val author = UserSession.signIn("13800000742").first
        val itemId = UserSession.post("/content/v1/item/publish", """{"title":"周末看校","content":"哪所学校离地铁近？"}""", author, "application/json").asString
        val screens = StartScreens(pages = pages)
        // The viewer's home shell is built only after the author's post exists, so the feed can
        // show its card.
        val home = screens.signedInHome("13800000741").second
        await { screens.findText(home.window.decorView) { it == "周末看校" } != null }
        // The author deletes the post after its card is on screen, so the tap opens a page for a
        // post the server no longer has.
        UserSession.post("/content/v1/item/delete", "itemId=$itemId", author)
        screens.tap(screens.findText(home.window.decorView) { it == "周末看校" }!!)
        await { shadowOf(home).peekNextStartedActivity() != null }
        // follow gives the activity the tap started; its comment list must show the failure text
        // with its retry prompt.
        val list = find(screens.follow()!!.window.decorView, CoreCommonListComponent::class.java)!!
        await { screens.findText(list) { it == "加载失败，点击重试" } != null }
    }

    /**
     * Opens the regular post page; video tests pass the player page instead.
     */
    private fun openDetails(itemId: String) = openDetails(itemId, CorePostDetailsActivity::class.java)

    /**
     * Loads the post from the server, lets CorePostActivityUtil open it from a plain activity and
     * takes the started intent. The assertion fails if the opener chose another page. The page is
     * built from that same intent, so it gets the extras a real open would. The !! fails when the
     * item cannot be loaded.
     */
    private fun <T : Activity> openDetails(itemId: String, page: Class<T>): T {
        val feed = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        val post = runBlocking { CorePostViewModel().loadPostItem(itemId) }!!
        CorePostActivityUtil.openPostItemDetails(feed, post)
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(page.name, intent.component?.className)
        return pages.open(Robolectric.buildActivity(page, intent)).get()
    }

    /**
     * Signs in through UserSession, then marks the app signed in, sets up the network and stores
     * the user's detail, so screens act as this user. The token is returned for direct server
     * calls.
     */
    private fun signIn(mobile: String): String {
        StartScreens.startServer()
        val (token, _) = UserSession.signIn(mobile)
        UserManager.setLoggedIn(true)
        RxHttpManager.initNetwork()
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        return token
    }

    /**
     * Depth-first search from v, v itself included: returns the first view of type in child order,
     * or null when there is none.
     */
    private fun <T : View> find(v: View, type: Class<T>): T? =
        if (type.isInstance(v)) type.cast(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), type) } }

    /**
     * Allows 20 s. It pumps the main looper 50 ms at a time with 25 ms real sleeps, then checks
     * done once more after the loop. A condition met at the deadline still passes; otherwise it
     * throws "timed out".
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        check(done()) { "timed out" }
    }
}
