package user

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.model.ConversationType
import com.renvator.module_mesg.ui.chat.ChatActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_user.ui.user.follow.LookUserFollowAndFansActivity
import com.renvator.module_user.ui.user.follow.UserFansListFragment
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageActivity
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageFragment
import org.robolectric.Shadows.shadowOf
import com.renvator.module_common.manager.UserManager
import com.renvator.ads.AdResourceIds
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_mesg.ui.setting.privatechat.PrivateChatSettingActivity
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.renvator.module_user.ui.user.homepage.mypage.MyLikePageActivity
import com.renvator.module_user.ui.user.homepage.person.UserMainFragment
import com.renvator.module_user.ui.user.modify.ModifyUserInfoActivity
import com.renvator.school.awaitSchool
import com.talvirel.module_im.model.ConversationInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_user.ui.user.setting.SettingMainActivity
import com.talvirel.module_login.ui.CarrierHostActivity
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import com.renvator.module_user.widget.dialog.UserSearchPostDialog
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn
import app.util.ClipboardUtil
import com.renvator.module_common.services.UserService
import com.renvator.newer.NewerActivity
import com.renvator.event.awaitMain
import com.renvator.event.Screens
import com.google.gson.Gson
import com.talvirel.module_core.common.ui.report.CoreReportActivity
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.renvator.module_common.data.response.UserDetailInfoResponse

