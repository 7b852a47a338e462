package user

import androidx.recyclerview.widget.RecyclerView
import com.renvator.module_user.ui.user.modify.ModifyAnonymityAvatarActivity
import com.renvator.module_user.ui.user.modify.ModifyAnonymityInfoActivity
import com.renvator.module_user.adapter.SchoolListAdapter
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.user.modify.ModifyUserBirthdayActivity
import com.renvator.module_user.ui.user.modify.SearchSchoolListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import user.UserSession.detail
import user.UserSession.idle
import user.UserSession.signIn

/** Edit-profile jobs 16 (birthday display), 18 (anonymous avatar) and 19 (school picker) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ProfileEditTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @Test
    fun birthdayShownAsAgeIsSaved() {
        val token = signIn("13800000021").first
        val activity = Robolectric.buildActivity(ModifyUserBirthdayActivity::class.java).setup().get()
        val binding = activity.binding
        binding.firstLayout.performClick()
        binding.editTitleLayout.actionText.performClick()
        idle()
        assertEquals("0", detail(token).get("userConfigType").asString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anonymousAvatarIsPickedAndSaved() {
        val token = signIn("13800000022").first
        val activity = Robolectric.buildActivity(ModifyAnonymityAvatarActivity::class.java).setup().get()
        idle()
        val binding = activity.binding
        val list: RecyclerView = binding.recyclerLayout.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        binding.titleLayout.actionText.performClick()
        idle()
        assertTrue(detail(token).get("anonymityAvatar").asString.endsWith("anon2.png"))
        assertEquals(ModifyAnonymityInfoActivity.RESULT_SAVED, shadowOf(activity).resultCode)
    }

    @Test
    fun schoolIsFoundByKeywordAndPicked() {
        signIn("13800000023")
        val activity = Robolectric.buildActivity(SearchSchoolListActivity::class.java).setup().get()
        activity.binding.searchTitleBinding.etSearch.setText("启明")
        idle()
        val list = activity.binding.refreshListBinding.recyclerView
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(1, (list.adapter as SchoolListAdapter).data.size)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val picked = shadowOf(activity).resultIntent.getParcelableExtra("obj_key", SchoolInfoResponse::class.java)
        assertEquals("启明国际学校", picked!!.schoolName)
    }
}
