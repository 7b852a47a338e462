/*
 * Checks the token refresh path end to end. A token is fetched from the test server's OAuth2
 * endpoint while the server is set to issue an expired one, and it is saved as the current login.
 * A user detail request must still succeed for that user. Afterwards, new access and refresh
 * tokens must be stored, showing the refresh ran and its result was saved.
 */
package com.renvator.module_common.manager

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserTokenInfoResponse
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import app.common.CommonApplication
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = CommonApplication::class)
class TokenRefreshTest {
    /** A request with an expired access token gets a 401, refreshes the token once and is sent again. */
    @Test
    fun expiredTokenIsRefreshedAndTheRequestRetried() = runBlocking {
        StartScreens.startServer()
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        System.setProperty("server.tokenTtl", "-1")
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13800000001").build()
        val json = OkHttpClient().newCall(Request.Builder().url(System.getProperty("app.baseUrl") + "/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        // The token endpoint wraps its payload in a data field. The body is therefore parsed
        // twice: once to pick out data, then into the token type.
        val expired = Gson().fromJson(Gson().fromJson(json, JsonObject::class.java).get("data"), UserTokenInfoResponse::class.java)
        // The property is cleared right after this login, so the token the refresh obtains is not
        // expired as well.
        System.clearProperty("server.tokenTtl")
        OAuth2Manager.saveUserTokenInfo(expired)

        val detail = UserRepository.getUserDetail().await()
        // The detail must belong to the user of the saved token, so the retried request went out
        // as the same user.
        assertEquals(expired.user_id, detail.userDetail?.userId)
        assertNotEquals(expired.access_token, OAuth2Manager.getAccessToken())
        assertNotEquals(expired.refresh_token, OAuth2Manager.getRefreshToken())
    }
}