/** What needs the app's own Application (its Hilt entry points): the "me" tab and its post cards, sharing it and its silent account refresh and newcomer-guide prompt, another user's profile, logging out, blocking a user, the login check before an action. */
@RunWith(RobolectricTestRunner::class)
class UserServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    @After
    fun signOut() = StartScreens.signOut()

    /** Signs [mobile] in, starts the app into the home shell and selects its "me" tab. */
    private fun meTab(mobile: String): Pair<String, UserMainFragment> {
        val (token, home) = StartScreens(pages = pages).signedInHome(mobile)
        home.mBind.bottomNavigation.setSelectedPosition(2)
        fun me(fm: FragmentManager): UserMainFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? UserMainFragment ?: me(it.childFragmentManager) }
        return token to me(home.supportFragmentManager)!!
    }

    /** The "me" tab on a phone's screen (on the default 470 dp one my banner lies below the screen): my header, my banner, which its close image closes, and my tabs; once a finger pushes the header up, a row of my 评论 tab shows whole below it, its time and counts in one line, its reply count that of the replies it has; beside the tabs, the search entry. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun meTabShowsHeaderAndTabs() {
        val other = signIn("13800000811").first
        val mine = signIn("13800000801").first
        val itemId = post("/content/v1/item/publish", """{"content":"开放日见"}""", mine, "application/json").asString
        val commentId = post("/content/v1/item/comment/publish", "itemId=$itemId&content=我也去", mine).asJsonObject["id"].asString
        post("/content/v1/item/comment/publish", "itemId=$itemId&parentId=$commentId&content=几点到", other)
        val (token, fragment) = meTab("13800000801")
        fun titles() = (fragment.binding.magicIndicator.navigator as? CommonNavigator)?.let { nav ->
            (0 until nav.adapter.count).map { (nav.getPagerTitleView(it) as LinePagerTitleView).text.toString() }
        }.orEmpty()
        awaitSchool { titles().isNotEmpty() }
        val served = post("/app/v1/user/center/me/home", "", token).asJsonObject["userHomePageVO"].asJsonObject
        val header = fragment.binding.headerComponent
        assertEquals(served["userName"].asString, header.ageText.text.toString())
        assertEquals("ID: " + served["accountNo"].asString, header.majorText.text.toString())
        assertEquals(listOf("发布", "评论", "匿名", "草稿"), titles())
        // My banner's close image draws, and a touch on it closes the banner, which the server then serves no more.
        val screens = StartScreens()
        val ads = fragment.binding.linearLayout
        awaitSchool { ads.findViewById<View>(AdResourceIds.ViewIds.coverImageView)?.isShown == true }
        val close = ads.findViewById<ImageView>(AdResourceIds.ViewIds.coverImageView)
        assertNotNull("the banner's close image draws nothing", close.drawable)
        screens.tap(close)
        assertNull("the banner stays", ads.findViewById<View>(AdResourceIds.ViewIds.bannerView))
        awaitSchool { post("/content/v1/ad/list", "slotType=PROFILE_BANNER", token).asJsonArray.isEmpty }
        assertTrue(post("/content/v1/ad/list", "slotType=PROFILE_BANNER", token).asJsonArray.isEmpty)
        // The counts carry their words, and the edit button its own: a tap on it opens the edit-profile hub.
        assertTrue(screens.texts(header.root).containsAll(listOf("关注", "粉丝", "收藏")))
        screens.tap(header.root, "编辑资料")
        val started = generateSequence { shadowOf(fragment.requireActivity()).nextStartedActivity }.map { it.component?.className }
        assertTrue(ModifyUserInfoActivity::class.java.name in started.toList())

        val page = fragment.requireView()
        repeat(3) { swipeUp(page) }
        screens.tap(fragment.binding.magicIndicator, "评论")
        awaitSchool { screens.findText(page) { it == "我也去" } != null }
        val row = generateSequence(screens.findText(page) { it == "我也去" }) { it.parent as? View }.first { it.parent is RecyclerView }
        val shown = android.graphics.Rect()
        assertTrue("the row is cut", row.getGlobalVisibleRect(shown) && shown.height() == row.height)
        val headerBottom = IntArray(2).also { fragment.binding.headerTitleLayout.root.getLocationOnScreen(it) }[1] + fragment.binding.headerTitleLayout.root.height
        assertTrue("the row is under the header", shown.top >= headerBottom)
        fun line(id: Int) = row.findViewById<View>(id).let { IntArray(2).also { at -> it.getLocationOnScreen(at) }[1].let { top -> top until top + it.height } }
        assertTrue("time and likes are not in one line", line(com.renvator.bujuan.R.id.tvTime).intersect(line(com.renvator.bujuan.R.id.tvCountLike)).isNotEmpty())
        assertEquals("1", row.findViewById<TextView>(com.renvator.bujuan.R.id.tvCountReply).text.toString())
        // The search entry: the search image beside the tabs opens the search sheet.
        screens.tap(fragment.binding.imageView)
        assertTrue(ShadowDialog.getLatestDialog().let { it is UserSearchPostDialog && it.isShowing })
    }

    /** Reached by touches from the home shell: a touch on the words of a card in my 发布 list opens that post, and a touch on the card's 分享 shows the share sheet. */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi")
    fun myPostCardOpensItsPostAndItsShareShowsTheSheet() {
        val itemId = post("/content/v1/item/publish", """{"content":"招生简章到了"}""", signIn("13800000807").first, "application/json").asString
        val screens = StartScreens(pages = pages)
        val home = screens.signedInHome("13800000807").second
        screens.tap(home.window.decorView, "我的")
        fun words() = screens.findText(home.window.decorView) { it == "招生简章到了" }
        awaitMain { (words()?.height ?: 0) > 0 }
        swipeUp(home.window.decorView) // the card first lies under the bottom bar, which takes a touch there
        val card = generateSequence(words()) { it.parent as? View }.first { it.parent is RecyclerView }
        screens.tap(words()!!)
        awaitMain { shadowOf(home).peekNextStartedActivity() != null }
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(CorePostDetailsActivity::class.java.name, opened?.component?.className)
        assertEquals(itemId, opened.getParcelableExtra<CorePostItemResponse>(CorePostDetailsActivity.POST_ITEM_DTO_KEY)?.itemId)
        screens.tap(card, "分享")
        assertTrue("no share sheet", screens.popup()?.let { "私信好友" in screens.texts(it) } == true)
    }

    /** Drags a finger up across [view], from low in it to high in it. */
    private fun swipeUp(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val from = at[1] + view.height * 0.8f
        val to = at[1] + view.height * 0.2f
        val time = android.os.SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0))
        (1..10).forEach { view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + it * 16L, MotionEvent.ACTION_MOVE, x, from + (to - from) * it / 10, 0)) }
        view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 176, MotionEvent.ACTION_UP, x, to, 0))
        idle()
    }

    /** The "me" tab's share sheet copies my profile's share link. */
    @Test
    fun profileLinkIsCopiedFromTheShareSheet() {
        val fragment = meTab("13800000883").second
        awaitSchool { fragment.binding.headerComponent.ageText.text.isNotEmpty() }
        fragment.binding.headerTitleLayout.moreIcon.performClick()
        awaitMain { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(res.ResourceIds.Id.rv_operation)?.run { measure(0, 0); layout(0, 0, 1080, 400); findViewHolderForAdapterPosition(0) } != null }
        val operations = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(res.ResourceIds.Id.rv_operation)
        operations.measure(0, 0); operations.layout(0, 0, 1080, 400)
        operations.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val app = RuntimeEnvironment.getApplication()
        awaitSchool { ClipboardUtil.readText(app) != null }
        assertEquals(true, ClipboardUtil.readText(app)?.startsWith("User https://m.shareapp.example/"))
    }

    /** The "me" tab's refresh (what its pull-to-refresh runs) reloads the signed-in account's cached detail. */
    @Test
    fun pullToRefreshReloadsMyAccount() {
        val (token, fragment) = meTab("13800000802")
        awaitSchool { fragment.binding.headerComponent.ageText.text.isNotEmpty() } // the tab's first load has ended: answered after the refresh, it put the old name back
        post("/app/v1/user/center/edit", """{"userName":"改名0802"}""", token, "application/json")
        fragment.refreshAll()
        awaitSchool { UserManager.getUserName() == "改名0802" }
        assertEquals("改名0802", UserManager.getUserName())
    }

    /** The account notice's silent refresh (UserService.handleUserCode) reloads a new user's account and opens the newcomer guide over the top page. */
    @Test
    fun silentRefreshOpensTheGuideForANewUser() {
        val token = signIn("13800000885").first
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        val top = pages.open(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity::class.java)).get()
        UserService.handleUserCode(1)
        awaitMain { shadowOf(top).peekNextStartedActivity() != null }
        assertEquals(NewerActivity::class.java.name, shadowOf(top).nextStartedActivity.component!!.className)
    }

    /** The private chat's settings (messaging 16), reached by the chat's 更多 image, report the other user for a picked reason, and block them after the block dialog's confirm. */
    @Test
    fun privateChatSettingsBlockTheUser() {
        val other = signIn("13800000804").second
        val token = signIn("13800000803").first
        val intent = Intent(RuntimeEnvironment.getApplication(), ChatActivity::class.java)
            .putExtra(ChatActivity.EXTRA_CONVERSATION_INFO, ConversationInfo(conversationId = "c2c_$other", type = ConversationType.C2C, userId = other))
        val chat = pages.open(Robolectric.buildActivity(ChatActivity::class.java, intent)).get()
        val more = chat.findViewById<ImageView>(com.renvator.bujuan.R.id.more_icon)
        assertNotNull("the chat's 更多 image draws", more.drawable)
        val screens = StartScreens()
        screens.tap(more)
        val activity = pages.open(Robolectric.buildActivity(PrivateChatSettingActivity::class.java, shadowOf(chat).nextStartedActivity)).get()
        listOf("聊天设置", "备注名", "搜索聊天记录", "置顶聊天", "消息免打扰", "清空聊天记录", "举报")
            .forEach { assertNotNull(it, screens.findText(activity.window.decorView) { t -> t == it }) }
        // 举报 lists the user-report reasons; a picked one enables 提交, and the page closes once the server has the report.
        screens.tap(activity.window.decorView, "举报")
        val report = pages.open(Robolectric.buildActivity(CoreReportActivity::class.java, shadowOf(activity).nextStartedActivity)).get()
        awaitMain { screens.findText(report.window.decorView) { it == "骚扰他人" } != null }
        screens.tap(report.window.decorView, "骚扰他人")
        idle()
        val picked = (screens.findText(report.window.decorView) { it == "骚扰他人" }!!.parent as View).findViewById<View>(app.resources4.R.Id.icon_image)
        assertTrue("the picked reason shows its tick", picked.isShown && picked.height > 0)
        val submit = screens.findText(report.window.decorView) { it == "提交" } as TextView
        assertTrue("提交 is enabled and its white word shows on its own colour", submit.isEnabled && screens.standsOut(submit))
        screens.tap(submit)
        awaitMain { report.isFinishing }
        assertTrue(report.isFinishing)
        screens.tap(activity.window.decorView, "拉黑")
        val popup = ShadowDialog.getLatestDialog().window!!.decorView
        listOf(userres.R.id.block_title, userres.R.id.block_message).forEach { assertTrue(popup.findViewById<TextView>(it).text.isNotBlank()) }
        popup.findViewById<View>(userres.R.id.btn_block_confirm).performClick()
        awaitMain { !post("/app/v1/user/block/list", "pageSize=10", token).asJsonObject.getAsJsonArray("list").isEmpty }
        val blocked = post("/app/v1/user/block/list", "pageSize=10", token).asJsonObject.getAsJsonArray("list")
        assertEquals(listOf(other), blocked.map { it.asJsonObject["userId"].asString })
    }

    /** Opens my fans list, [other] being my only fan, with the app counting me as logged in or not; returns the page and the list. */
    private fun myFans(other: String, me: String, loggedIn: Boolean): Pair<LookUserFollowAndFansActivity, RecyclerView> {
        val otherToken = signIn(other).first
        signIn(me).second.let { post("/app/v1/user/follow/action", "followedId=$it", otherToken) }
        UserManager.setLoggedIn(loggedIn)
        val intent = Intent(RuntimeEnvironment.getApplication(), LookUserFollowAndFansActivity::class.java)
            .putExtra("cru_user_tab_index_key", LookUserFollowAndFansActivity.TAB_FANS)
        val fans = pages.open(Robolectric.buildActivity(LookUserFollowAndFansActivity::class.java, intent)).get()
        awaitMain {
            fans.supportFragmentManager.fragments.any { it is UserFansListFragment && it.view?.findViewById<RecyclerView>(com.talvirel.module_user.R.id.common_recycler_view)?.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null }
        }
        val page = fans.supportFragmentManager.fragments.first { it is UserFansListFragment }.requireView()
        val list = page.findViewById<RecyclerView>(com.talvirel.module_user.R.id.common_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return fans to list
    }

    /** Tapping a fan in my fans list opens their profile with their name, their tabs (the post list below them with a height; their comments, which offer a visitor no 取消公开) and the quick entries that their privacy leaves: their likes open as "TA 的喜欢", their hidden favourites show no entry; shown again, they open as "TA 的收藏". */
    @Test
    fun fanRowOpensTheirProfile() {
        val (fanToken, fanId) = signIn("13800000805")
        post("/app/v1/user/config/privacy", """{"myCollect":true}""", fanToken, "application/json")
        val itemId = post("/content/v1/item/publish", """{"content":"招生说明会"}""", fanToken, "application/json").asString
        post("/content/v1/item/comment/publish", "itemId=$itemId&content=会后见", fanToken)
        val list = myFans("13800000805", "13800000806", loggedIn = true).second
        fun profile(): Pair<OtherPeopleHomePageActivity, OtherPeopleHomePageFragment> {
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            awaitMain { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            val profile = pages.open(Robolectric.buildActivity(OtherPeopleHomePageActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)).get()
            awaitMain {
                profile.supportFragmentManager.fragments.any { it is OtherPeopleHomePageFragment && it.view != null && ((it.binding.magicIndicator.navigator as? CommonNavigator)?.adapter?.count ?: 0) > 0 }
            }
            return profile to profile.supportFragmentManager.fragments.first { it is OtherPeopleHomePageFragment } as OtherPeopleHomePageFragment
        }
        val (profile, fragment) = profile()
        assertEquals("用户0805", fragment.binding.headerComponentLayout.nicknameText.text.toString())
        val nav = fragment.binding.magicIndicator.navigator as? CommonNavigator
        assertEquals(listOf("发布", "评论"), nav?.let { (0 until it.adapter.count).map { i -> (it.getPagerTitleView(i) as LinePagerTitleView).text.toString() } })
        assertTrue("their post list has no height", fragment.binding.viewPager.isShown && fragment.binding.viewPager.height > 0)
        fragment.binding.viewPager.currentItem = 1
        val screens = StartScreens()
        awaitMain { screens.findText(profile.window.decorView) { it.contains("会后见") } != null }
        assertNotNull(screens.findText(profile.window.decorView) { it.contains("会后见") })
        assertEquals(null, screens.findText(profile.window.decorView) { it == "取消公开" })
        val entries = fragment.binding.circleAndGroupComponent
        assertEquals(View.GONE, entries.findViewById<View>(com.renvator.bujuan.R.id.entry_five).visibility)
        entries.findViewById<View>(com.renvator.bujuan.R.id.entry_four).performClick()
        val likes = shadowOf(profile).nextStartedActivity
        assertEquals(MyLikePageActivity::class.java.name, likes.component!!.className)
        assertEquals(fanId, likes.getStringExtra(MyLikePageActivity.EXTRA_USER_ID))
        assertEquals("TA 的喜欢", pages.open(Robolectric.buildActivity(MyLikePageActivity::class.java, likes)).get().binding.emptyText.text.toString())
        post("/app/v1/user/config/privacy", """{"myCollect":false}""", fanToken, "application/json")
        val (again, shown) = profile()
        shown.binding.circleAndGroupComponent.findViewById<View>(com.renvator.bujuan.R.id.entry_five).performClick()
        val favourites = pages.open(Robolectric.buildActivity(MyCollectionPageActivity::class.java, shadowOf(again).nextStartedActivity)).get()
        assertEquals("TA 的收藏", favourites.binding.emptyText.text.toString())
    }

    /** While the app counts me as logged out, following a fan back is held and the login opens instead. */
    @Test
    fun loggedOutFollowBackOpensTheLogin() {
        val (fans, list) = myFans("13800000881", "13800000882", loggedIn = false)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(com.talvirel.module_user.R.id.followButton).performClick()
        awaitMain { shadowOf(fans).peekNextStartedActivity() != null }
        assertEquals(CarrierHostActivity::class.java.name, shadowOf(fans).nextStartedActivity.component!!.className)
        assertEquals(0, post("/app/v1/user/follow/my-follow", "userType=0", OAuth2Manager.getAccessToken()).asJsonObject.getAsJsonArray("list").size())
    }

    /** Logging out from settings, once confirmed, ends the session on the server and in the app. */
    @Test
    fun confirmedLogoutEndsTheSession() {
        val token = signIn("13800000875").first
        val settings = pages.open(Robolectric.buildActivity(SettingMainActivity::class.java)).get()
        settings.findViewById<View>(res.R.id.tv_logout).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(userres.R.id.pop_text).performClick()
        awaitMain { OAuth2Manager.getAccessToken() == "" && runCatching { post("/app/v1/user/center/detail", "", token) }.isFailure }
        assertThrows(java.io.IOException::class.java) { post("/app/v1/user/center/detail", "", token) }
        assertEquals("", OAuth2Manager.getAccessToken())
    }
}
