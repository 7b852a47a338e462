package user

import android.content.Intent
import com.renvator.module_user.data.response.SchoolInfoResponse
import com.renvator.module_user.ui.user.modify.education_auth.EducationAuthStepActivity
import com.renvator.module_user.ui.user.modify.education_auth.EducationExperienceAuthActivity
import com.renvator.module_user.ui.user.modify.education_auth.EducationRealNameAuthenticationActivity
import com.renvator.module_user.ui.user.setting.RealNameAuthenticationPageActivity
import org.junit.Assert.assertEquals
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import user.UserSession.detail
import com.renvator.module_user.ui.user.setting.UnRegisterActivity
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StubServer
import start.StartScreens
import user.UserSession.idle
import user.UserSession.post
import user.UserSession.signIn

/** Account and verification jobs against the server stand-in: 40 (deregister), 42 (real name), 43 (school verification). */
@RunWith(RobolectricTestRunner::class)
class UserAccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    @Test
    fun accountIsDeregisteredWithTheCheckedCode() {
        val phone = "13800000071"
        val token = signIn(phone).first
        post("/app/mobile/authed/sms", "mobile=$phone", token)
        val randomStr = post("/app/mobile/check", "randomStr=${StubServer.smsCode(phone)}", token).asString
        val intent = Intent(RuntimeEnvironment.getApplication(), UnRegisterActivity::class.java)
            .putExtra(UnRegisterActivity.RANDOM_STR_KEY, randomStr)
        val activity = Robolectric.buildActivity(UnRegisterActivity::class.java, intent).setup().get()
        activity.binding.actionText.performClick()
        idle()
        assertThrows(java.io.IOException::class.java) { post("/app/v1/user/center/detail", "", token) }
    }

    @Test
    fun idCardRealNameIsSubmittedAndVerified() {
        val token = signIn("13800000072").first
        val activity = Robolectric.buildActivity(RealNameAuthenticationPageActivity::class.java).setup().get()
        activity.binding.nameEditText.setText("张三")
        activity.binding.idNumberEditText.setText("110101199001011234")
        activity.binding.agreementCheckBox.isChecked = true
        activity.binding.commonButton.goButton.performClick()
        idle()
        assertEquals("1", detail(token).get("realNameStatus").asString)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun schoolVerificationStartsWithTheIdentityStep() {
        val token = signIn("13800000073").first
        val school = SchoolInfoResponse(schoolId = "20001", schoolName = "启明国际学校")
        val host = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        EducationAuthStepActivity.start(host, originalSchoolInfo = school)
        val stepPage = Robolectric.buildActivity(EducationAuthStepActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        stepPage.binding.nextButton.performClick()
        idle()
        val next = shadowOf(stepPage).nextStartedActivity
        assertEquals(EducationRealNameAuthenticationActivity::class.java.name, next.component!!.className)

        val identity = Robolectric.buildActivity(EducationRealNameAuthenticationActivity::class.java, next).setup().get()
        identity.binding.etName.setText("李四")
        identity.binding.etCertificate.setText("110101199001011234")
        identity.binding.cbAgreement.isChecked = true
        identity.binding.includeNext.goButton.performClick()
        idle()
        assertEquals("1", post("/app/v1/school/auth/step", "schoolId=20001", token).asJsonObject.get("step").asString)
        assertEquals(EducationExperienceAuthActivity::class.java.name, shadowOf(identity).nextStartedActivity.component!!.className)
    }
}
