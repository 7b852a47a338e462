package com.talvirel.module_core.post

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.post.component.CoreCommonListComponent
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.post.ui.details.CorePostDetailsActivity
import com.talvirel.module_core.post.ui.item_record.CoreItemRecordFragment
import com.talvirel.module_core.post.utils.CorePostActivityUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import user.UserSession
import java.time.Duration

/** Jobs P1 (a feed card opens the post's page with its comments) and P4 (the author sees who liked the post). */
@RunWith(RobolectricTestRunner::class)
class PostDetailJobsTest {

    @Test
    fun aCardTap_opensThePostPageWithItsComments() {
        signIn("13800000151")
        val page = openDetails("40002")
        await { findList(page.window.decorView)?.adapter?.data?.isNotEmpty() == true }
    }

    @Test
    fun theAuthor_seesWhoLikedThePostInTheRecordTab() {
        StartScreens.startServer()
        val (liker, _) = UserSession.signIn("13800000153")
        val token = signIn("13800000152")
        val itemId = UserSession.post("/content/v1/item/publish", """{"content":"开放日见"}""", token, "application/json").asString
        UserSession.post("/content/v1/item/action", "itemId=$itemId&actionType=0", liker)
        val page = openDetails(itemId)
        await { page.supportFragmentManager.fragments.filterIsInstance<CoreItemRecordFragment>().firstOrNull()?.adapter?.data?.size == 1 }
        assertEquals(2, page.supportFragmentManager.fragments.size)
    }

    private fun openDetails(itemId: String): CorePostDetailsActivity {
        val feed = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val post = runBlocking { CorePostViewModel().loadPostItem(itemId) }!!
        CorePostActivityUtil.openPostItemDetails(feed, post)
        val intent = shadowOf(feed).nextStartedActivity
        assertEquals(CorePostDetailsActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(CorePostDetailsActivity::class.java, intent).setup().get()
    }

    private fun signIn(mobile: String): String {
        StartScreens.startServer()
        val (token, _) = UserSession.signIn(mobile)
        UserManager.setLoggedIn(true)
        RxHttpManager.initNetwork()
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        return token
    }

    private fun findList(v: View): CoreCommonListComponent? =
        v as? CoreCommonListComponent ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }

    private fun await(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        check(done()) { "timed out" }
    }
}
