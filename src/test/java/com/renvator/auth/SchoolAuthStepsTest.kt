package com.renvator.auth

import certificate.CertificateType
import com.renvator.auth.vm.SchoolAuthViewModel
import com.renvator.module_common.router.ScreenSource
import com.renvator.school.awaitSchool
import com.renvator.school.signInUser
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class SchoolAuthStepsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** A1, steps one and two: the school and role, then the ID card, each move the flow on as the server records them; asking again resumes at step three. */
    @Test
    fun stepsMoveOnAsTheServerRecordsThem() {
        signInUser("13800000151")
        val vm = SchoolAuthViewModel("1", "20001", null, null, null, true, ScreenSource.CIRCLE_PAGE)
        vm.saveStep1("20001", "3", "1")
        awaitSchool { vm.stepIndex == 1 }
        assertEquals(1, vm.stepIndex)
        vm.saveStep2(CertificateType.ID_CARD.key, "张三", "110101199001011234")
        awaitSchool { vm.stepIndex == 2 }
        assertEquals(2, vm.stepIndex)
        val again = SchoolAuthViewModel("1", "20001", null, null, null, true, ScreenSource.CIRCLE_PAGE)
        again.queryAuthStatus()
        awaitSchool { again.stepIndex == 2 }
        assertEquals(2, again.currentStep)
    }
}
