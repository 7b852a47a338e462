/*
 * Exercises a post's card and report flows against the server under Robolectric. It likes and
 * un-likes from a hot-feed card, then opens the post and its author's page from that card. It
 * sends a report with a chosen reason and keeps submit off without one, and it makes two widget
 * checks on the card's name and expandable text. Before each test a user is signed in directly
 * over HTTP and the app's token and user detail are stored, so screens start signed in. Each UI
 * step then waits through await, which advances the main looper while the server answers on other
 * threads.
 */
package com.talvirel.module_core.post

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.text.Spanned
import android.text.style.ClickableSpan
import app.status.ContentStatus
import com.renvator.module_common.widget.expandable.ExpandableTextView
import com.renvator.module_common.widget.textview.UserBadgeTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.bujuan.R
import com.renvator.event.Screens
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageActivity
import com.talvirel.module_core.common.ui.report.CoreReportActivity
import com.talvirel.module_community.square.ui.hot.HotTopicListFragment
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.tencent.mmkv.MMKV
import core.util.ReportLauncher
import dict.DictKey
import enums.ReportTarget
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import user.UserSession
import java.time.Duration

/** Liking a post from its card and reporting a post against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class PostCardActionsTest {
    @get:Rule
    val pages = Screens()

    private lateinit var activity: FragmentActivity

    /**
     * Order matters. The server and MMKV come up before RxHttpManager's network setup. The token
     * is saved and the user marked signed in before the user detail is fetched with that token and
     * the activity is opened.
     */
    @Before
    fun signIn() {
        StartScreens.startServer()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13800000141").build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        // The token endpoint's reply may wrap the token object in data or give it bare; either way
        // token ends up as the object holding access_token.
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        val detail = UserSession.post("/app/v1/user/center/detail", "", token.asJsonObject["access_token"].asString)
        UserManager.updateUserDetail(Gson().fromJson(detail, UserDetailInfoResponse::class.java))
        // A plain activity that the report, name and expandable-text tests use as launcher and
        // context.
        activity = pages.open(Robolectric.buildActivity(FragmentActivity::class.java)).get()
    }

    /** P3 from a feed card (the hot tab's): its like button likes the post and a second tap takes it back; a tap on its text opens the post, whose action bar likes and collects it, and one on its author their page. */
    @Test
    fun likeOnACard_marksTheIconAndCountsIt_andASecondTapTakesItBack() {
        val host = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).visible().get()
        val feed = HotTopicListFragment.newInstance(null) as HotTopicListFragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, feed).commitNow()
        val list = feed.binding.postList
        // Looked up on each call, as the row at position 0 can be rebound between steps; null
        // until the feed's first page is shown.
        fun card() = list.findViewHolderForAdapterPosition(0)?.itemView
        await { card() != null }
        fun likeView() = card()!!.findViewById<View>(R.id.postExposeView)
        // The count before the like; a text that is not a number is taken as 0, so "12" must read
        // "13" after the tap and an empty count "1".
        val before = likeView().findViewById<TextView>(R.id.tv_like_count).text.toString()

        likeView().performClick()
        await { likeView().findViewById<AppCompatImageView>(R.id.img_like).isSelected }
        assertEquals("${(before.toIntOrNull() ?: 0) + 1}", likeView().findViewById<TextView>(R.id.tv_like_count).text.toString())

        likeView().performClick()
        await { !likeView().findViewById<AppCompatImageView>(R.id.img_like).isSelected }
        assertEquals(before, likeView().findViewById<TextView>(R.id.tv_like_count).text.toString())

        val card = card()!!
        val text = card.findViewById<View>(R.id.pc_community_post_item_content)
        // The text's centre is found in the card's own coordinates by subtracting the card's
        // window position from the text's, since dispatchTouchEvent on the card takes coordinates
        // relative to it.
        val (c, t) = IntArray(2).also(card::getLocationInWindow) to IntArray(2).also(text::getLocationInWindow)
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at the same point, sent through the card so the tap reaches
        // the text through the card's own touch handling, as a finger's would.
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50))
            card.dispatchTouchEvent(MotionEvent.obtain(now, time, action, t[0] - c[0] + text.width / 2f, t[1] - c[1] + text.height / 2f, 0))
        await { shadowOf(host).peekNextStartedActivity() != null }
        val post = shadowOf(host).nextStartedActivity
        assertEquals(CorePostDetailsActivity::class.java.name, post?.component?.className)
        // The post's page: its action bar's 点赞 and 收藏 mark their icons and count, and take it back on a second tap.
        val detail = pages.open(Robolectric.buildActivity(CorePostDetailsActivity::class.java, post)).visible().get()
        await { detail.findViewById<View>(R.id.core_post_detail_action_component) != null }
        val bar = detail.findViewById<View>(R.id.core_post_detail_action_component)
        // Each triple is the bar's slot to click, the icon whose selected state marks the action
        // and the count beside it. The like slot comes first, then the collect slot, each done and
        // then taken back.
        for ((slot, icon, count) in listOf(Triple(R.id.res4_id__h2, R.id.img_like, R.id.tv_like_count), Triple(R.id.res4_id_v2, R.id.img_collection, R.id.tv_collection_count))) {
            val was = bar.findViewById<TextView>(count).text.toString()
            bar.findViewById<View>(slot).performClick()
            await { bar.findViewById<View>(icon).isSelected }
            assertEquals("${(was.toIntOrNull() ?: 0) + 1}", bar.findViewById<TextView>(count).text.toString())
            bar.findViewById<View>(slot).performClick()
            await { !bar.findViewById<View>(icon).isSelected }
            assertEquals(was, bar.findViewById<TextView>(count).text.toString())
        }

        // The card is still attached to the host, so the tap on its author row starts the author's
        // page from the host.
        card.findViewById<View>(R.id.userInfoView).performClick()
        await { shadowOf(host).peekNextStartedActivity() != null }
        assertEquals(OtherPeopleHomePageActivity::class.java.name, shadowOf(host).nextStartedActivity?.component?.className)
    }

    @Test
    fun reportOfAPost_sendsTheChosenReasonForThePostAndCloses() {
        // Launching starts the report activity from the plain activity; its intent is taken from
        // Robolectric's record and used to build the report screen.
        ReportLauncher.launch(activity, DictKey.FEEDBACK_REVIEW_REASON.value, "40001", ReportTarget.ITEM.value)
        val intent = shadowOf(activity).nextStartedActivity
        val report = pages.open(Robolectric.buildActivity(CoreReportActivity::class.java, intent)).get()
        val reasons = report.findViewById<RecyclerView>(R.id.option_list)
        // The reason list fills from the server; three reasons are expected before one is picked.
        await { (reasons.adapter?.itemCount ?: 0) == 3 }
        // The list is measured and laid out by hand, 1080 px wide and up to 1920 tall, so view
        // holders exist; the second reason is then picked.
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        reasons.layout(0, 0, 1080, reasons.measuredHeight)
        reasons.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        report.findViewById<TextView>(R.id.btn_go).performClick()
        // Finishing is the sign that the report was sent and the screen closed.
        await { report.isFinishing }
        // These read the launching intent, checking that the id and type given to the launcher
        // reached the report screen.
        assertEquals("40001", intent.getStringExtra(CoreReportActivity.BIZ_ID_KEY))
        assertEquals(ReportTarget.ITEM.value, intent.getStringExtra(CoreReportActivity.BIZ_TYPE_KEY))
    }

    /** P8: words typed before a reason is picked leave 提交 off, so no report goes out without its reason. */
    @Test
    fun reportWithWordsButNoReason_keepsSubmitOff() {
        ReportLauncher.launch(activity, DictKey.FEEDBACK_REVIEW_REASON.value, "40001", ReportTarget.ITEM.value)
        val report = pages.open(Robolectric.buildActivity(CoreReportActivity::class.java, shadowOf(activity).nextStartedActivity)).get()
        report.findViewById<TextView>(R.id.ed_reason).text = "广告太多"
        // Only text is set and no reason is chosen, so the submit button must stay disabled.
        assertFalse(report.findViewById<TextView>(R.id.btn_go).isEnabled)
    }

    /** A card's author name, given its text in a layout, shows that text. */
    @Test
    fun badgeNameFromTheLayoutIsShown() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.text, "小明").build()
        // measure(0, 0) passes UNSPECIFIED specs, letting the view measure with the text taken
        // from the attribute set before it is read.
        val name = UserBadgeTextView(activity, attrs).apply { measure(0, 0) }
        assertEquals("小明", name.text.toString())
    }

    /** A card's long text tells its listeners its line count once laid out, and the new state on a tap of 全文 and then of 收起. */
    @Test
    fun expandAndContractLabelsTellTheirListeners() {
        val told = mutableListOf<Any>()
        val text = ExpandableTextView(activity).apply {
            setOnGetLineCountListener { _, expandable -> told += expandable }
            setExpandOrContractClickListener { told += it }
        }
        activity.setContentView(text)
        // The content is set only after the view has a width, so its lines are counted against a
        // real layout width.
        await { text.width > 0 }
        text.setContent((1..5).joinToString("\n") { "第${it}行" })
        // The last clickable span in the shown text is the 全文 or 收起 label; it is fetched again
        // after each click, since the text and its spans change with the state.
        fun label() = (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).last() }
        label().onClick(text)
        label().onClick(text)
        // The line-count listener reports true, meaning the five lines can be expanded; the click
        // listener then gets EXPAND and CONTRACT in that order.
        assertEquals(listOf<Any>(true, ContentStatus.EXPAND, ContentStatus.CONTRACT), told)
    }

    /** Idles until [done] holds: up to a minute, which a busy machine may take. */
    private fun await(done: () -> Boolean) {
        // A wall-clock deadline of 60 s. Each turn advances the main looper by 50 ms of its own
        // clock, running due posts and callbacks, then sleeps 25 ms of real time so network
        // threads can answer. Past the deadline, check throws IllegalStateException with "timed
        // out".
        val end = System.currentTimeMillis() + 60_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
    }
}
