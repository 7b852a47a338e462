package com.renvator.module_circle

import android.content.Intent
import java.time.Duration
import com.renvator.module_common.manager.UserManager
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_circle.ui.FollowRecommendCircleFragment
import com.renvator.module_circle.adapter.FollowRecommendCircleAdapter
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.renvator.module_circle.ui.CircleMemberActivity
import com.renvator.module_circle_data.vm.CircleViewModel
import com.renvator.module_circle_data.vm.UserCircleViewModel
import com.renvator.module_circle.ui.CircleMemberFragment
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserTokenInfoResponse
import com.renvator.module_common.manager.OAuth2Manager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.StartScreens

/** The circle jobs through the app's screens and view models against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class CirclesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    private fun signIn(mobile: String) {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        RxHttpManager.initNetwork()
        val form = FormBody.Builder().add("grant_type", "alisms").add("alitoken", "t").add("mobile", mobile).build()
        val body = OkHttpClient().newCall(Request.Builder().url("${System.getProperty("app.baseUrl")}/auth/oauth2/token").post(form).build())
            .execute().body!!.string()
        val token = JsonParser.parseString(body).asJsonObject.let { if (it.has("data")) it["data"] else it }
        OAuth2Manager.saveUserTokenInfo(Gson().fromJson(token, UserTokenInfoResponse::class.java))
    }

    private fun await(done: () -> Boolean) {
        repeat(100) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** K7: a circle's members tab lists the users who joined it. */
    @Test
    fun circleMembersListTheJoinedUsers() {
        signIn("13800000203")
        val intent = Intent(RuntimeEnvironment.getApplication(), CircleMemberActivity::class.java)
            .putExtra("CIRCLE_ID", "20001").putExtra("memberType", 1).putExtra("circleType", "1")
        val activity = Robolectric.buildActivity(CircleMemberActivity::class.java, intent).setup().visible().get()
        fun members() = activity.supportFragmentManager.fragments.filterIsInstance<CircleMemberFragment>()
            .firstOrNull { it.isResumed }?.adapter?.data?.mapNotNull { it.userId }
        await { members()?.size == 2 }
        assertEquals(listOf("10001", "10003"), members()?.sorted())
    }

    /** K3, K5: joining a circle from its page's view model puts it among my joined circles; quitting takes it out. */
    @Test
    fun joinedCirclesFollowJoinAndQuit() {
        signIn("13800000204")
        val page = CircleViewModel().apply { circleId = "30002" }
        page.loadCircleInfo()
        await { page.circleInfo.value != null }
        assertEquals(true, runBlocking { page.performAction("2") })
        await { page.circleInfo.value?.hasJoined == true }
        assertTrue(page.requireCircle().hasJoined)

        val mine = UserCircleViewModel()
        mine.setSearchParams(UserCircleViewModel.CircleType.QuitType)
        mine.getCircleJoined()
        await { mine.getJoinedState().isSuccess }
        assertEquals(listOf("30002"), mine.getJoinedState().getData()!!.map { it.circleId })

        mine.quitCircle("30002", "2")
        await { mine.getJoinedState().getData()?.isEmpty() == true }
        assertTrue(mine.getJoinedState().getData()!!.isEmpty())
    }

    /** K6: following a recommended circle from the follow list turns its badge to followed and puts it among my circles. */
    @Test
    fun followRecommendedCircle() {
        signIn("13800000205")
        UserManager.setLoggedIn(true)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().visible().get()
        val fragment = FollowRecommendCircleFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = fragment.binding.recyclerView
        fun row() = (list.adapter as FollowRecommendCircleAdapter).data.indexOfFirst { it.circleId == "20002" }
            .takeIf { it >= 0 }?.let { list.findViewHolderForAdapterPosition(it)?.itemView }
        await { row() != null }
        val badge = row()!!.findViewById<TextView>(R.id.tv_circle_status)
        assertEquals("关注", badge.text.toString())

        badge.performClick()
        await { badge.text.toString() == "已关注" }
        assertEquals("已关注", badge.text.toString())
        val mine = MainCircleViewModel().apply { loadMyCircles() }
        await { mine.myCirclesLiveData.value != null }
        assertEquals("1", mine.myCirclesLiveData.value!!.single { it.circleId == "20002" }.actionStatus)
    }
}
