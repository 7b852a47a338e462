package com.talvirel.module_community.square.ui

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.config.ServerConfig
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.renvator.bujuan.R
import com.renvator.event.Screens
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.school.awaitSchool
import com.talvirel.module_community.circle.ui.search.SquareCircleSearchResultFragment
import com.talvirel.module_community.square.ui.follow.FollowMainFragment
import com.talvirel.module_community.square.ui.hot.HotTopicListFragment
import com.talvirel.module_community.square.ui.recommend.NewRecommendFragment
import com.talvirel.module_community.square.ui.recommend.RecommendMainFragment
import com.talvirel.module_community.square.ui.recommend.post.PostFeedListFragment
import com.talvirel.module_community.square.ui.search.SquareSearchActivity
import com.talvirel.module_community.square.ui.search.SquareSearchResultFragment
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.recommend.data.viewmodel.CoreRecommendViewModel
import com.talvirel.module_core.topic.homepage.CoreTopicHomePageActivity
import com.talvirel.module_core.topic.homepage.TopicListFragment
import core.util.CoreCacheUtil
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import start.StartScreens
import user.UserSession.post
import user.UserSession.signIn

@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    @get:Rule
    val pages = Screens()

    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Signs [mobile] in as the login screen leaves the app: token, logged-in flag and the user's detail. */
    private fun signInUser(mobile: String): String {
        val token = signIn(mobile).first
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        return token
    }

    private fun ids(path: String, body: String, token: String) =
        post(path, body, token).asJsonObject["list"].asJsonArray.map { it.asJsonObject["itemId"].asString }

    private fun show(fragment: Fragment): Fragment {
        val activity = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).visible().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Suppress("UNCHECKED_CAST")
    private fun shown(list: RecyclerView?) =
        (list?.adapter as? BaseQuickAdapter<CorePostItemResponse, *>)?.data.orEmpty().map { it.itemId }

    /** F1: the recommend page loads my channels and shows the first channel's feed as the server gives it; its search bar rolls through the server's hints. */
    @Test
    fun recommendPageShowsTheChannelFeed() {
        val token = signInUser("13800000311")
        val page = show(NewRecommendFragment.newInstance())
        fun feed() = page.childFragmentManager.fragments.filterIsInstance<PostFeedListFragment>().firstOrNull()
        fun list() = feed()?.takeIf { it.view != null }?.binding?.postList
        awaitSchool { shown(list()).isNotEmpty() }
        assertEquals(ids("/content/v1/item/channel-feed", "channelId=1&pageSize=20", token), shown(list()))
        // The search bar's hints are the server's, rolling on every 2 s.
        fun hint() = StartScreens().findText(page.requireView().findViewById(community.R.id.search_rv_tip_view)) { it == "小升初政策" }
        awaitSchool { hint() != null }
        assertTrue(hint() != null)
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** F3: the card-style recommend tab lists the recommended posts under its editorial cards' hot tabs (the word of the day shows once a day, so an earlier start may have taken it). */
    @Test
    fun recommendTabShowsPostsAndEditorialCards() {
        val token = signInUser("13800000315")
        // Frames come only as the clock moves, so the ad banner's endless loading animation doesn't hold the looper busy.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val page = show(RecommendMainFragment.newInstance()) as RecommendMainFragment
        val header = (page.binding.postList.adapter as BaseQuickAdapter<*, *>).headerLayout!!
        fun tabs() = texts(header.findViewById(community.R.id.tab_container))
        awaitSchool { shown(page.binding.postList).isNotEmpty() && tabs().isNotEmpty() }
        assertEquals(post("/content/v1/item/recommend", "pageSize=20", token).asJsonArray.map { it.asJsonObject["itemId"].asString },
            shown(page.binding.postList))
        assertEquals(listOf("热门话题", "热点", "热门领域"), tabs())
    }

    /** F3 cache: a refresh that fails with no server answer shows the list last cached under the API path; a failed load-more does not. */
    @Test
    fun recommendRefreshFallsBackToTheCache() {
        signInUser("13800000316")
        // As above: the recommend tab's endless animation, if a page of it is still shown, must not hold the looper busy.
        ShadowChoreographer.setPaused(true)
        val vm = CoreRecommendViewModel()
        vm.fetchRecommendList(20)
        awaitSchool { vm.recommendListUi.value != null }
        val loaded = vm.recommendListUi.value!!.items.map { it.itemId }
        assertTrue(loaded.isNotEmpty())
        val base = ServerConfig.baseUrl
        ServerConfig.baseUrl = "http://127.0.0.1:1"
        try {
            for (refresh in listOf(true, false)) {
                vm.recommendListUi.value = null
                vm.fetchRecommendList(20, refresh)
                awaitSchool { vm.recommendListUi.value != null }
                assertEquals(if (refresh) loaded else emptyList(), vm.recommendListUi.value!!.items.map { it.itemId })
            }
        } finally {
            ServerConfig.baseUrl = base
        }
    }

    /** F4: the follow tab lists the posts of the people I follow. */
    @Test
    fun followTabListsFollowedAuthorsPosts() {
        val token = signInUser("13800000312")
        post("/app/v1/user/follow/action", "followedId=10001", token)
        val page = show(FollowMainFragment.newInstance()) as FollowMainFragment
        awaitSchool { shown(page.binding.postList).isNotEmpty() }
        assertEquals(ids("/content/v2/item/follow", "pageSize=10", token), shown(page.binding.postList))
    }

    /** F5: the hot tab lists the hot posts grouped by topic, as the server orders them. */
    @Test
    fun hotTabListsHotTopicPosts() {
        val token = signInUser("13800000313")
        val page = show(HotTopicListFragment.newInstance(null)) as HotTopicListFragment
        awaitSchool { shown(page.binding.postList).isNotEmpty() }
        assertEquals(ids("/content/v2/item/hot-topic", "pageSize=10", token), shown(page.binding.postList))
    }

    /** F6: a card's #topic# link opens the topic's page with its posts; a touch on its favourite image keeps the topic among my favourites. */
    @Test
    fun topicPageListsItsPostsAndIsFavourited() {
        val token = signInUser("13800000317")
        val itemId = post("/content/v1/item/publish", """{"content":"#择校随手问[话题]# 离家近怎么选？","topics":["择校随手问"]}""", token, "application/json").asString
        val feed = show(HotTopicListFragment.newInstance(null)) as HotTopicListFragment
        fun text() = shown(feed.binding.postList).indexOf(itemId).takeIf { it >= 0 }
            ?.let { feed.binding.postList.apply { scrollToPosition(it) }.findViewHolderForAdapterPosition(it) }
            ?.itemView?.findViewById<TextView>(R.id.pc_community_post_item_content)?.takeIf { "#择校随手问" in it.text }
        awaitSchool { text() != null }
        val link = text()!!
        val line = link.layout.getLineForOffset(link.text.indexOf("#择校随手问") + 2)
        val x = link.totalPaddingLeft + link.layout.getPrimaryHorizontal(link.text.indexOf("#择校随手问") + 2)
        val y = link.totalPaddingTop + (link.layout.getLineTop(line) + link.layout.getLineBottom(line)) / 2f
        val now = SystemClock.uptimeMillis()
        for ((action, time) in listOf(MotionEvent.ACTION_DOWN to now, MotionEvent.ACTION_UP to now + 50))
            link.dispatchTouchEvent(MotionEvent.obtain(now, time, action, x, y, 0))
        val page = pages.open(Robolectric.buildActivity(CoreTopicHomePageActivity::class.java, shadowOf(feed.requireActivity()).nextStartedActivity)).visible().get()
        fun list() = page.supportFragmentManager.fragments.filterIsInstance<TopicListFragment>().firstOrNull()?.binding?.recyclerView
        awaitSchool { shown(list()).isNotEmpty() && page.binding.primaryText.text.toString() == "#择校随手问" }
        assertEquals(ids("/content/v1/item/by-topic", "topicId=80101", token), shown(list()))
        val favourite = page.binding.profileHeaderBinding.actionLayout
        assertTrue(favourite.background != null)
        StartScreens().tap(favourite)
        awaitSchool { page.binding.secondaryText.text.toString() == "已收藏" }
        assertTrue(post("/content/v1/topic/info", "topicId=80101", token).asJsonObject["collectTopicStatus"].asBoolean)
    }

    /** P7: a long press on a feed card hides the post: it leaves the list and my feed. */
    @Test
    fun longPressHidesAPostFromTheFeed() {
        val token = signInUser("13800000318")
        val page = show(HotTopicListFragment.newInstance(null)) as HotTopicListFragment
        val list = page.binding.postList
        awaitSchool { list.findViewHolderForAdapterPosition(0) != null }
        val hidden = shown(list).first()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performLongClick()
        val menu = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(app.resources4.R.Id.rv_post_action)
        awaitSchool { menu.getChildAt(0) != null }
        menu.getChildAt(0).performClick()
        awaitSchool { hidden !in shown(list) }
        assertTrue(hidden !in shown(list) && hidden !in ids("/content/v2/item/hot-topic", "pageSize=10", token))
    }

    /** S1: the square's search bar opens the search page; a typed search run by 搜索 keeps the keyword at the head of the history and lists the matching posts; the back image first clears the search, then closes the page. */
    @Test
    fun searchKeepsHistoryAndListsPosts() {
        val screens = StartScreens(pages = pages)
        val home = screens.signedInHome("13800000314").second
        CoreCacheUtil.saveSearchHistory("square_search", mutableListOf("择校", "学费"))
        screens.tap(screens.findText(home.findViewById(community.R.id.search_rv_tip_view)) { it.isNotBlank() }!!) // the rolling hint
        awaitSchool { shadowOf(home).peekNextStartedActivity() != null }
        val activity = screens.follow() as SquareSearchActivity
        activity.binding.searchTitle.etSearchInput.setText("学费")
        screens.tap(activity.window.decorView, "搜索")
        fun results() = activity.searchFragment?.takeIf { it.isAdded }?.childFragmentManager?.fragments
            ?.filterIsInstance<SquareSearchResultFragment>()?.firstOrNull()
        awaitSchool { results()?.view != null && shown(results()?.binding?.recyclerView).isNotEmpty() }
        val found = shown(results()?.binding?.recyclerView)
        assertEquals(post("/content/v2/search", "keyword=学费&searchType=item").asJsonObject["pageResult"].asJsonObject["list"]
            .asJsonArray.map { it.asJsonObject["item"].asJsonObject["itemId"].asString }, found)
        assertTrue("40004" in found)
        assertEquals(listOf("学费", "择校"), CoreCacheUtil.getSearchHistory("square_search"))
        screens.tap(activity.binding.searchTitle.ivSearchIcon)
        assertEquals("", activity.binding.searchTitle.etSearchInput.text.toString())
        screens.tap(activity.binding.searchTitle.ivSearchIcon)
        assertTrue(activity.isFinishing)
    }

    /** S1, K3: a circle opened from the search results' 圈子 tab and joined on its page through its sheet's 前往加入圈子 shows 已加入 on its row once the page is left. */
    @Test
    fun joinedCircleRowShowsItsNewStatus() {
        val screens = StartScreens(pages = pages)
        val home = screens.signedInHome("13800000320").second
        screens.tap(screens.findText(home.findViewById(community.R.id.search_rv_tip_view)) { it.isNotBlank() }!!)
        awaitSchool { shadowOf(home).peekNextStartedActivity() != null }
        val activity = screens.follow() as SquareSearchActivity
        activity.binding.searchTitle.etSearchInput.setText("留学")
        screens.tap(activity.window.decorView, "搜索")
        awaitSchool { activity.searchFragment?.view != null }
        screens.tap(activity.searchFragment!!.requireView(), "圈子")
        fun row() = activity.searchFragment!!.childFragmentManager.fragments.filterIsInstance<SquareCircleSearchResultFragment>()
            .firstOrNull()?.takeIf { it.view != null }?.binding?.recyclerView?.findViewHolderForAdapterPosition(0)?.itemView
        fun status() = row()?.findViewById<TextView>(R.id.tv_circle_status)?.text?.toString()
        awaitSchool { status() == "关注" }
        screens.tap(row()!!)
        awaitSchool { shadowOf(activity).peekNextStartedActivity() != null }
        val circle = screens.follow() as CircleActivity
        fun join(v: View): SemanticsNode? = when (v) {
            is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(true).firstOrNull { n -> SemanticsActions.OnClick in n.config &&
                n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "前往加入圈子" } }
            is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { join(v.getChildAt(it)) }
            else -> null
        }
        fun sheet() = ShadowDialog.getShownDialogs().filter { it.isShowing }.firstNotNullOfOrNull { join(it.window!!.decorView) }
        awaitSchool { sheet() != null }
        sheet()!!.config[SemanticsActions.OnClick].action!!()
        awaitSchool { circle.viewModel.circleInfo.value?.hasJoined == true }
        circle.onBackPressedDispatcher.onBackPressed()
        awaitSchool { circle.isFinishing && status() == "已加入" }
        assertEquals("已加入", status())
    }

    /** S1: typing lists the server's suggestions; a tapped suggestion is searched and heads the history. */
    @Test
    @Suppress("UNCHECKED_CAST")
    fun typingListsSuggestionsAndATapSearchesIt() {
        signInUser("13800000315")
        val intent = Intent().putExtra("businessSearchSourceKey", "square_search")
        val activity = pages.open(Robolectric.buildActivity(SquareSearchActivity::class.java, intent)).visible().get()
        activity.binding.searchTitle.etSearchInput.setText("学")
        val list = (activity.binding.keywordComponent.getChildAt(0) as ViewGroup).getChildAt(0) as RecyclerView
        awaitSchool { list.childCount > 0 }
        val hints = post("/content/v1/search/complete", "keyword=学").asJsonArray.map { it.asString }
        assertEquals(hints, (list.adapter as BaseQuickAdapter<String, *>).data)
        list.getChildAt(0).performClick()
        awaitSchool { CoreCacheUtil.getSearchHistory("square_search")?.firstOrNull() == hints[0] }
        assertEquals(hints[0], CoreCacheUtil.getSearchHistory("square_search")?.first())
    }
}
