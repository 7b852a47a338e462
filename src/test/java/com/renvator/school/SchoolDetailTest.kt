package com.renvator.school

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.admission.recommendPostKey
import app.util.ClipboardUtil
import com.google.gson.Gson
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.renvator.event.Screens
import com.renvator.event.composeTexts
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_user.ui.user.homepage.mypage.CollectionTab
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.talvirel.module_core.post.ui.publish.PublishActivity
import com.talvirel.module_im.model.ConversationInfo
import res.ResourceIds
import com.renvator.school.data.vm.SchoolDetailState
import com.renvator.school.data.vm.SchoolDetailVM
import com.renvator.school.ui.compare.SchoolCompareActivity
import com.renvator.school.ui.compare.SchoolCompareState
import com.renvator.school.ui.compare.SchoolCompareViewModel
import com.renvator.school.ui.favorite.FavoriteState
import com.renvator.school.ui.favorite.SchoolFavoriteActivity
import com.renvator.school.ui.favorite.SchoolFavoriteViewModel
import com.renvator.school.ui.list.SchoolListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import start.StartScreens
import user.UserSession
import java.time.Duration

/**
 * The Compose nodes under [view], laid out first as a frame does (Compose lays out a change, such as a list's new rows,
 * when the screen is drawn, which Robolectric leaves out); [merged] joins a control's texts into it, as a user sees it.
 */
internal fun nodes(view: View, merged: Boolean): List<SemanticsNode> = when (view) {
    is RootForTest -> view.run { measureAndLayoutForTest(); semanticsOwner.getAllSemanticsNodes(merged) }
    is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it), merged) }
    else -> emptyList()
}

