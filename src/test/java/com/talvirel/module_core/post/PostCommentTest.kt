package com.talvirel.module_core.post

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import app.comment.Level1CommentItem
import com.google.gson.Gson
import com.renvator.bujuan.R
import com.renvator.module_common.config.http.RxHttpManager
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.post.component.CoreCommonListComponent
import com.talvirel.module_core.post.controllers.CorePostCommentController
import com.talvirel.module_core.post.data.response.common.CoreCommonReqParams
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.StartScreens
import user.UserSession
import java.time.Duration

/** Jobs C1 (a post's comments in its list) and C2 (write a comment from the post's comment bar). */
@RunWith(RobolectricTestRunner::class)
class PostCommentTest {

    @Test
    fun aCommentWrittenInTheDialog_headsTheListAndIsStoredForThePost() {
        StartScreens.startServer()
        val (token, _) = UserSession.signIn("13800000143")
        UserSession.post("/app/v1/user/auth/real/name", "authType=1&idCard=110101200001011234&name=张三", token)
        UserManager.updateUserDetail(Gson().fromJson(UserSession.post("/app/v1/user/center/detail", "", token), UserDetailInfoResponse::class.java))
        UserManager.setLoggedIn(true)
        RxHttpManager.initNetwork()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val post = runBlocking { CorePostViewModel().loadPostItem("40002") }!!
        val comments = CoreCommonViewModel()
        val list = CoreCommonListComponent(activity).also { activity.setContentView(it) }
        list.bind(activity, activity, comments, post)
        await { list.adapter.data.size >= 2 }

        CorePostCommentController(activity, activity, post, CoreUserViewModel(), CorePostViewModel(), comments)
        comments.commentActionLiveData.value = null
        await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.comment_edit_text).setText("写得真好")
        dialog.findViewById<android.view.View>(R.id.submit_button).performClick()

        await { (list.adapter.data.first() as? Level1CommentItem)?.comment?.content == "写得真好" }
        val reloaded = CoreCommonViewModel()
        reloaded.loadComments(params = CoreCommonReqParams().apply { itemId = "40002" })
        await { reloaded.commentPageLiveData.value != null }
        assertEquals(true, reloaded.commentPageLiveData.value!!.items.any { (it as? Level1CommentItem)?.comment?.content == "写得真好" })
    }

    private fun await(done: () -> Boolean) {
        repeat(200) {
            if (done()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(25)
        }
        check(done()) { "timed out" }
    }
}
