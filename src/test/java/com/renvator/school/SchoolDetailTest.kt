package com.renvator.school

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.school.data.repository.SchoolWikiRealRepository
import com.renvator.school.data.vm.SchoolDetailState
import com.renvator.school.data.vm.SchoolDetailVM
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreens
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SchoolDetailTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** S3 + S4: the detail page opened for a school shows its sections; 收藏 saves it on the server, and it is then in my favourites. */
    @Test
    fun detailShowsAndCollectSavesTheSchool() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app)
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13800000141").build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build()).execute().body!!.string()
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))

        val intent = Intent(app, SchoolDetailActivity::class.java).putExtra("schoolId", 20001L).putExtra("schoolName", "启明")
        val activity = Robolectric.buildActivity(SchoolDetailActivity::class.java, intent).setup().get()
        val screens = StartScreens()
        val vm = ViewModelProvider(activity)[SchoolDetailVM::class.java]
        repeat(20) { if (vm.uiStateFlow.value !is SchoolDetailState.Success) screens.idle(Duration.ofMillis(200)) }
        val state = vm.uiStateFlow.value as SchoolDetailState.Success
        assertEquals("启明国际学校", state.response.header.name)
        assertTrue(state.response.bottomBar.isCollected.not() && state.sections.size > 1)

        vm.onCollectToggle()
        repeat(10) { screens.idle(Duration.ofMillis(200)) }
        val mine = SchoolWikiRealRepository().fetchFavoritePage(1, 20).getOrThrow().list.records
        assertTrue(mine.any { it.id == "20001" })
    }
}
