package user

import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.SwitchCompat
import app.common.CommonApplication
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.LocationPermissionTask
import com.renvator.module_common.manager.MmkvInitTask
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_user.ui.user.setting.AppNotifySettingActivity
import com.renvator.module_user.ui.user.setting.BlacklistActivity
import com.renvator.module_user.ui.user.setting.PrivacySettingActivity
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
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * Settings jobs 29, 31 and 33 against the server stand-in.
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

    private fun post(path: String, body: String, token: String? = null): JsonElement {
        val c = URL(System.getProperty("app.baseUrl") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        val o = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        return if (o.has("data")) o.get("data") else o
    }

    private fun idle() {
        repeat(30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Signs [mobile] in on the server and in the app; returns the token and the user id. */
    private fun signIn(mobile: String): Pair<String, String> {
        MmkvInitTask().run(MmkvInitTask.TASK_NAME)
        LocationPermissionTask().run(LocationPermissionTask.TASK_NAME)
        val t = post("/auth/oauth2/token", "grant_type=alisms&alitoken=t&mobile=$mobile").asJsonObject
        val token = t.get("access_token").asString
        OAuth2Manager.saveUserTokenInfo(UserTokenInfoResponse(access_token = token, user_id = t.get("user_id").asString))
        return token to t.get("user_id").asString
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
}
