/*
 * Three tests that check the follow pages and the mention picker against the server. Each test
 * first sets up follow relations by posting follow actions with tokens from signIn, whose pair
 * holds a token first and a user id second. Only then does it open the activity through the
 * Screens rule, so the page's first load already sees those follows. A RecyclerView only has
 * holders for children it has laid out, so each test measures and lays the list out by hand inside
 * its awaitMain check until row 0 exists. It then reads that row or the adapter data and compares
 * it with what the server lists.
 */
package user

import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.TextView
import com.talvirel.module_core.user.adapter.UserListAdapter
import org.junit.Assert.assertNotNull
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import android.content.Intent
import com.renvator.module_user.ui.user.follow.LookUserFollowAndFansActivity
import com.renvator.module_user.ui.user.follow.UserFansListFragment
import com.renvator.module_common.manager.UserManager
import com.renvator.module_user.ui.user.follow.UserFollowListFragment
import com.talvirel.module_core.user.ui.search.CoreSearchMentionUserListActivity
import com.talvirel.module_user.R
import com.renvator.module_common.data.response.OtherUserInfoResponse
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.StartScreens
import com.renvator.event.Screens
import com.renvator.event.awaitMain
import user.UserSession.post
import user.UserSession.signIn

/** My following list and my fans, with the mutual-follow status the server gives; picking a followed user to @mention. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class FollowListTest {
    /**
     * Starts the server once for the whole class, before any test runs.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    @Test
    fun followListShowsAMutualFollow() {
        val (other, otherId) = signIn("13800000061")
        val (me, myId) = signIn("13800000062")
        post("/app/v1/user/follow/action", "followedId=$myId", other)
        post("/app/v1/user/follow/action", "followedId=$otherId", me)

        val activity = pages.open(Robolectric.buildActivity(LookUserFollowAndFansActivity::class.java)).get()
        awaitMain {
            // The check lays the list out inside the lambda itself; without that the list has no
            // view holder for position 0 and the wait would never end.
            activity.supportFragmentManager.fragments.any { it is UserFollowListFragment && it.view?.findViewById<RecyclerView>(R.id.common_recycler_view)?.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null }
        }
        val page = activity.supportFragmentManager.fragments.first { it is UserFollowListFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.common_recycler_view)
        // Lays the list out again before reading holder 0, so the row is taken from the list as it
        // stands now.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        val button = row.findViewById<TextView>(R.id.followButton)
        assertEquals("互相关注", button.text.toString())
        // The text alone would pass for a hidden button, so the test also checks that the button
        // shows and has a nonzero width and height.
        assertTrue(button.isShown && button.width > 0 && button.height > 0)

        // The sub-tabs by their words: 企业 lists the followed enterprise account (userType 1), 个人 the persons; the sort word flips.
        post("/app/v1/user/follow/action", "followedId=10003", me)
        val screens = StartScreens()
        // Reads the adapter's data each time it is called, so the waits below see each reload
        // after a tab tap.
        fun listed() = (list.adapter as UserListAdapter).data.map { it.userId }
        screens.tap(page, "企业")
        awaitMain { listed() == listOf("10003") }
        assertEquals(listOf("10003"), listed())
        screens.tap(page, "个人")
        awaitMain { listed() == listOf(otherId) }
        assertEquals(listOf(otherId), listed())
        screens.tap(page, "最早关注")
        // Tapping 最早关注 is expected to replace that word with 最近关注.
        awaitMain { screens.findText(page) { it == "最近关注" } != null }
        assertNotNull(screens.findText(page) { it == "最近关注" })
        assertEquals("搜索", page.findViewById<EditText>(R.id.editText).hint.toString())
    }

    /** Following a fan back from my fans list turns the row into a mutual follow, as the server then lists it. */
    @Test
    fun fanFollowedBackIsMutual() {
        val (other, otherId) = signIn("13800000064")
        val me = signIn("13800000065").let { (token, id) -> post("/app/v1/user/follow/action", "followedId=$id", other); token }
        // Set before the activity is built, so the page sees a signed-in state when it is created.
        UserManager.setLoggedIn(true)
        val intent = Intent(RuntimeEnvironment.getApplication(), LookUserFollowAndFansActivity::class.java)
            .putExtra("cru_user_tab_index_key", LookUserFollowAndFansActivity.TAB_FANS)
        val activity = pages.open(Robolectric.buildActivity(LookUserFollowAndFansActivity::class.java, intent)).get()
        awaitMain {
            activity.supportFragmentManager.fragments.any { it is UserFansListFragment && it.view?.findViewById<RecyclerView>(R.id.common_recycler_view)?.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null }
        }
        val page = activity.supportFragmentManager.fragments.first { it is UserFansListFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.common_recycler_view)
        // The fans page starts on the persons' tab, as the follow page does: 个人 is checked, 企业 not.
        assertEquals(true, (StartScreens().findText(page) { it == "个人" } as CheckedTextView).isChecked)
        assertEquals(false, (StartScreens().findText(page) { it == "企业" } as CheckedTextView).isChecked)
        // Lays the list out on each call, because the click below can rebind row 0 and a holder
        // read earlier may be stale.
        fun button(): TextView {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.followButton)
        }
        assertEquals("回关", button().text.toString())
        button().performClick()
        // Waits until row 0, laid out afresh, shows 互相关注 after the tap on 回关.
        awaitMain { list.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) }?.itemView?.findViewById<TextView>(R.id.followButton)?.text?.toString() == "互相关注" }
        assertEquals("互相关注", button().text.toString())
        val fans = post("/app/v1/user/follow/my-fans", "userType=0", me).asJsonObject.getAsJsonArray("list")
        // After the follow back, the server's my-fans entry for the other user carries
        // followStatus 3.
        assertEquals("3", fans.single { it.asJsonObject["userId"].asString == otherId }.asJsonObject["followStatus"].asString)
    }

    @Test
    fun followedUserIsPickedForMention() {
        // User 871 is signed in first and 872 last, and it is 872 that follows 871.
        val otherId = signIn("13800000871").second
        post("/app/v1/user/follow/action", "followedId=$otherId", signIn("13800000872").first)
        val intent = Intent(RuntimeEnvironment.getApplication(), CoreSearchMentionUserListActivity::class.java)
            .putExtra(CoreSearchMentionUserListActivity.RESULT_CODE_KEY, 7)
        val activity = pages.open(Robolectric.buildActivity(CoreSearchMentionUserListActivity::class.java, intent)).get()
        awaitMain { activity.binding.refreshList.recyclerView.run { measure(0, 0); layout(0, 0, 1080, 1920); findViewHolderForAdapterPosition(0) } != null }
        val list = activity.binding.refreshList.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // Taps row 0 to pick the followed user; the tap on shapeText then finishes the pick and
        // sets the result.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.binding.shapeText.performClick()
        awaitMain { shadowOf(activity).resultIntent != null }
        val picked = shadowOf(activity).resultIntent
            .getParcelableArrayListExtra(CoreSearchMentionUserListActivity.RESULT_DATA_KEY, OtherUserInfoResponse::class.java)
        assertEquals(7, shadowOf(activity).resultCode)
        assertEquals(listOf(otherId), picked!!.map { it.userId })
    }
}
