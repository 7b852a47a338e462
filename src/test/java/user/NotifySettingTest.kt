package user

import android.os.Looper
import androidx.appcompat.widget.SwitchCompat
import app.common.CommonApplication
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.LocationPermissionTask
import com.renvator.module_common.manager.MmkvInitTask
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_user.ui.user.setting.AppNotifySettingActivity
import org.junit.Assert.assertEquals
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
 * Job 33: the notification settings load the signed-in user's switches and save a toggled one.
 * The app's base Application runs until AppApplication (the start path) is in the build.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class NotifySettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun post(path: String, body: String, token: String? = null): JsonObject {
        val c = URL(System.getProperty("app.baseUrl") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        val o = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        return if (o.has("data")) o.getAsJsonObject("data") else o
    }

    private fun idle() {
        repeat(30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    @Test
    fun loadsAndSavesASwitch() {
        MmkvInitTask().run(MmkvInitTask.TASK_NAME)
        LocationPermissionTask().run(LocationPermissionTask.TASK_NAME)
        val t = post("/auth/oauth2/token", "grant_type=alisms&alitoken=t&mobile=13800000001")
        val token = t.get("access_token").asString
        OAuth2Manager.saveUserTokenInfo(UserTokenInfoResponse(access_token = token, user_id = t.get("user_id").asString))
        val saved = post("/app/v1/user/config", "", token).getAsJsonObject("appNotify").get("addFollow").asBoolean

        val activity = Robolectric.buildActivity(AppNotifySettingActivity::class.java).setup().get()
        idle()
        val follow = activity.findViewById<SwitchCompat>(res.R.id.switchCompat4)
        assertEquals(saved, follow.isChecked)

        follow.isPressed = true
        follow.performClick()
        idle()
        val now = post("/app/v1/user/config", "", token).getAsJsonObject("appNotify").get("addFollow").asBoolean
        assertEquals(!saved, now)
        assertTrue(follow.isChecked == now)
    }
}
