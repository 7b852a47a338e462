package com.renvator.module_mesg

import android.app.Dialog
import android.app.NotificationManager
import android.graphics.Color
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import app.chat.model.LAPushMessage
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.ui.dialog.LAAccountDisableDialog
import com.renvator.module_mesg.dialog.LAAuthFailureDialog
import com.renvator.module_mesg.dialog.LAAuthSuccessDialog
import com.renvator.module_mesg.dialog.LANotificationPermissionDialog
import com.renvator.module_mesg.ui.auth.AuthMessageActivity
import com.renvator.module_mesg.ui.comments.CommentMessagesActivity
import com.renvator.module_mesg.ui.follows.NewFollowsActivity
import com.renvator.module_mesg.ui.likes.LikesCollectionsActivity
import com.talvirel.module_im.PushMessageDispatcher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Rule
import com.renvator.event.Screens
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import privacy.PrivacyAgreement
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class PushPopupTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    private val app = RuntimeEnvironment.getApplication()

    /** The start's consent (AppInitializer registers the push handlers then), a screen on top, and no popup queued by another test. */
    @Before
    fun start() {
        PrivacyAgreement.agree(app)
        MessageDispatcher.clearQueue()
        MessageDispatcher.resetAndDispatch()
    }

    /** The next test's first start asks for the consent again, and finds no popup of these in the queue. */
    @After
    fun forget() {
        UserManager.saveUserPrivacy(false)
        MessageDispatcher.clearQueue()
        MessageDispatcher.resetAndDispatch()
    }

    /** A push as PushManager parses it from its ext JSON. */
    private fun push(type: String, title: String, otherData: JSONObject? = null, content: String = "") =
        LAPushMessage.parse(JSONObject().put("type", type).put("title", title).put("content", content).put("otherData", otherData?.toString() ?: "").toString())!!

    /** The popup a push shows on arrival. */
    private fun receive(type: String, title: String, otherData: JSONObject? = null, content: String = ""): Dialog {
        PushMessageDispatcher.dispatchMessage(push(type, title, otherData, content))
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    /** With notifications off, a "turn on notifications" push shows its popup; its button opens the system's notification settings. */
    @Test
    fun notificationPushOpensSettings() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val top = pages.open(Robolectric.buildActivity(AuthMessageActivity::class.java)).get()
        val popup = receive("USER_OPEN_NOTIFICATION", "通知") as LANotificationPermissionDialog
        assertEquals(top, popup.activity)
        assertEquals("去开启", popup.binding.btnRight.text.toString())
        popup.binding.btnRight.performClick()
        assertFalse(popup.isShowing)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(top).nextStartedActivity.action)
    }

    /** A school-verification push shows the success popup for audit status 1, which its close image closes, and the failure popup otherwise. */
    @Test
    fun schoolAuthPushShowsItsResult() {
        pages.open(Robolectric.buildActivity(AuthMessageActivity::class.java))
        val school = JSONObject().put("schoolId", "5").put("schoolName", "一中")
        val passed = receive("USER_SCHOOL_AUTH", "学校认证", JSONObject(school.toString()).put("auditStatus", "1"))
        val close = (passed as LAAuthSuccessDialog).binding.colseBtn
        assertTrue(passed.binding.root.background != null && passed.binding.root.indexOfChild(passed.binding.tvTitle) == 1) // a sheet, title first
        assertTrue(close.drawable != null)
        StartScreens().tap(close)
        assertFalse(passed.isShowing)
        val failed = receive("USER_SCHOOL_AUTH", "学校认证失败", school.put("auditStatus", "2")) as LAAuthFailureDialog
        assertEquals("查看详情", failed.binding.btnRight.text.toString())
    }

    /** A push's text keeps the words between its paragraphs and shows a color tag's words in its colour; a link in it whose words differ from its address opens that address when tapped. */
    @Test
    fun pushTextLinkOpensItsAddress() {
        pages.open(Robolectric.buildActivity(AuthMessageActivity::class.java))
        val popup = receive("USER_SCHOOL_AUTH", "学校认证失败", JSONObject().put("auditStatus", "2"),
            "<p>请看<a href=\"https://example.com/help\">认证说明</a></p>后重新提交<p><color color=\"#FF0000\">谢谢</color></p>") as LAAuthFailureDialog
        val text = popup.binding.tvContent
        assertEquals("请看认证说明\n\n后重新提交\n\n谢谢", text.text.toString())
        val thanks = text.text.indexOf("谢谢")
        assertEquals(listOf(Color.RED), (text.text as Spanned).getSpans(thanks, thanks + 2, ForegroundColorSpan::class.java).map { it.foregroundColor })
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        assertEquals("https://example.com/help", shadowOf(app).nextStartedActivity.dataString)
    }

    /** An account-ban push shows the "account abnormal" notice (priority 1000: MessageDispatchHandler's popup). */
    @Test
    fun accountBanPushShowsItsNotice() {
        pages.open(Robolectric.buildActivity(AuthMessageActivity::class.java))
        val popup = receive("USER_ACCOUNT_ABANDON_NOTICE", "封禁") as LAAccountDisableDialog
        assertEquals("账号异常", popup.binding.tvTitle.text.toString())
    }

    /** A tapped like, follow or comment push opens that category's list. */
    @Test
    fun messageCentrePushTapOpensItsList() {
        pages.open(Robolectric.buildActivity(AuthMessageActivity::class.java))
        mapOf("LIKE_AND_FAVORITE" to LikesCollectionsActivity::class.java, "NEW_FOLLOW" to NewFollowsActivity::class.java,
            "COMMENT_AND_MENTION" to CommentMessagesActivity::class.java).forEach { (type, page) ->
            assertTrue(PushMessageDispatcher.dispatchMessageClicked(push(type, "消息")))
            assertEquals(page.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