/** The controls under [view] that show [label], left to right. */
internal fun controls(view: View, label: String) = nodes(view, true)
    .filter { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
    .sortedBy { it.boundsInRoot.left }

internal fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!()

@RunWith(RobolectricTestRunner::class)
class SchoolDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    private fun openDetail() = pages.openSchoolScreen(SchoolDetailActivity::class.java, SchoolDetailVM::class.java, { putExtra("schoolId", 20001L).putExtra("schoolName", "启明") }) {
        it.uiStateFlow.value is SchoolDetailState.Success
    }

    /** S6 + S7: 对比 on the detail bar puts the school in the server's compare pool and opens the compare page, which shows it. */
    @Test
    fun compareFromTheDetailBar() {
        signInUser("13800000142")
        openDetail().onComparisonTap()
        awaitSchool { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        assertEquals(SchoolCompareActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val compare = pages.openSchoolScreen(SchoolCompareActivity::class.java, SchoolCompareViewModel::class.java) { it.state.value is SchoolCompareState.SuccessState }
        assertEquals(listOf(20001L), (compare.state.value as SchoolCompareState.SuccessState).items.map { it.schoolId })
    }

    /** S3 + S4 + S5: the detail page opened for a school shows its sections; 收藏 saves it on the server, and my favourites page then lists it. */
    @Test
    fun detailShowsAndCollectSavesTheSchool() {
        signInUser("13800000141")
        val vm = openDetail()
        val state = vm.uiStateFlow.value as SchoolDetailState.Success
        assertEquals("启明国际学校", state.response.header.name)
        assertTrue(!state.response.bottomBar.isCollected && state.sections.size > 1)

        vm.onCollectToggle()
        awaitSchool { UserSession.post("/app/v1/school-wiki/favorite/page", "current=1&size=20", OAuth2Manager.getAccessToken()).asJsonObject["total"].asInt == 1 }
        val favourites = pages.openSchoolScreen(SchoolFavoriteActivity::class.java, SchoolFavoriteViewModel::class.java) { it.listStateFlow.value is FavoriteState.Success }
        assertEquals(listOf("20001"), (favourites.listStateFlow.value as FavoriteState.Success).items.map { it.id })
    }

    /** S4: un-collecting a saved school on its page cancels it on the server; closing the page drops it from an open favourites list. */
    @Test
    fun uncollectDropsTheSchoolFromFavourites() {
        val token = UserSession.signIn("13800000174").first
        UserSession.post("/app/v1/school-wiki/favorite", "schoolWikiId=20001", token)
        val favourites = pages.openSchoolScreen(SchoolFavoriteActivity::class.java, SchoolFavoriteViewModel::class.java) { it.listStateFlow.value is FavoriteState.Success }
        val saved = { (favourites.listStateFlow.value as FavoriteState.Success).items.map { it.id } }
        assertEquals(listOf("20001"), saved())
        val intent = Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity::class.java).putExtra("schoolId", 20001L)
        val page = pages.open(Robolectric.buildActivity(SchoolDetailActivity::class.java, intent))
        val vm = ViewModelProvider(page.get() as ComponentActivity)[SchoolDetailVM::class.java]
        awaitSchool { vm.uiStateFlow.value is SchoolDetailState.Success }
        vm.onCollectToggle()
        val onServer = { UserSession.post("/app/v1/school-wiki/favorite/page", "current=1&size=20", token).asJsonObject["total"].asInt }
        // The page's own request ends too: closed while it runs, the page takes its unsave back (the request's failure path) and tells no list.
        awaitSchool { onServer() == 0 && ShadowLog.getLogsForTag(SchoolDetailVM.TAG).any { it.msg == "collect toggle success, target=false" } }
        page.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        awaitSchool { saved().isEmpty() }
        assertEquals(0 to emptyList<String>(), onServer() to saved())
    }

    /** S5: the schools tab of my collection page lists my favourite schools. */
    @Test
    fun collectionPageSchoolsTabListsFavourites() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val (token, myId) = UserSession.signIn("13800000175")
        UserSession.post("/app/v1/school-wiki/favorite", "schoolWikiId=20002", token)
        val host = pages.open(Robolectric.buildActivity(Activity::class.java)).get()
        MyCollectionPageActivity.launch(host, myId, CollectionTab.SCHOOL)
        val page = pages.open(Robolectric.buildActivity(MyCollectionPageActivity::class.java, shadowOf(host).nextStartedActivity))
        val decor = page.get().window.decorView
        // In the page's fixed-size pager Compose lays the list out when the screen is drawn, which Robolectric's frames leave out.
        awaitSchool { decor.draw(android.graphics.Canvas()); composeTexts(decor).contains("明德实验中学") }
        assertTrue(composeTexts(decor).toString(), composeTexts(decor).contains("明德实验中学"))
    }

    /** The Compose list under [view] that scrolls to an index (the detail page's sections and posts). */
    private fun lazyList(view: View) = nodes(view, false).firstOrNull { SemanticsActions.ScrollToIndex in it.config }

    /** S7: 钉在左侧 moves a school to the fixed left column; its 去更换 opens the school list for it, whose compare entry returns to the compare page. */
    @Test
    fun comparePinsAndReplacesASchool() {
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val token = UserSession.signIn("13800000190").first
        for (id in listOf(20001, 20002)) UserSession.post("/app/v1/school-wiki/compare/add", "schoolWikiId=$id", token)
        val page = pages.open(Robolectric.buildActivity(SchoolCompareActivity::class.java)).get()
        val decor = page.window.decorView
        awaitSchool { controls(decor, "钉在左侧").size == 2 }
        val right = (ViewModelProvider(page)[SchoolCompareViewModel::class.java].state.value as SchoolCompareState.SuccessState).items[1].schoolId
        controls(decor, "钉在左侧")[1].tap()
        awaitSchool { controls(decor, "已钉住").isNotEmpty() }
        controls(decor, "去更换")[0].tap()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val list = pages.open(Robolectric.buildActivity(SchoolListActivity::class.java, app.nextStartedActivity)).get()
        assertEquals(right, list.getCompareReplaceSchoolId())
        awaitSchool { controls(list.window.decorView, "学校对比").isNotEmpty() }
        controls(list.window.decorView, "学校对比")[0].tap()
        assertTrue(list.isFinishing)
        assertNotEquals(SchoolCompareActivity::class.java.name, app.nextStartedActivity?.component?.className)
    }

    /** S3: below its sections the detail page shows, as post cards, the posts that a search for the school's name finds. */
    @Test
    fun detailShowsRecommendedPosts() {
        // Frames come only as the clock moves, so no endless animation holds the looper busy.
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val intent = Intent(RuntimeEnvironment.getApplication(), SchoolDetailActivity::class.java).putExtra("schoolId", 20001L).putExtra("schoolName", "启明")
        val page = pages.open(Robolectric.buildActivity(SchoolDetailActivity::class.java, intent))
        val vm = ViewModelProvider(page.get() as ComponentActivity)[SchoolDetailVM::class.java]
        val decor = page.get().window.decorView
        awaitSchool { vm.recommendStateFlow.value.items.isNotEmpty() && lazyList(decor) != null }
        // The posts follow the top spacer and the sections; once the list holds the first of them (it takes new rows on a frame), it scrolls it in.
        val sections = (vm.uiStateFlow.value as SchoolDetailState.Success).sections.size
        awaitSchool { lazyList(decor)!!.config[SemanticsProperties.IndexForKey](recommendPostKey(vm.recommendStateFlow.value.items[0].itemId, 0)) == sections + 1 }
        lazyList(decor)!!.config[SemanticsActions.ScrollToIndex].action!!(sections + 1)
        val screens = StartScreens()
        awaitSchool { screens.findText(decor) { it == "启明国际学校开放日报名" } != null }
        assertNotNull(screens.findText(decor) { it == "启明国际学校开放日报名" })
    }

    /** S8: 分享 on the detail page opens the share sheet; its copy link puts the school's share link on the clipboard. */
    @Test
    fun shareSheetCopiesTheSchoolLink() {
        signInUser("13800000172")
        openDetail().onShareTap()
        awaitSchool { ShadowDialog.getLatestDialog()?.isShowing == true }
        val operations = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(ResourceIds.Id.rv_operation)
        operations.measure(0, 0); operations.layout(0, 0, 1000, 300)
        operations.getChildAt(0).performClick()
        val app = RuntimeEnvironment.getApplication()
        awaitSchool { ClipboardUtil.readText(app) != null }
        assertTrue(ClipboardUtil.readText(app).toString(), ClipboardUtil.readText(app)!!.startsWith("SchoolWiki https://m.shareapp.example/"))
    }

    /** S9: 去咨询 opens the chat with the school's account; the ask pill opens the publisher with the school and 择校随手问 as topics. */
    @Test
    fun consultAndAskFromTheSchoolPage() {
        val (token, _) = UserSession.signIn("13800000173")
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101200801011234&name=林", token)
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        try {
            val vm = openDetail()
            val response = (vm.uiStateFlow.value as SchoolDetailState.Success).response
            val app = shadowOf(RuntimeEnvironment.getApplication())
            vm.onAccountTap(response.account!!, response.header.name)
            awaitSchool { app.peekNextStartedActivity() != null }
            val chat = app.nextStartedActivity
            assertEquals(ChatActivity::class.java.name, chat.component!!.className)
            assertEquals("10003", chat.getParcelableExtra<ConversationInfo>(ChatActivity.EXTRA_CONVERSATION_INFO)!!.userId)
            vm.onAskTap()
            awaitSchool { app.peekNextStartedActivity() != null }
            val publish = app.nextStartedActivity
            assertEquals(PublishActivity::class.java.name, publish.component!!.className)
            assertEquals(listOf("启明国际学校", "择校随手问"), publish.getStringArrayListExtra("topics"))
        } finally {
            UserManager.clearUserInfo()
        }
    }
}
