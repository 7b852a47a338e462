package com.renvator.auth

import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.auth.ui.onStatusAction
import app.auth.ui.statusStringIds
import app.event.EventBus
import app.ui.state.UiState
import app.res.AppResources
import app.user.model.AuthServiceProxy as ProofType
import auth.AuthStatus
import certificate.CertificateType
import com.renvator.auth.vm.SchoolAuthStatusViewModel
import com.renvator.event.Screens
import com.renvator.event.composeTexts
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.auth.vm.SchoolSearchViewModel
import com.renvator.bujuan.ui.HomeActivity
import com.renvator.module_common.data.response.LAAuthExtra
import com.renvator.module_common.router.ScreenSource
import com.renvator.module_common.services.AuthServiceProxy
import com.renvator.module_user.adapter.UserSchoolListAdapter
import com.renvator.module_user.ui.user.modify.AddSchoolInfoActivity
import com.renvator.module_user.ui.user.modify.ModifySchoolListActivity
import com.renvator.school.awaitSchool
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
import org.robolectric.shadows.ShadowDialog
import start.StartScreens
import user.UserSession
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

    /**
     * A1: the school picker finds schools by name; opened through the app's verification service for a school by a
     * parent whose child's name comes along, step 1 takes a stage from its grid, step 2 takes a pass from the 证件类型
     * popup and asks for its photos, and the three steps reach the result (asked again midway, the server resumes at the
     * next step), the school in my schools with the chosen stage; from the circle tab the flow reports the school and
     * goes home.
     */
    @Test
    fun threeStepsReachTheResult() {
        val token = UserSession.signIn("13800000152").first
        val search = SchoolSearchViewModel()
        search.search("启明")
        awaitSchool { search.getResult() !is UiState.Loading }
        assertEquals(listOf("启明国际学校"), search.getResult().getData()?.pageResult?.list?.map { it.communityInfo?.circleName })
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        AuthServiceProxy.gotoSchoolAuth(host, "1", "20001", "启明国际学校", null, "小明", false)
        val activity = pages.open(Robolectric.buildActivity(SchoolAuthActivity::class.java, shadowOf(app).nextStartedActivity)).get()
        val vm = ViewModelProvider(activity)[SchoolAuthViewModel::class.java]
        val screen = activity.window.decorView
        awaitSchool { vm.stepIndex == 0 && control(screen, "初中") != null }
        control(screen, "初中")!!.tap()
        awaitSchool { control(screen, "下一步")?.let { SemanticsProperties.Disabled !in it.config } == true }
        control(screen, "下一步")!!.tap()
        awaitSchool { vm.stepIndex == 1 && control(screen, "›") != null }
        control(screen, "›")!!.tap()
        awaitSchool { ShadowDialog.getLatestDialog()?.isShowing == true }
        val types = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(userres.R.id.recyclers)
        types.measure(0, 0); types.layout(0, 0, 1000, 1000)
        // The types lie on a sheet, each row a finger high.
        assertTrue((types.parent as View).background != null && types.findViewHolderForAdapterPosition(1)!!.itemView.height >= 44 * app.resources.displayMetrics.density)
        types.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        awaitSchool { composeTexts(screen).contains("请上传证件照") }
        assertTrue(composeTexts(screen).toString(), composeTexts(screen).contains(CertificateType.HK_PASS.displayName))
        val photo = { name: String -> File(app.cacheDir, name).apply { writeBytes(ByteArray(64) { it.toByte() }) }.path }
        vm.saveStep2(CertificateType.HK_PASS.key, "李四", null, photo("front.png"), photo("back.png"))
        awaitSchool { vm.stepIndex == 2 }
        val again = SchoolAuthViewModel("1", "20001", null, null, null, true, ScreenSource.CIRCLE_PAGE)
        again.queryAuthStatus()
        awaitSchool { again.stepIndex == 2 }
        assertEquals(2, again.currentStep)
        vm.saveStep3(ProofType.Student.value, photo("proof.png"))
        awaitSchool { vm.stepIndex == 3 }
        assertEquals(AuthStatus.AuthStatusSuccess, vm.authStep)
        awaitSchool { EventBus.schoolAuthEvent.value?.schoolId == "20001" }
        assertEquals("20001", EventBus.schoolAuthEvent.value?.schoolId)
        assertEquals(HomeActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        val school = UserSession.post("/app/v1/user/center/schools", "", token).asJsonArray[0].asJsonObject
        assertEquals("20001" to "3", school["schoolId"].asString to school["stage"].asString)
    }

    /**
     * A school verified on the server shows as verified in my schools and on its edit page, and its status, as
     * the school hands it to the result page, reads as passed; a rejected result reads as not passed, and its action
     * reopens the verification for the same school and closes the page.
     */
    @Test
    fun rejectedResultReopensTheVerification() {
        val token = UserSession.signIn("13800000153").first
        for (step in listOf("step=0&stage=3&role=0", "step=1&authType=${CertificateType.ID_CARD.key}&name=李四&idCard=110101200801011234", "step=2&dataType=2&dataUrl=proof.png"))
            UserSession.post("/app/v1/school/auth", "schoolId=20002&$step", token)
        val list = pages.open(Robolectric.buildActivity(ModifySchoolListActivity::class.java)).get()
        val rows = list.binding.commonRecyclerview.recyclerView
        awaitSchool { (rows.adapter as UserSchoolListAdapter).data.isNotEmpty() }
        rows.measure(0, 0); rows.layout(0, 0, 1000, 1000)
        val row = rows.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(View.GONE, row.findViewById<View>(AppResources.Id.school_icon_image).visibility)
        row.performClick()
        val edit = pages.open(Robolectric.buildActivity(AddSchoolInfoActivity::class.java, shadowOf(list).nextStartedActivity)).get()
        assertEquals("已认证", edit.binding.thirdText.text.toString())
        val verified = (rows.adapter as UserSchoolListAdapter).data[0].toLAAuthExtra(null, null)
        AuthServiceProxy.handleAuthExtra(edit, verified)
        val passed = pages.open(Robolectric.buildActivity(SchoolAuthStatusActivity::class.java, shadowOf(app).nextStartedActivity)).get()
        val status = ViewModelProvider(passed)[SchoolAuthStatusViewModel::class.java].getAuthStatus()
        assertEquals("认证成功", passed.getString(statusStringIds(status)[0]))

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

    /** A school still under review (audit status 1), as its edit page hands it on, opens a result page with its title. */
    @Test
    fun resultUnderReviewShowsItsTitle() {
        val host = pages.open(Robolectric.buildActivity(ComponentActivity::class.java)).get()
        AuthServiceProxy.handleAuthExtra(host, LAAuthExtra(auditStatus = "1", schoolId = "20001", schoolName = "启明国际学校"))
        val page = pages.open(Robolectric.buildActivity(SchoolAuthStatusActivity::class.java, shadowOf(app).nextStartedActivity)).get()
        assertEquals(listOf("认证结果"), composeTexts(page.window.decorView))
    }

    /** The Compose nodes under [view], each control with its texts merged in, as a user sees it. */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.semanticsOwner.getAllSemanticsNodes(true)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The control under [view] that shows [label]. */
    private fun control(view: View, label: String) = nodes(view)
        .firstOrNull { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }

    private fun SemanticsNode.tap() = config[SemanticsActions.OnClick].action!!()
}
