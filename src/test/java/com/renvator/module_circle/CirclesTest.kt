package com.renvator.module_circle

import android.app.Activity
import android.graphics.PixelFormat
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.renvator.module_circle.ui.CirclePostsFragment
import com.renvator.module_circle.ui.UserCircleActivity
import com.renvator.module_circle.ui.UserCircleFragment
import com.renvator.module_user.ui.user.homepage.person.UserMainFragment
import com.renvator.module_circle.ui.AllCircleSubFragment
import com.renvator.module_circle.component.AlphabeticalView
import com.renvator.module_circle.adapter.AllCirclePagingAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_common.services.CircleRouter
import com.talvirel.module_core.post.component.PostRecyclerView
import user.UserSession
import java.time.Duration
import com.renvator.module_common.manager.UserManager
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_circle.ui.FollowRecommendCircleFragment
import com.renvator.module_circle.adapter.FollowRecommendCircleAdapter
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import android.widget.EditText
import android.widget.FrameLayout
import android.animation.ValueAnimator
import com.renvator.module_circle.component.collapseView
import androidx.core.widget.doAfterTextChanged
import app.event.EventBus
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_circle.ui.CircleActivity
import com.renvator.module_circle.ui.CircleMemberActivity
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_circle.ui.CircleMemberFragment
import com.talvirel.module_core.user.adapter.UserListAdapter
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.tencent.mmkv.MMKV
import com.renvator.module_circle.ui.CircleInfoFragment
import com.renvator.module_common.data.response.Circle
import com.talvirel.module_im.ImManager
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartScreens
import com.renvator.event.Screens
import com.renvator.event.composeTexts
import com.renvator.auth.SchoolAuthActivity

