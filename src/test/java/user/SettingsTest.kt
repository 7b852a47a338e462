package user

import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import app.common.CommonApplication
import com.renvator.module_user.ui.user.setting.AccountSecurityMainActivity
import com.renvator.module_user.ui.user.setting.AppNotifySettingActivity
import com.renvator.module_user.ui.user.setting.BlacklistActivity
import com.renvator.module_user.ui.user.setting.PrivacySettingActivity
import com.renvator.module_user.ui.user.setting.SettingMainActivity
import com.renvator.module_user.util.UserActivityUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/**
 * Settings jobs 26, 29, 31 and 33 against the server stand-in.
 * The app's base Application runs until AppApplication (the start path) is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class SettingsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun privacy(token: String) = post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appPrivacy")

    @Test
    fun privacySwitchHidesMyComments() {
        val token = signIn("13800000011").first
        val activity = Robolectric.buildActivity(PrivacySettingActivity::class.java).setup().get()
        idle()
        val comments = activity.findViewById<CompoundButton>(com.talvirel.module_user.R.id.online_switch)
        assertFalse(comments.isChecked)

        comments.isPressed = true
        comments.performClick()
        idle()
        assertTrue(privacy(token).get("myComment").asBoolean)
    }

    @Test
    fun blacklistShowsAndUnblocksAUser() {
        val other = signIn("13800000012").second
        val token = signIn("13800000013").first
        post("/app/v1/user/block", "blockedUserId=$other", token)
        val activity = Robolectric.buildActivity(BlacklistActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(com.talvirel.module_user.R.id.recycler_view)
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        row.findViewById<View>(com.talvirel.module_user.R.id.blacklistShapeTextView).performClick()
        idle()
        assertEquals(0, post("/app/v1/user/block/list", "pageSize=10", token).asJsonObject.getAsJsonArray("list").size())
    }

    @Test
    fun loadsAndSavesASwitch() {
        val token = signIn("13800000001").first
        val saved = post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appNotify").get("addFollow").asBoolean

        val activity = Robolectric.buildActivity(AppNotifySettingActivity::class.java).setup().get()
        idle()
        val follow = activity.findViewById<SwitchCompat>(res.R.id.switchCompat4)
        assertEquals(saved, follow.isChecked)

        follow.isPressed = true
        follow.performClick()
        idle()
        val now = post("/app/v1/user/config", "", token).asJsonObject.getAsJsonObject("appNotify").get("addFollow").asBoolean
        assertEquals(!saved, now)
        assertTrue(follow.isChecked == now)
    }

    @Test
    fun settingsOpenAndLeadToAccountSecurity() {
        signIn("13800000063")
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        UserActivityUtil.openSettingMain(host)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(SettingMainActivity::class.java.name, intent.component!!.className)

        val settings = Robolectric.buildActivity(SettingMainActivity::class.java, intent).setup().get()
        idle()
        settings.findViewById<View>(com.talvirel.module_user.R.id.layout_account_security).performClick()
        assertEquals(AccountSecurityMainActivity::class.java.name, shadowOf(settings).nextStartedActivity.component!!.className)
    }
}
