package user

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.LocationPermissionTask
import com.renvator.module_common.manager.MmkvInitTask
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/** Test helper: form posts to the server stand-in, sign-in, and main-looper idling. */
object UserSession {
    fun post(path: String, body: String, token: String? = null, type: String = "application/x-www-form-urlencoded"): JsonElement {
        val c = URL(System.getProperty("app.baseUrl") + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", type)
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        val o = JsonParser.parseString(c.inputStream.reader().readText()).asJsonObject
        return if (o.has("data")) o.get("data") else o
    }

    fun idle() {
        repeat(30) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    /** Signs [mobile]'s account of [userType] (0 person, 1 enterprise) in on the server and in the app; returns the token and the user id. */
    fun signIn(mobile: String, userType: Int = 0): Pair<String, String> {
        MmkvInitTask().run(MmkvInitTask.TASK_NAME)
        LocationPermissionTask().run(LocationPermissionTask.TASK_NAME)
        // The last test's user signs out first, and what its sign-out posts runs now, not amid this sign-in.
        UserManager.clearUserInfo()
        shadowOf(Looper.getMainLooper()).idle()
        val t = post("/auth/oauth2/token", "grant_type=alisms&alitoken=t&mobile=$mobile&userType=$userType").asJsonObject
        val token = t.get("access_token").asString
        // The whole token, refresh token too, as a login leaves it: a late 401 (a request an earlier test left) refreshes instead of signing out.
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(t, UserTokenInfoResponse::class.java))
        return token to t.get("user_id").asString
    }

    fun detail(token: String) = post("/app/v1/user/center/detail", "", token).asJsonObject.getAsJsonObject("userDetail")
}
