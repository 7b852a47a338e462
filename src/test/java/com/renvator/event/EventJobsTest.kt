package com.renvator.event

import app.ui.state.UiState
import com.renvator.event.data.vm.MyActivityViewModel
import com.renvator.event.vm.EventHomeVM
import com.renvator.event.vm.RegisterDetailVM
import org.junit.Assert.assertEquals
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
        SignedIn.await { vm.eventsState !is UiState.Loading }
        val events = (vm.eventsState as UiState.Success).result
        assertEquals(listOf("60002"), events.map { it.id })
        assertTrue(vm.cityList.isNotEmpty())
    }

    /** Signing up (E4) for a session shows it under my events (E6); cancelling takes it off. */
    @Test
    fun signUpThenSeeAndCancelInMyEvents() {
        SignedIn.user("13800000141")
        val register = RegisterDetailVM("60001", "61001")
        SignedIn.await { register.state.value != null }
        register.putFormValue("childName", "小林")
        register.putFormValue("phone", "13800000141")
        register.submit()
        SignedIn.await { register.state.value?.isSubmitting == false }
        val signup = register.state.value?.signupResult
        assertNotNull(register.state.value.toString(), signup)

        val mine = MyActivityViewModel()
        mine.loadRegistrations()
        SignedIn.await { mine.getRegistrations().value != null }
        assertEquals(listOf(signup!!.id), mine.getRegistrations().value!!.items.map { it.signupId })
        mine.cancelRegistration(signup.id!!)
        SignedIn.await { mine.getRegistrations().value!!.items.isEmpty() }
        assertTrue(mine.getRegistrations().value!!.items.isEmpty())
    }
}
