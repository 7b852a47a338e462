package com.renvator.event

import app.ui.state.UiState
import com.renvator.event.data.repository.ActivityRepository
import com.renvator.event.data.vm.MyActivityViewModel
import com.renvator.event.vm.ReservationDetailVM
import kotlinx.coroutines.runBlocking
import com.renvator.event.vm.EventHomeVM
import com.renvator.event.vm.RegisterDetailVM
import org.junit.Assert.assertEquals
import user.UserSession
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = StartScreens.startServer()
    }

    /** Browsing events (E1) by business line lists only that line's events and fills the city list. */
    @Test
    fun browseByBusinessLine() {
        val vm = EventHomeVM("2")
        awaitMain { vm.eventsState !is UiState.Loading }
        val events = (vm.eventsState as UiState.Success).result
        assertEquals(listOf("60002"), events.map { it.id })
        assertTrue(vm.cityList.isNotEmpty())
    }

    /** Signing up (E4) needs the required fields, then shows the session under my events (E6); cancelling takes it off. */
    @Test
    fun signUpThenSeeAndCancelInMyEvents() {
        UserSession.signIn("13800000141").first
        val register = RegisterDetailVM("60001", "61001")
        awaitMain { register.state.value != null }
        register.submit()
        assertEquals("请填写孩子姓名", register.state.value?.errorMessage)
        register.putFormValue("childName", "小林")
        register.putFormValue("phone", "13800000141")
        register.submit()
        awaitMain { register.state.value?.isSubmitting == false }
        val signup = register.state.value?.signupResult
        assertNotNull(register.state.value.toString(), signup)

        val mine = MyActivityViewModel()
        mine.loadRegistrations()
        awaitMain { mine.getRegistrations().value != null }
        assertEquals(listOf(signup!!.id), mine.getRegistrations().value!!.items.map { it.signupId })
        mine.cancelRegistration(signup.id!!)
        awaitMain { mine.getRegistrations().value!!.items.isEmpty() }
        assertTrue(mine.getRegistrations().value!!.items.isEmpty())
    }

    /** My reservation (E5) opened by its sign-up id shows the session; cancelling there cancels it on the server. */
    @Test
    fun reservationOpensAndCancels() {
        val token = UserSession.signIn("13800000142").first
        val id = UserSession.post("/content/v1/activity/signup", "activityId=60001&sessionId=61001&childName=Lin", token).asJsonObject["id"].asString
        val vm = ReservationDetailVM(runBlocking { ActivityRepository.getSignupDetail(id) })
        assertTrue(vm.splitSessionDate().first.isNotBlank())
        var cancelled = false
        vm.cancelRegistration { cancelled = true }
        awaitMain { cancelled }
        assertEquals("CANCELLED", runBlocking { ActivityRepository.getSignupDetail(id) }.signupStatus)
    }
}
