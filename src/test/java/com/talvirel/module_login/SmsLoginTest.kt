package com.talvirel.module_login

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.renvator.module_common.manager.OAuth2Manager
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_login.ui.PhoneLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import resource.ids.ResourceIds
import server.StubServer
import start.StartScreens
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SmsLoginTest {
    private fun idle(seconds: Long) = repeat((seconds * 10).toInt()) {
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /** Phone + SMS code: the first click sends the code (no carrier token), the second signs in and opens home. */
    @Test
    fun phoneAndSmsCodeSignIn() {
        StartScreens.startServer()
        val activity = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        val phone = "13800000002"
        activity.findViewById<EditText>(ResourceIds.ViewIds.etPhone).setText(phone)
        activity.findViewById<CheckBox>(ResourceIds.ViewIds.checkBox).isChecked = true
        val login = activity.findViewById<View>(ResourceIds.ViewIds.btnLogin)
        login.performClick()
        idle(3)
        assertEquals(View.VISIBLE, activity.findViewById<View>(ResourceIds.ViewIds.codeLayout).visibility)
        val code = StubServer.smsCode(phone)
        assertNotNull("no SMS code sent", code)
        activity.findViewById<EditText>(ResourceIds.ViewIds.etCode).setText(code)
        Thread.sleep(600)
        login.performClick()
        idle(4)
        assertTrue(OAuth2Manager.getAccessToken().isNotEmpty())
        assertEquals(phone, UserManager.getUserInfo()?.phone)
        assertEquals("com.renvator.bujuan.ui.HomeActivity", shadowOf(activity.application).nextStartedActivity?.component?.className)
    }
}
