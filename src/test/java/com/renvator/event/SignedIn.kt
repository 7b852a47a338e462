package com.renvator.event

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Test helper: signs in at the server stand-in by SMS login and waits for main-thread work. */
object SignedIn {
    /** Signs [mobile] in; returns its access token. */
    fun user(mobile: String): String {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
        return token.asJsonObject["access_token"].asString
    }

    /** The server's answer to [path] for the user of [token]. */
    fun call(path: String, token: String) = JsonParser.parseString(
        OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}$path").header("Authorization", "Bearer $token")
            .post(FormBody.Builder().build()).build()).execute().body!!.string()
    ).asJsonObject.let { if (it.has("data")) it["data"] else it }.asJsonObject

    fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }
}
