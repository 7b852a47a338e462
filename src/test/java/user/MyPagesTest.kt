package user

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_user.ui.user.homepage.UserPublishPostFragment
import com.renvator.module_user.ui.user.homepage.mypage.CollectionTab
import com.renvator.module_user.ui.user.homepage.mypage.MyCollectionPageActivity
import com.renvator.module_user.ui.user.homepage.mypage.MyLikePageActivity
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/** Jobs 4 and 5: my likes page and my favourites page list the posts I liked or collected. */
@RunWith(RobolectricTestRunner::class)
class MyPagesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Publishes a post as another user and marks it with [actionType] (0 like, 1 collect) as [mobile]; returns my id and the post id. */
    private fun markedPost(mobile: String, actionType: String): Pair<String, String> {
        val author = signIn("13800000300").first
        val itemId = post("/content/v1/item/publish", """{"content":"开放日见 $mobile"}""", author, "application/json").asString
        val (token, myId) = signIn(mobile)
        post("/content/v1/item/action", "itemId=$itemId&actionType=$actionType", token)
        return myId to itemId
    }

    @Suppress("UNCHECKED_CAST")
    private fun shownPosts(page: FragmentActivity): List<String> {
        idle()
        val list = page.supportFragmentManager.fragments.filterIsInstance<UserPublishPostFragment>().single()
            .requireView().findViewById<RecyclerView>(com.renvator.bujuan.R.id.recycler_view)
        return (list.adapter as BaseQuickAdapter<CorePostItemResponse, *>).data.map { it.itemId }
    }

    @Test
    fun favouritesPageShowsMyCollectedPost() {
        val (myId, itemId) = markedPost("13800000301", "1")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyCollectionPageActivity.launch(host, myId, CollectionTab.POST)
        val page = Robolectric.buildActivity(MyCollectionPageActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        assertEquals(listOf(itemId), shownPosts(page))
    }

    @Test
    fun likesPageShowsMyLikedPost() {
        val (myId, itemId) = markedPost("13800000302", "0")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        MyLikePageActivity.start(host, myId)
        val page = Robolectric.buildActivity(MyLikePageActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible().get()
        assertEquals(listOf(itemId), shownPosts(page))
    }
}
