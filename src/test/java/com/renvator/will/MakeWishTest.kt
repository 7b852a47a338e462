/*
 * Signs a user in through the token endpoint, then checks that MakeWillViewModel posts a wish for
 * school 20001 and that a second post for the same school leaves the wish id unchanged. The server
 * is started once for the class, and the test polls the main looper until each request settles.
 */
package com.renvator.will

import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.will.data.vm.MakeWillViewModel
import com.tencent.mmkv.MMKV
import com.renvator.module_common.config.http.RxHttpManager
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens
import com.renvator.event.Screens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class MakeWishTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    /** Making a wish (W2) for a school posts it; a second wish of the same user is refused. */
    @Test
    fun wishIsMadeOnceForASchool() {
        // These steps match signInUser in the school tests: set up storage and networking, fetch a
        // token for the mobile number, and save it.
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13800000131").build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        // The token may come wrapped in "data" or as the whole body, so both shapes are read.
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))

        val vm = MakeWillViewModel()
        vm.post("20001", "想去启明国际学校")
        // A positive wishId marks the first post as done.
        await { vm.willResult.wishId > 0 }
        val first = vm.willResult.wishId
        vm.post("20001", "再许一个")
        // A refused second wish leaves wishId unchanged, so the test waits for submitting to clear
        // instead.
        await { !vm.submitting }
        assertTrue(first > 0)
        // The same id shows that the second wish was refused.
        assertEquals(first, vm.willResult.wishId)
    }

    /**
     * Runs every queued main-looper task each round, then sleeps 50 ms of real time, for up to 20
     * seconds.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }
}
