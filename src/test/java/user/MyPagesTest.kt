/*
 * Three tests that check the pages listing what a user liked, collected or published. markedPost
 * always signs in as the fixed author 13800000300, publishes a post, and marks it for the given
 * mobile. shown then waits on the single fragment of a given type until its list shows a row with
 * height, and returns the adapter's data. Activities are reached either through launch and the
 * started intent, or through signedInHome and taps on the tab labels. StartScreens.signOut runs
 * after each test, so every test starts signed out.
 */
package user

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.ui.user.homepage.comment.UserPublishCommentListFragment
import com.renvator.module_user.ui.user.homepage.mypage.CollectionTab
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.renvator.module_user.ui.user.homepage.mypage.MyLikePageActivity
import com.renvator.module_user.ui.user.homepage.topic.UserCollectionTopicListFragment
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.response.common.ActionCommentResp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import user.UserSession.post
import user.UserSession.signIn

/** My likes page and my favourites page list the posts (topics, comments) I liked or collected, in rows that show. */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /**
     * The page rule through which each activity under test is opened.
     */
    @get:Rule
    val pages = Screens()

    /**
     * Signs out after each test, because each test signs in with a mobile of its own.
     */
    @After
    fun signOut() = StartScreens.signOut()

    /** Publishes a post as another user and marks it with [actionType] (0 like, 1 collect) as [mobile]; returns my id and the post id. */
    private fun markedPost(mobile: String, actionType: String): Pair<String, String> {
        // The same author posts for every test, so that author's posts pile up, and the itemId is
        // what keeps the tests apart.
        val author = signIn("13800000300").first
        // Puts the mobile in the content so each post differs; the publish reply is the new item
        // id as a bare string.
        val itemId = post("/content/v1/item/publish", """{"content":"开放日见 $mobile"}""", author, "application/json").asString
        // Signs in as the marking user last, so the action below is sent with that user's token.
        val (token, myId) = signIn(mobile)
        post("/content/v1/item/action", "itemId=$itemId&actionType=$actionType", token)
        return myId to itemId
    }

    @Suppress("UNCHECKED_CAST")
    private inline fun <reified F : Fragment, T> shown(page: FragmentActivity, list: Int): List<T> {
        awaitMain {
            // singleOrNull gives null while no fragment of type F exists, or more than one does,
            // and so does a list whose first child has no height yet, so the wait goes on in each
            // case.
            page.supportFragmentManager.fragments.filterIsInstance<F>().singleOrNull()?.view?.findViewById<RecyclerView>(list)
                ?.let { it.isShown && (it.getChildAt(0)?.height ?: 0) > 0 } == true
        }
        val view = page.supportFragmentManager.fragments.filterIsInstance<F>().single().requireView().findViewById<RecyclerView>(list)
        // Makes the test fail with a clear message should the wait return while no row shows.
        assertTrue("the pager shows no row", view.isShown && (view.getChildAt(0)?.height ?: 0) > 0)
        return (view.adapter as BaseQuickAdapter<T, *>).data
    }

    /**
     * Lists the item ids in the post tab's list; both pages host UserPublishPostFragment.
     */
    private fun shownPosts(page: FragmentActivity) =
        shown<UserPublishPostFragment, CorePostItemResponse>(page, com.renvator.bujuan.R.id.recycler_view).map { it.itemId }

    @Test
    fun favouritesPageShowsMyCollectedPost() {
        val (myId, itemId) = markedPost("13800000301", "1")
        post("/content/v1/topic/favorite", "topicId=80102", signIn("13800000301").first)
        // A plain host activity, so that launch has something to start the page from; the page's
        // intent is then taken from the host's started activities.
        val host = pages.open(Robolectric.buildActivity(Activity::class.java)).get()
        MyCollectionPageActivity.launch(host, myId, CollectionTab.POST)
        // visible() gives the page a window and layout passes, which shown needs before its rows
        // get a height.
        val page = pages.open(Robolectric.buildActivity(MyCollectionPageActivity::class.java, shadowOf(host).nextStartedActivity)).visible().get()
        assertEquals(listOf(itemId), shownPosts(page))
        val topics = shown<UserCollectionTopicListFragment, TopicInfoResponse>(page, com.renvator.bujuan.R.id.commonRecyclerView)
        assertEquals(listOf("留学申请"), topics.map { it.topicTitle })
    }

    /** Reached from 我的 as a user goes; its 评论 tab shows the comment by another that I liked as theirs, with no 取消公开 (a SET_PRIVATE the server refuses). */
    @Test
    @Config(qualifiers = "w360dp-h720dp-xhdpi") // a phone's screen, where the 我的 page's quick entries show (on the default 470 dp one its header left them no height)
    fun likesPageShowsMyLikedPost() {
        // Action type 0 likes the post; the second value of the pair is the post id.
        val itemId = markedPost("13800000302", "0").second
        val commentId = post("/content/v1/item/comment/publish", "itemId=$itemId&content=同去看看", signIn("13800000300").first).asJsonObject["id"].asString
        val screens = StartScreens(pages = pages)
        val (token, home) = screens.signedInHome("13800000302")
        post("/content/v1/item/comment/operate", "commentId=$commentId&operationType=LIKE", token)
        screens.tap(home.window.decorView, "我的")
        // The 我的喜欢 entry is the parent of its label, and it stays null until the 我的 page has shown
        // it.
        fun likes() = screens.findText(home.window.decorView) { it == "我的喜欢" }?.parent as View?
        awaitMain { (likes()?.height ?: 0) > 0 }
        screens.tap(likes()!!)
        // follow returns the activity that the tap on the entry started.
        val page = screens.follow() as MyLikePageActivity
        assertEquals(listOf(itemId), shownPosts(page))
        screens.tap(page.binding.tabIndicator, "评论")
        val comments = shown<UserPublishCommentListFragment, ActionCommentResp>(page, com.renvator.bujuan.R.id.commonRecyclerView)
        assertEquals(listOf("同去看看"), comments.map { it.content })
        val list = page.supportFragmentManager.fragments.filterIsInstance<UserPublishCommentListFragment>().single().requireView()
        assertNull(screens.findText(list) { it == "取消公开" })
        assertNotNull("the row does not show its author", screens.findText(list) { it == "用户0300" })
    }

    /** In 我的 → 发布, a touch on my post card's 点赞 likes the post (the stand-in records it) and opens no page. */
    @Test
    @Config(qualifiers = "w360dp-h800dp-xhdpi") // a phone's screen that shows the first card's 点赞 above the home's tab bar
    fun likeOnMyPostCardLikesIt() {
        val screens = StartScreens(pages = pages)
        val (token, home) = screens.signedInHome("13800000303")
        // Publishes as the signed-in user, so the post appears under 我的 → 发布.
        val itemId = post("/content/v1/item/publish", """{"content":"招生简章到了"}""", token, "application/json").asString
        screens.tap(home.window.decorView, "我的")
        // Collects fragments at every depth, because the 发布 list sits in child fragment managers
        // under the home's own.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        // Takes postExposeView from the first card of the first UserPublishPostFragment whose view
        // is shown.
        fun like() = home.supportFragmentManager.all().filterIsInstance<UserPublishPostFragment>().firstNotNullOfOrNull {
            it.view?.takeIf(View::isShown)?.findViewById<RecyclerView>(com.renvator.bujuan.R.id.recycler_view)?.getChildAt(0)?.findViewById<View>(com.renvator.bujuan.R.id.postExposeView)
        }
        awaitMain { (like()?.height ?: 0) > 0 }
        screens.tap(like()!!)
        // Asks the server for the post and reads its likeStatus, so the like is checked where it
        // was saved.
        fun liked() = post("/content/v1/item", "itemId=$itemId", token).asJsonObject["actionStatus"].asJsonObject["likeStatus"].asBoolean
        awaitMain { liked() }
        assertTrue("the like was not sent", liked())
        // Shows that the tap on the card's 点赞 started no activity from the home.
        assertNull("a page was opened", shadowOf(home).peekNextStartedActivity())
    }
}
