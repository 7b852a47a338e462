package user

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.CommonApplication
import com.renvator.module_user.ui.user.follow.LookUserFollowAndFansActivity
import com.renvator.module_user.ui.user.follow.UserFollowListFragment
import com.talvirel.module_user.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/** Job 6: my following list, with the mutual-follow status the server gives. */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class FollowListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @Test
    fun followListShowsAMutualFollow() {
        val (other, otherId) = signIn("13800000061")
        val (me, myId) = signIn("13800000062")
        post("/app/v1/user/follow/action", "followedId=$myId", other)
        post("/app/v1/user/follow/action", "followedId=$otherId", me)

        val activity = Robolectric.buildActivity(LookUserFollowAndFansActivity::class.java).setup().get()
        idle()
        val page = activity.supportFragmentManager.fragments.first { it is UserFollowListFragment }.requireView()
        val list = page.findViewById<RecyclerView>(R.id.common_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("互相关注", row.findViewById<TextView>(R.id.followButton).text.toString())
    }
}
