package com.renvator.module_mesg

import android.app.NotificationManager
import android.os.Looper
import android.provider.Settings
import app.chat.model.LAPushMessage
import com.renvator.module_common.manager.MessageDispatcher
import com.renvator.module_common.manager.UserManager
import com.renvator.module_mesg.dialog.LAAuthFailureDialog
import com.renvator.module_mesg.dialog.LAAuthSuccessDialog
import com.renvator.module_mesg.dialog.LANotificationPermissionDialog
import com.renvator.module_mesg.dialog.LAPushBaseDialog
import com.renvator.module_mesg.ui.auth.AuthMessageActivity
import com.talvirel.module_im.PushMessageDispatcher
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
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

    /** A push as PushManager hands it in on arrival; the popup it shows over [top]. */
    private fun receive(top: AuthMessageActivity, type: String, title: String, otherData: JSONObject? = null): LAPushBaseDialog {
        val ext = JSONObject().put("type", type).put("title", title).put("otherData", otherData?.toString() ?: "")
        PushMessageDispatcher.dispatchMessage(LAPushMessage.parse(ext.toString())!!)
        shadowOf(Looper.getMainLooper()).idle()
        val popup = ShadowDialog.getLatestDialog() as LAPushBaseDialog
        assertTrue(popup.isShowing)
        assertEquals(top, popup.activity)
        return popup
    }

    /** Job 2: with notifications off, a "turn on notifications" push shows its popup; its button opens the system's notification settings. */
    @Test
    fun notificationPushOpensSettings() {
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val top = Robolectric.buildActivity(AuthMessageActivity::class.java).setup().get()
        val popup = receive(top, "USER_OPEN_NOTIFICATION", "通知") as LANotificationPermissionDialog
        assertEquals("去开启", popup.binding.btnRight.text.toString())
        popup.binding.btnRight.performClick()
        assertFalse(popup.isShowing)
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(top).nextStartedActivity.action)
    }

    /** A school-verification push shows the success popup for audit status 1 and the failure popup otherwise. */
    @Test
    fun schoolAuthPushShowsItsResult() {
        val top = Robolectric.buildActivity(AuthMessageActivity::class.java).setup().get()
        val school = JSONObject().put("schoolId", "5").put("schoolName", "一中")
        val passed = receive(top, "USER_SCHOOL_AUTH", "学校认证", JSONObject(school.toString()).put("auditStatus", "1"))
        assertTrue(passed is LAAuthSuccessDialog)
        passed.dismiss()
        val failed = receive(top, "USER_SCHOOL_AUTH", "学校认证失败", school.put("auditStatus", "2"))
        assertTrue(failed is LAAuthFailureDialog)
        assertEquals("查看详情", failed.binding.btnRight.text.toString())
    }
}
