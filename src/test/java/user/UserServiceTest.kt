package user

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_user.ui.user.follow.LookUserFollowAndFansActivity
import com.renvator.module_user.ui.user.follow.UserFansListFragment
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageActivity
import com.renvator.module_user.ui.user.homepage.other.OtherPeopleHomePageFragment
import org.robolectric.Shadows.shadowOf
import com.google.gson.Gson
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.widget.LinePagerTitleView
import com.renvator.module_mesg.ui.setting.privatechat.PrivateChatSettingActivity
import com.renvator.module_user.ui.user.homepage.person.UserMainFragment
import com.renvator.school.awaitSchool
import com.talvirel.module_im.model.ConversationInfo
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn
import java.time.Duration

/** Jobs the app reaches through UserService: the "me" tab (1, 2), its silent account refresh (45), blocking a user (32), another user's profile (7). */
@RunWith(RobolectricTestRunner::class)
class UserServiceTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Signed out and with no saved consent, as the next first start expects. */
    @After
    fun signOut() {
        UserManager.clearUserInfo()
        UserManager.saveUserPrivacy(false)
    }

    /** Signs [mobile] in, starts the app into the home shell and selects its "me" tab. */
    private fun meTab(mobile: String): Pair<String, UserMainFragment> {
        val token = signIn(mobile).first
        post("/app/v1/user/center/boot-bit", "bit=1", token)
        UserManager.setLoggedIn(true)
        UserManager.updateUserDetail(Gson().fromJson(post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        UserManager.saveUserPrivacy(true)
        val screens = StartScreens()
        screens.launch()
        screens.idle(Duration.ofSeconds(2))
        val home = screens.follow() as HomeActivity
        home.mBind.bottomNavigation.setSelectedPosition(2)
        fun me(fm: FragmentManager): UserMainFragment? =
            fm.fragments.firstNotNullOfOrNull { it as? UserMainFragment ?: me(it.childFragmentManager) }
        return token to me(home.supportFragmentManager)!!
    }

    @Test
    fun meTabShowsHeaderAndTabs() {
        val (token, fragment) = meTab("13800000801")
        fun titles() = (fragment.binding.magicIndicator.navigator as? CommonNavigator)?.let { nav ->
            (0 until nav.adapter.count).map { (nav.getPagerTitleView(it) as LinePagerTitleView).text.toString() }
        }.orEmpty()
        awaitSchool { titles().isNotEmpty() }
        val served = post("/app/v1/user/center/me/home", "", token).asJsonObject["userHomePageVO"].asJsonObject
        val header = fragment.binding.headerComponent
        assertEquals(served["userName"].asString, header.ageText.text.toString())
        assertEquals("ID: " + served["accountNo"].asString, header.majorText.text.toString())
        assertEquals(listOf("发布", "匿名", "草稿"), titles())
    }

    /** The "me" tab's refresh (what its pull-to-refresh runs) reloads the signed-in account's cached detail. */
    @Test
    fun pullToRefreshReloadsMyAccount() {
        val (token, fragment) = meTab("13800000802")
        post("/app/v1/user/center/edit", """{"userName":"改名0802"}""", token, "application/json")
        fragment.refreshAll()
        awaitSchool { UserManager.getUserName() == "改名0802" }
        assertEquals("改名0802", UserManager.getUserName())
    }

    /** The private chat's settings block the other user after the block dialog's confirm. */
    @Test
    fun privateChatSettingsBlockTheUser() {
        val other = signIn("13800000804").second
        val token = signIn("13800000803").first
        val intent = Intent(RuntimeEnvironment.getApplication(), PrivateChatSettingActivity::class.java)
            .putExtra(PrivateChatSettingActivity.EXTRA_CONVERSATION_INFO, ConversationInfo(userId = other))
        val activity = Robolectric.buildActivity(PrivateChatSettingActivity::class.java, intent).setup().get()
        activity.binding.firstShapeLayout.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(userres.R.id.btn_block_confirm).performClick()
        idle()
        val blocked = post("/app/v1/user/block/list", "pageSize=10", token).asJsonObject.getAsJsonArray("list")
        assertEquals(listOf(other), blocked.map { it.asJsonObject["userId"].asString })
    }

    /** Tapping a fan in my fans list opens their profile with their name. */
    @Test
    fun fanRowOpensTheirProfile() {
        val other = signIn("13800000805").first
        signIn("13800000806").second.let { post("/app/v1/user/follow/action", "followedId=$it", other) }
        UserManager.setLoggedIn(true)
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, LookUserFollowAndFansActivity::class.java)
            .putExtra("cru_user_tab_index_key", LookUserFollowAndFansActivity.TAB_FANS)
        val fans = Robolectric.buildActivity(LookUserFollowAndFansActivity::class.java, intent).setup().get()
        idle()
        val page = fans.supportFragmentManager.fragments.first { it is UserFansListFragment }.requireView()
        val list = page.findViewById<RecyclerView>(com.talvirel.module_user.R.id.common_recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val next = shadowOf(app).nextStartedActivity
        val profile = Robolectric.buildActivity(OtherPeopleHomePageActivity::class.java, next).setup().get()
        idle()
        val fragment = profile.supportFragmentManager.fragments.first { it is OtherPeopleHomePageFragment } as OtherPeopleHomePageFragment
        assertEquals("用户0805", fragment.binding.headerComponentLayout.nicknameText.text.toString())
    }
}
