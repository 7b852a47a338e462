/*
 * Drives post publishing under Robolectric against the server that signIn starts before every
 * test. signIn logs a user in through the token endpoint and stores the token in OAuth2Manager,
 * and settle drains the main looper afterwards. openPublishPage captures the intent that
 * PublishActivity.start fires from a host activity and builds the page from it. Asynchronous
 * results are waited for with await, and the publish outcome is read from publishState of the
 * CorePostPublishManager instance.
 */
package com.talvirel.module_core.post.manager

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renvator.event.Screens
import com.talvirel.module_core.post.ui.draftbox.CorePostDraftBoxFragment
import org.robolectric.shadows.ShadowDialog
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.talvirel.module_core.user.ui.search.CoreSearchMentionUserListActivity
import user.UserSession
import app.event.EventBus
import com.renvator.bujuan.R
import com.renvator.module_common.router.ScreenSource
import com.talvirel.module_core.post.ui.publish.PublishActivity
import com.talvirel.module_core.post.ui.location.CoreSearchLocationActivity
import org.robolectric.Robolectric
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.db.model.post.CorePostPublishConfigDB
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.tencent.mmkv.MMKV
import draft.PublishDraftRepository
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import publish.PublishStatus
import start.StartScreens
import java.time.Duration

/** Publishing a post from the publish page through the publish manager (its #topic suggestions), its failure branch, which keeps the post as a draft, and the draft box, which lists and deletes drafts. */
@RunWith(RobolectricTestRunner::class)
class PublishTest {
    @get:Rule
    val pages = Screens()

    /**
     * The tests read publish outcomes from publishState here, including those of posts sent from
     * the publish page.
     */
    private val manager = CorePostPublishManager.getInstance()
    private lateinit var token: String

    @Before
    fun signIn() {
        // The server, MMKV storage and the HTTP layer are set up before any request is made or
        // token stored.
        StartScreens.startServer()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        // Signs in with an SMS grant form; the server's base URL comes from the app.baseUrl system
        // property.
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13800000142").build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        // The token JSON is accepted either wrapped in a data field or bare.
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        // The raw access token is kept for the direct UserSession calls made by the tests.
        this.token = token.asJsonObject["access_token"].asString
    }

    /** A published post reloads the pages that earlier tests left open in this JVM: their loads end here, not while the next test is set up. */
    @After
    fun settle() = repeat(40) {
        // 40 rounds of idling with 25 ms pauses, about a second in all.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(25)
    }