/** The circle jobs through the app's screens and view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CirclesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun signIn(mobile: String): String {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        return token.asJsonObject["access_token"].asString
    }

    @get:Rule
    val pages = Screens()

    private fun host() = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).visible().get()

    private fun show(fragment: Fragment) = host().also {
        it.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
    }

    /** The activity that [from] started, opened. */
    private fun opened(from: Activity): AppCompatActivity {
        await { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<AppCompatActivity>
        return pages.open(Robolectric.buildActivity(type, intent)).visible().get()
    }

    /** The circle's page, opened by its link as [CircleRouter] starts it. */
    private fun circlePage(circleId: String) = host().let { from ->
        CircleRouter.openCircleDetail(from, circleId)
        opened(from) as CircleActivity
    }

    private fun texts(activity: Activity) = StartScreens().texts(activity.window.decorView)

    /** The post ids in the first post list shown under [view]. */
    private fun posts(view: View): List<String> = when (view) {
        is PostRecyclerView -> (view.adapter as CorePostItemListAdapter).data.map { it.itemId }
        is ViewGroup -> (0 until view.childCount).map { posts(view.getChildAt(it)) }.firstOrNull { it.isNotEmpty() }.orEmpty()
        else -> emptyList()
    }

    /** Idles until [done] holds, for up to [seconds]: a minute unless given, which a busy machine may take. */
    private fun await(seconds: Long = 60, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** K2, K7: a circle link opens the circle's page with its info and posts, its header's rows apart; its members counter lists the users who joined it. */
    @Test
    fun circlePageAndItsMembers() {
        signIn("13800000203")
        val page = circlePage("20001")
        await { posts(page.binding.root).isNotEmpty() }
        assertEquals("启明国际学校", page.binding.titleText.text.toString())
        assertEquals(listOf("40001"), posts(page.binding.root))
        with(page.binding) {
            await { contentText.isShown }
            val header = listOf(moreImage, radiusImage, titleText, nameText, followButton, viewCountText, timeText, locationText, contentText, dateText)
            assertEquals(emptyList<String>(), StartScreens().overlapping(header))
        }

        page.binding.statsLayout.performClick()
        val activity = opened(page)
        fun members() = activity.supportFragmentManager.fragments.filterIsInstance<CircleMemberFragment>()
            .firstOrNull { it.isResumed }?.adapter?.data?.mapNotNull { it.userId }
        await { members()?.size == 2 }
        assertEquals(listOf("10001", "10003"), members()?.sorted())
    }

    /** K7: the members page, recreated on its 圈友 tab as on a rotation, lists the circle's members again. */
    @Test
    fun circleMembersListedAgainWhenRecreated() {
        signIn("13800000233")
        val from = host()
        CircleMemberActivity.start(from, "20001", 1, "0")
        val screen = pages.open(Robolectric.buildActivity(CircleMemberActivity::class.java, shadowOf(from).nextStartedActivity)).visible()
        fun members() = screen.get().supportFragmentManager.fragments.filterIsInstance<CircleMemberFragment>()
            .firstOrNull { it.isResumed }?.adapter?.data?.mapNotNull { it.userId }
        await { members()?.size == 2 }
        screen.recreate()
        await { members()?.size == 2 }
        assertEquals(listOf("10001", "10003"), members()?.sorted())
    }

    /** K2: a join tip collapsed again while it still collapses gets its own margins back, for the next time it shows. */
    @Test
    fun tipCollapsedTwiceKeepsItsMargins() {
        val page = host()
        val tip = TextView(page).apply { text = "认证已通过" }
        page.setContentView(FrameLayout(page).apply { addView(tip, FrameLayout.LayoutParams(200, 120).apply { topMargin = 20; bottomMargin = 30 }) })
        await { tip.height > 0 }
        tip.collapseView()
        // Animators here end at their first frame, so the first collapse is held halfway by hand.
        (tip.getTag(Resources2.Id.collapseAnimator) as ValueAnimator).currentPlayTime = 130
        tip.collapseView()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val margins = tip.layoutParams as ViewGroup.MarginLayoutParams
        assertEquals(listOf(20, 30), listOf(margins.topMargin, margins.bottomMargin))
    }

    /** K2, W1: a verified member publishes from the circle's page: the bar, hidden until then, shows 正在上传中 and 发布成功 and fades, and the list shows the new post at once. */
    @Test
    fun postFromCirclePageIsListedThere() {
        val token = signIn("13800000221")
        UserSession.post("/app/v1/circle/actions", "circleId=30002&actions=2", token)
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101199001011234&name=张三", token)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val page = circlePage("30002")
        await { posts(page.binding.root).isNotEmpty() && page.binding.commentImage.isShown }
        val before = posts(page.binding.root)
        val bar = page.binding.publishStateView
        assertFalse(bar.isShown)
        val shown = mutableListOf<String>()
        bar.findViewById<TextView>(R.id.status_text).doAfterTextChanged { if (bar.isShown) shown += it.toString() }
        StartScreens().tap(page.binding.commentImage)
        val publish = opened(page)
        publish.findViewById<EditText>(R.id.mentionEditText).setText("圈内新帖：下周有人一起去看展吗")
        StartScreens().tap(publish.window.decorView, "发布")
        await { posts(page.binding.root).size == before.size + 1 }
        assertEquals(listOf("正在上传中", "发布成功"), shown)
        assertFalse(bar.isShown)
        assertEquals(listOf(EventBus.postPublishEvent.value) + before, posts(page.binding.root))
        // The stand-in's store is shared by the later tests, which list this circle's seeded posts.
        UserSession.post("/content/v1/item/delete", "itemId=${EventBus.postPublishEvent.value}", token)
    }

    /** K1: the circle tab shows my joined circle's posts; a failed circle's page reaches the assistant by chat. */
    @Test
    fun circleTabShowsJoinedCirclePosts() {
        val token = signIn("13800000206")
        UserSession.post("/app/v1/circle/actions", "circleId=30002&actions=2", token)
        val tab = show(CircleRouter.getAllCircleFragment())
        await { posts(tab.window.decorView).isNotEmpty() }
        assertEquals(listOf("40003"), posts(tab.window.decorView))
        // The sort tabs by their words: 最多评论 loads the posts in orderType 2.
        fun lists(f: FragmentManager): List<Fragment> = f.fragments.flatMap { listOf(it) + lists(it.childFragmentManager) }
        StartScreens().tap(tab.window.decorView, "最多评论")
        fun byComments() = lists(tab.supportFragmentManager).any { it is CirclePostsFragment && it.requireArguments().getString("sortType") == "2" }
        await { byComments() }
        assertTrue(byComments())
        // A circle whose verification failed shows its failure page; 联系小助手 there opens the chat with the assistant, named as the IM knows them.
        ImManager.init(RuntimeEnvironment.getApplication())
        var inChat = false
        OAuth2Manager.userTokenInfo!!.let { V2TIMManager.getInstance().login(it.user_id, it.sig, object : V2TIMCallback {
            override fun onSuccess() { inChat = true }
            override fun onError(code: Int, desc: String?) = Unit
        }) }
        await { inChat }
        val failed = show(CircleInfoFragment.newInstance(Circle(circleId = "20002", circleName = "明德实验中学", actionStatus = "4", failReason = "认证资料不清晰")))
        tap(failed, "联系小助手")
        val chat = opened(failed).findViewById<TextView>(R.id.title_text)
        await { chat.text.toString() == "不卷小助手" }
        assertEquals("不卷小助手", chat.text.toString())
    }

    /**
     * K4: the all-circles page opens on its first category, 全部, with every circle A–Z under its initial and their letter bar; 学校 and then 全部
     * again list each circle once, and a word in its search box only the circles it names. Below its sort, region and filter bar, sorted by default instead, it pages them, and its filter panel lies over them.
     */
    @Test
    fun allCirclesPageListsTheCircles() {
        signIn("13800000207")
        val from = host()
        CircleRouter.startAllCircleActivity(from, null, null)
        val page = opened(from)
        fun list() = page.supportFragmentManager.fragments.firstOrNull { it.isResumed }?.view?.findViewById<RecyclerView>(R.id.recyclerView)
        fun azRows() = list()?.let { StartScreens().texts(it) }
        val all = listOf("L", "留学申请交流", "M", "明德实验中学", "Q", "启明国际学校")
        await { azRows()?.size == 6 }
        assertEquals(all, azRows())
        // The letter bar lists the initials in the list's order, taken from the page's one load: a touch on each letter's place shows it.
        val letters = page.findViewById<AlphabeticalView>(R.id.alphabeticalView)
        val bubble = page.findViewById<TextView>(R.id.shapeTextView)
        val shown = listOf(2, 1, 0).map { i ->
            val time = SystemClock.uptimeMillis()
            letters.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, letters.width / 2f, letters.letterHeight * (i + 0.5f), 0))
            bubble.text.toString()
        }
        assertEquals(listOf("Q", "M", "L"), shown)
        // A touch on 学校 lists its circles; 全部 again lists each circle once, as the page opened.
        val categories = page.findViewById<RecyclerView>(R.id.recycler_view)
        StartScreens().tap(categories, "学校")
        await { azRows()?.size == 4 }
        assertEquals(listOf("M", "明德实验中学", "Q", "启明国际学校"), azRows())
        StartScreens().tap(categories, "全部")
        await { azRows() == all }
        assertEquals(all, azRows())
        // A word in the search box lists only the circles it names; clearing it lists them all again.
        val search = page.findViewById<EditText>(R.id.search_input)
        search.setText("明德")
        await { azRows() == listOf("M", "明德实验中学") }
        assertEquals(listOf("M", "明德实验中学"), azRows())
        search.setText("")
        await { azRows() == all }
        val bar = listOf(R.id.conditionFirstText, R.id.conditionSecondText, R.id.conditionThirdText).map { page.findViewById<TextView>(it) }
        assertTrue(bar.all { it.isShown })
        assertEquals("A-Z排序", bar[2].text.toString())

        page.findViewById<View>(R.id.conditionThirdText).performClick()
        val sorts = page.findViewById<RecyclerView>(R.id.secondaryRecyclerView)
        await { sorts.findViewHolderForAdapterPosition(1) != null }
        sorts.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        fun names() = page.supportFragmentManager.fragments.filterIsInstance<AllCircleSubFragment>().firstOrNull()
            ?.let { (it.binding.primaryRecyclerView.adapter as ConcatAdapter).adapters.filterIsInstance<AllCirclePagingAdapter>().single() }
            ?.snapshot()?.items?.mapNotNull { it.circleName }
        await { names()?.size == 3 }
        assertEquals(listOf("启明国际学校", "明德实验中学", "留学申请交流"), names()?.sorted())
        assertEquals(1, page.findViewById<View>(R.id.filterView).findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        // 筛选 opens its panel on a sheet of its own over the rows, each group's name above its options.
        page.findViewById<View>(R.id.conditionSecondText).performClick()
        val filters = page.findViewById<View>(R.id.filterView)
        await { (filters.findViewById<View>(R.id.tag_layout)?.height ?: 0) > 0 }
        assertEquals(PixelFormat.OPAQUE, filters.background?.opacity)
        val (name, options) = listOf(R.id.count_text, R.id.tag_layout).map { filters.findViewById<View>(it) }
        assertEquals(emptyList<String>(), StartScreens().overlapping(listOf(name, options)))
        assertTrue(name.bottom <= options.top)
    }

    /** The control on [page] or in a dialog over it that shows [label] (or is described by it). */
    private fun control(page: Activity, label: String): SemanticsNode? {
        fun nodes(v: View): List<SemanticsNode> = when (v) {
            is RootForTest -> v.semanticsOwner.getAllSemanticsNodes(true)
            is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
            else -> emptyList()
        }
        return (listOf(page.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView })
            .flatMap(::nodes).lastOrNull { n -> SemanticsActions.OnClick in n.config &&
                (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label } || label in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()) }
    }

    private fun tap(page: Activity, label: String) {
        await { control(page, label) != null }
        control(page, label)!!.config[SemanticsActions.OnClick].action!!()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** K5: the me tab's "我的圈子" opens my circles page: its followed tab lists the circle I follow; on its joined tab I hide a circle from others and show it again, make it my identity badge and quit it. */
    @Test
    fun myCirclesListTheFollowedCircle() {
        val token = signIn("13800000208")
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        UserSession.post("/app/v1/circle/actions", "circleId=30002&actions=1", token)
        UserSession.post("/app/v1/circle/actions", "circleId=20002&actions=2", token)
        val me = UserMainFragment.newInstance()
        val from = show(me)
        me.refreshAll() // what its pull-to-refresh runs
        await { "我的圈子" in texts(from) }
        (StartScreens().findText(from.window.decorView) { it == "我的圈子" }!!.parent as View).performClick()
        val page = opened(from) as UserCircleActivity
        page.binding.viewPager.currentItem = 1
        await { "留学申请交流" in texts(page) }
        assertTrue(texts(page).toString(), "留学申请交流" in texts(page))

        page.binding.viewPager.currentItem = 0
        fun othersSee() = UserSession.post("/app/v2/circle/user", "type=2&queryUserId=${UserManager.getUserId()}").asJsonObject["list"].asJsonArray.map { it.asJsonObject["circleId"].asString }
        tap(page, "更多")
        tap(page, "对他人隐藏")
        tap(page, "隐藏")
        await { control(page, "取消隐藏") != null }
        assertEquals(emptyList<String>(), othersSee())
        tap(page, "取消隐藏")
        await { control(page, "设为身份标识") != null }
        assertEquals(listOf("20002"), othersSee())
        tap(page, "设为身份标识")
        control(page, "确定更换")?.let { tap(page, "确定更换") }
        await { control(page, "当前身份标识") != null }
        assertTrue(UserSession.post("/app/v2/circle/user", "type=2", token).asJsonObject["list"].asJsonArray.single().asJsonObject["showSchoolLabel"].asBoolean)
        tap(page, "更多")
        tap(page, "退出圈子")
        await { "20002" !in othersSee() }
        assertEquals(emptyList<String>(), othersSee())
    }

    /** K5: on my circles page's 我关注的, the words 学校圈, 机构圈 and 全部 list my followed circles of type "0", of type "1" and all; the touched one is selected and draws apart. */
    @Test
    fun followedCirclesByTheirTypeWords() {
        val token = signIn("13800000231")
        listOf("20001", "20002", "30002").forEach { UserSession.post("/app/v1/circle/actions", "circleId=$it&actions=1", token) }
        val from = host()
        UserCircleActivity.start(from)
        val page = opened(from) as UserCircleActivity
        StartScreens().tap(page.window.decorView, "我关注的")
        await { page.supportFragmentManager.fragments.any { it is UserCircleFragment } }
        val tabs = page.supportFragmentManager.fragments.filterIsInstance<UserCircleFragment>().single().binding
        fun listed() = StartScreens().texts(tabs.recyclerView).filter { it in listOf("启明国际学校", "明德实验中学", "留学申请交流") }
        StartScreens().tap(page.window.decorView, "学校圈")
        await { listed() == listOf("启明国际学校") }
        assertEquals(listOf("启明国际学校"), listed())
        assertFalse(tabs.footerText.isEnabled)
        assertEquals(page.getColor(R.color.circle_text_selected), tabs.footerText.currentTextColor)
        assertNotEquals(tabs.subtitleText.currentTextColor, tabs.footerText.currentTextColor)
        StartScreens().tap(page.window.decorView, "机构圈")
        await { listed() == listOf("明德实验中学") }
        assertEquals(listOf("明德实验中学"), listed())
        StartScreens().tap(page.window.decorView, "全部")
        await { listed().size == 3 }
        assertEquals(listOf("启明国际学校", "明德实验中学", "留学申请交流"), listed())
    }

    /** K5: my circles page, recreated on its 我关注的 tab as on a rotation, lists my followed circle again. */
    @Test
    fun followedCirclesListedAgainWhenRecreated() {
        val token = signIn("13800000234")
        UserSession.post("/app/v1/circle/actions", "circleId=20001&actions=1", token)
        val from = host()
        UserCircleActivity.start(from)
        val screen = pages.open(Robolectric.buildActivity(UserCircleActivity::class.java, shadowOf(from).nextStartedActivity)).visible()
        StartScreens().tap(screen.get().window.decorView, "我关注的")
        await { screen.get().supportFragmentManager.fragments.any { it is UserCircleFragment } }
        screen.recreate()
        fun listed() = screen.get().supportFragmentManager.fragments.filterIsInstance<UserCircleFragment>().singleOrNull()
            ?.binding?.recyclerView?.let { StartScreens().texts(it) }.orEmpty()
        await { "启明国际学校" in listed() }
        assertTrue(listed().toString(), "启明国际学校" in listed())
    }

    /** K8: the circle main page's hot tab lists the posts of my circles; its subtitle counts the joined ones, here all of them. */
    @Test
    fun circleMainPageListsMyCirclesPosts() {
        val token = signIn("13800000209")
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val circle = CircleViewModel().apply { circleId = "30002"; loadCircleInfo() }
        await { circle.circleInfo.value != null }
        runBlocking { circle.performAction("2") }
        val page = show(CircleRouter.getCircleFragment())
        await { posts(page.window.decorView).isNotEmpty() }
        // Waits out a second first-page load, which would show the post twice.
        await(5) { posts(page.window.decorView).size > 1 }
        assertEquals(listOf("40003"), posts(page.window.decorView))
        assertEquals("已加入 1", page.findViewById<TextView>(R.id.subtitleView).text.toString())
    }

    /** K3, K5: joining a circle from its page's view model puts it among my joined circles; quitting takes it out. */
    @Test
    fun joinedCirclesFollowJoinAndQuit() {
        signIn("13800000204")
        val page = CircleViewModel().apply { circleId = "30002" }
        page.loadCircleInfo()
        await { page.circleInfo.value != null }
        assertEquals(true, runBlocking { page.performAction("2") })
        await { page.circleInfo.value?.hasJoined == true }
        assertTrue(page.requireCircle().hasJoined)

        val mine = UserCircleViewModel()
        mine.setSearchParams(UserCircleViewModel.CircleType.QuitType)
        mine.getCircleJoined()
        await { mine.getJoinedState().isSuccess }
        assertEquals(listOf("30002"), mine.getJoinedState().getData()!!.map { it.circleId })

        mine.quitCircle("30002", "2")
        await { mine.getJoinedState().getData()?.isEmpty() == true }
        assertTrue(mine.getJoinedState().getData()!!.isEmpty())
    }

    /** K3: on a school circle's page, the join sheet's 前往加入圈子 opens the verification for that circle's school, its 学校 field showing the school. */
    @Test
    fun schoolCircleJoinOpensItsSchoolVerification() {
        signIn("13800000241")
        val page = circlePage("20001")
        tap(page, "前往加入圈子")
        await { shadowOf(page).peekNextStartedActivity() != null }
        val auth = shadowOf(page).nextStartedActivity
        assertEquals(SchoolAuthActivity::class.java.name, auth.component?.className)
        assertEquals(listOf("20001", "启明国际学校", null), listOf("schoolId", "schoolName", "role").map { auth.getStringExtra(it) })
        val verification = pages.open(Robolectric.buildActivity(SchoolAuthActivity::class.java, auth)).visible().get().window.decorView
        await { "启明国际学校" in composeTexts(verification) }
        assertTrue(composeTexts(verification).toString(), "启明国际学校" in composeTexts(verification))
    }

    /** K3: on the square's 圈子 tab, a user in no circle touches 加入 on 启明国际学校's hot card: the verification opens for that circle's school. */
    @Test
    fun hotCircleJoinOpensItsSchoolVerification() {
        val home = StartScreens(pages = pages).signedInHome("13800000242").second
        // A click, not a touch: the tab strip's scroll to its selected title never ends here (no frame is drawn), so its scroll view takes each touch.
        StartScreens().findText(home.window.decorView) { it == "圈子" }!!.performClick()
        await { control(home, "启明国际学校") != null }
        control(home, "启明国际学校")!!.children.single { it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf("加入") }
            .config[SemanticsActions.OnClick].action!!()
        await { shadowOf(home).peekNextStartedActivity() != null }
        val auth = shadowOf(home).nextStartedActivity
        assertEquals(SchoolAuthActivity::class.java.name, auth.component?.className)
        assertEquals(listOf("20001", "启明国际学校"), listOf("schoolId", "schoolName").map { auth.getStringExtra(it) })
    }

    /** K7: from the 圈子 tab, 留学申请交流's page → its 圈友 entry: a touch on a member's 关注 follows them, as the stand-in records. */
    @Test
    fun circleMemberFollowedFromItsRow() {
        val (memberToken, memberId) = UserSession.signIn("13800000251")
        UserSession.post("/app/v1/circle/actions", "circleId=30002&actions=2", memberToken)
        val (token, home) = StartScreens(pages = pages).signedInHome("13800000252")
        StartScreens().findText(home.window.decorView) { it == "圈子" }!!.performClick()
        await { control(home, "留学申请交流") != null }
        control(home, "留学申请交流")!!.config[SemanticsActions.OnClick].action!!()
        val page = opened(home) as CircleActivity
        await { page.binding.titleText.text.toString() == "留学申请交流" }
        StartScreens().tap(page.binding.statsLayout)
        val members = opened(page) as CircleMemberActivity
        fun button() = members.supportFragmentManager.fragments.filterIsInstance<CircleMemberFragment>().firstOrNull { it.isResumed }?.binding?.recyclerView
            ?.let { list -> (list.adapter as UserListAdapter).data.indexOfFirst { it.userId == memberId }.takeIf { it >= 0 }?.let(list::findViewHolderForAdapterPosition) }
            ?.itemView?.findViewById<TextView>(R.id.followButton)
        await { button()?.isShown == true }
        assertEquals("关注", button()!!.text.toString())
        StartScreens().tap(button()!!)
        await { button()?.text?.toString() == "已关注" }
        assertEquals("已关注", button()!!.text.toString())
        val followed = UserSession.post("/app/v1/user/follow/my-follow", "userType=0", token).asJsonObject["list"].asJsonArray
        assertEquals(listOf(memberId), followed.map { it.asJsonObject["userId"].asString })
    }

    /** K6: following a recommended circle from the follow list turns its badge to followed and puts it among my circles. */
    @Test
    fun followRecommendedCircle() {
        signIn("13800000205")
        val activity = pages.open(Robolectric.buildActivity(AppCompatActivity::class.java)).visible().get()
        val fragment = FollowRecommendCircleFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.recyclerView
        fun row() = (list.adapter as FollowRecommendCircleAdapter).data.indexOfFirst { it.circleId == "20002" }
            .takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        await { row() != null }
        val badge = row()!!.findViewById<TextView>(R.id.tv_circle_status)
        assertEquals("关注", badge.text.toString())

        badge.performClick()
        await { badge.text.toString() == "已关注" }
        assertEquals("已关注", badge.text.toString())
        val mine = MainCircleViewModel().apply { loadMyCircles() }
        await { mine.myCirclesLiveData.value != null }
        assertEquals("1", mine.myCirclesLiveData.value!!.single { it.circleId == "20002" }.actionStatus)
    }
}
