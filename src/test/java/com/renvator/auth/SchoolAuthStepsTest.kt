package com.renvator.auth

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import app.auth.ui.onStatusAction
import app.auth.ui.statusStringIds
import app.event.EventBus
import app.user.model.AuthServiceProxy as ProofType
import auth.AuthStatus
import certificate.CertificateType
import com.renvator.auth.vm.SchoolAuthStatusViewModel
import com.renvator.event.Screens
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.school.awaitSchool
import com.renvator.school.signInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreens
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SchoolAuthStepsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @get:Rule
    val pages = Screens()

    private val app get() = RuntimeEnvironment.getApplication()

    /** A1: opened through the app's verification service, the three steps reach the result (asked again midway, the server resumes at the next step); from the circle tab the flow reports the school and goes home. */
    @Test
    fun threeStepsReachTheResult() {
        signInUser("13800000152")
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        AuthServiceProxy.gotoSchoolAuth(host, "0", "20002", "明德实验中学", null, null, false)
        val activity = pages.open(Robolectric.buildActivity(SchoolAuthActivity::class.java, shadowOf(app).nextStartedActivity)).get()
        val vm = ViewModelProvider(activity)[SchoolAuthViewModel::class.java]
        awaitSchool { vm.stepIndex == 0 && vm.dictList.isNotEmpty() }
        assertEquals(0, vm.stepIndex)
        vm.saveStep1("20002", vm.dictList.first().itemValue!!, "0")
        awaitSchool { vm.stepIndex == 1 }
        vm.saveStep2(CertificateType.ID_CARD.key, "李四", "110101200801011234")
        awaitSchool { vm.stepIndex == 2 }
        val again = SchoolAuthViewModel("0", "20002", null, null, null, true, ScreenSource.CIRCLE_PAGE)
        again.queryAuthStatus()
        awaitSchool { again.stepIndex == 2 }
        assertEquals(2, again.currentStep)
        val proof = File(app.cacheDir, "proof.png").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        vm.saveStep3(ProofType.Student.value, proof.path)
        awaitSchool { vm.stepIndex == 3 }
        assertEquals(AuthStatus.AuthStatusSuccess, vm.authStep)
        awaitSchool { EventBus.schoolAuthEvent.value?.schoolId == "20002" }
        assertEquals("20002", EventBus.schoolAuthEvent.value?.schoolId)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    /** Job 16: a rejected result reads as not passed, and its action reopens the verification for the same school and closes the page. */
    @Test
    fun rejectedResultReopensTheVerification() {
        val extra = LAAuthExtra(auditStatus = "3", schoolId = "20001", schoolName = "启明国际学校")
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        AuthServiceProxy.handleAuthExtra(host, extra)
        val page = pages.open(Robolectric.buildActivity(SchoolAuthStatusActivity::class.java, shadowOf(app).nextStartedActivity)).get()
        val vm = ViewModelProvider(page)[SchoolAuthStatusViewModel::class.java]
        assertEquals(AuthStatus.AuthStatusRejected, vm.getAuthStatus())
        assertEquals("认证未通过", page.getString(statusStringIds(vm.getAuthStatus())[0]))
        onStatusAction(vm.getAuthStatus(), page, extra, vm)
        val reopened = shadowOf(app).nextStartedActivity
        assertEquals(SchoolAuthActivity::class.java.name, reopened.component?.className)
        assertEquals("20001", reopened.getStringExtra("schoolId"))
        assertTrue(page.isFinishing)
    }
}