    /** W1: a post with its circle picked from the joined circles and a place picked from the place search. */
    @Test
    fun aPostInACircleAtAPlace_fromThePublishPage_reachesTheServer_andTheStateReportsSuccess() {
        // Circle 30002 is acted on first through the circle actions endpoint, so that the check at
        // the end can find it as the post's circle.
        UserSession.post("/app/v1/circle/actions", "circleId=30002&actions=2", token)
        var publishedId: String? = null
        // The published post's id arrives through this event and is used at the end to reload the
        // post from the server.
        EventBus.postPublishEvent.observe { publishedId = it }
        val page = openPublishPage()
        page.findViewById<EditText>(R.id.mentionEditText).setText("今天参观了学校")
        // textView1 opens a dialog of circles; the first row is clicked only once it has been laid
        // out.
        page.findViewById<View>(R.id.textView1).performClick()
        await { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.rv_labels)?.getChildAt(0) != null }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rv_labels).getChildAt(0).performClick()
        assertEquals("留学申请交流", page.findViewById<TextView>(R.id.textView1).text.toString())

        // Location permissions are granted before the place row is tapped, which then starts the
        // place search for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        page.findViewById<View>(R.id.textView6).performClick()
        // The intent the page started for a result is built into a real search activity, and the
        // search's result is handed back to the page with receiveResult.
        val asked = shadowOf(page).nextStartedActivityForResult.intent
        val search = pages.open(Robolectric.buildActivity(CoreSearchLocationActivity::class.java, asked)).get()
        search.findViewById<EditText>(R.id.search_input).setText("图书馆")
        val places = search.findViewById<RecyclerView>(R.id.location_list)
        await { places.childCount == 1 }
        places.getChildAt(0).performClick()
        shadowOf(page).receiveResult(asked, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("市图书馆", page.findViewById<TextView>(R.id.textView6).text.toString())

        // Publishing runs asynchronously; on success the page finishes.
        page.findViewById<View>(R.id.shapeTextView).performClick()
        await { manager.publishState.value.state == PublishStatus.Success }
        assertTrue(page.isFinishing)
        // The server's copy of the post carries the chosen text, circle and place.
        val post = runBlocking { CorePostViewModel().loadPostItem(publishedId!!) }
        assertEquals(listOf("今天参观了学校", "30002", "市图书馆"), listOf(post?.content, post?.communityInfo?.circleId, post?.site))
    }

    @Test
    fun aRefusedPost_reportsError_andIsSavedAsADraftWithItsTime() {
        // A config with only a title goes straight to the manager, and the server is expected to
        // refuse it.
        manager.publish("square", CorePostPublishConfigDB(userId = UserManager.getUserId(), title = "空帖"))
        // Also waiting for isPublishing to be false lets the failure branch finish saving the
        // draft before the draft list is read.
        await { manager.publishState.value.state == PublishStatus.Error && !manager.isPublishing() }
        // single() requires exactly one draft for this user.
        val draft = PublishDraftRepository.getInstance().getDraftList(UserManager.getUserId()).single()
        assertEquals("空帖", draft.title)
        assertNotNull(draft.publishRecordTime)
    }

    @Test
    fun aDraft_isListedInTheDraftBox_andDeletedThereAfterConfirming() {
        val (token, _) = UserSession.signIn("13800000146")
        // UserManager's user detail is replaced with this user's, and the draft below is stored
        // under the resulting getUserId.
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val draft = CorePostPublishConfigDB(userId = UserManager.getUserId(), title = "开放日草稿", publishRecordTime = 1L)
        // The draft is inserted straight through the DAO and keeps the generated id for the
        // deletion check.
        draft.id = PublishDraftRepository.dao().insert(draft)
        val host = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).get()
        val box = CorePostDraftBoxFragment.newInstance()
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, box).commitNow()
        val list = box.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        // The draft is expected at position 1 of two rows, with its view holder laid out.
        await { list.adapter!!.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("开放日草稿", row.findViewById<TextView>(R.id.content_text).text.toString())
        row.findViewById<View>(R.id.delete_draft).performClick()
        // Deletion happens only after the dialog's confirm button is tapped.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvConfirm).performClick()
        // Waits on the repository, then checks that the list dropped to one row.
        await { PublishDraftRepository.getInstance().getDraftList(UserManager.getUserId()).none { it.id == draft.id } }
        assertEquals(1, list.adapter!!.itemCount)
    }

    @Test
    fun theVisibilityRow_setsOnlyMe_orOpensTheUserPickerForOnlyThem() {
        val page = openPublishPage()
        // Opens the visibility dialog, taps an option by its text and lets 300 ms of main-looper
        // time pass so the choice applies.
        fun choose(option: String) {
            page.findViewById<View>(R.id.textView2).performClick()
            StartScreens().tap(ShadowDialog.getLatestDialog().window!!.decorView, option)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        }
        choose("仅自己可见")
        assertEquals("仅自己可见", page.findViewById<TextView>(R.id.textView2).text.toString())
        choose("只给谁看")
        // The only-them option starts the mention user search activity.
        assertEquals(CoreSearchMentionUserListActivity::class.java.name, shadowOf(page).nextStartedActivity.component?.className)
    }

    /** The settings row marks the post original; the switch beside its word 匿名发布 makes it anonymous. */
    @Test
    fun theSettingsRow_marksThePostOriginal() {
        val page = openPublishPage()
        val settings = page.findViewById<View>(R.id.textView4)
        settings.requestRectangleOnScreen(android.graphics.Rect(0, 0, settings.width, settings.height), true) // scrolled to, as a user does on a short screen
        shadowOf(Looper.getMainLooper()).idle()
        StartScreens().tap(page.window.decorView, "发布设置")
        StartScreens().tap(ShadowDialog.getLatestDialog().window!!.decorView, "原创")
        // The settings dialog's option sets creatorFlag on the page's publishConfigDB.
        assertEquals("original", page.publishConfigDB?.creatorFlag)
        // The !! fails the test if no view with this text is found.
        StartScreens().findText(page.window.decorView) { it == "匿名发布" }!!.performClick()
        assertEquals(true, page.publishConfigDB?.isPublishAnonymity())
    }

    @Test
    fun typingAHash_listsMatchingTopicsFromTheServer_andPickingOnePutsItInTheTextAndThePostsTopics() {
        val page = openPublishPage()
        val text = page.findViewById<EditText>(R.id.mentionEditText)
        "看#择".forEach { text.append(it.toString()) }
        val list = page.findViewById<RecyclerView>(R.id.matching_recycler_view)
        // Exactly one matching topic is expected from the server, shown as "# 择校随手问".
        await { list.adapter!!.itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("# 择校随手问", row.findViewById<TextView>(R.id.tv_topic_name).text.toString())
        row.performClick()
        // Picking a topic completes the word after # and adds a trailing space, puts the topic
        // without # into the config's topics and hides the suggestion panel.
        assertEquals("看#择校随手问 ", text.text.toString())
        assertEquals(listOf("择校随手问"), page.publishConfigDB?.topics)
        assertEquals(View.GONE, page.findViewById<View>(R.id.mentionComponent).visibility)
    }

    private fun openPublishPage(): PublishActivity {
        val host = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
        // start only fires an intent from the host; that intent is then built into a real
        // PublishActivity.
        PublishActivity.start(host, ScreenSource.SQUARE, "square", null, null, null, null, null, null)
        return pages.open(Robolectric.buildActivity(PublishActivity::class.java, shadowOf(host).nextStartedActivity)).get()
    }

    /**
     * Polls for up to 20 seconds, advancing main-looper time by 50 ms per round; the final check
     * throws if the condition never held.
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
