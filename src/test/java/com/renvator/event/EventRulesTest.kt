package com.renvator.event

import com.renvator.event.data.EventSignupResponse
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.vm.EventSessionUiModel
import com.renvator.event.vm.EventStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class EventRulesTest {
    /** A reservation built from the sign-up reply takes its state and date from the signed session (E5). */
    @Test
    fun reservationFromSignupShowsSessionStateAndDate() {
        val info = ActivityInfo.fromSignupResponse(
            EventSignupResponse(id = "s1", activityId = "a1", sessionId = "x", sessionStartTime = "2026-03-07T09:30:00", sessionStatus = "OFFLINE", status = "SIGNED")
        )
        assertEquals("a1" to "s1", info.activityId to info.signupId)
        assertEquals("活动结束", info.statusText)
        assertTrue(info.isEnded)
        assertEquals("2026.03.07", info.sessionDateDisplay)
        assertEquals("明天", ActivityInfo(startTime = "明天").sessionTimeFormatted)
        assertNull(ActivityInfo.fromSignupResponse(EventSignupResponse(id = "s1")).sessions)
        assertEquals("活动进行中", ActivityInfo().imStatusText)
    }

    /** Sign-up is offered only for an open session the user has not signed up for (E4). */
    @Test
    fun sessionSignUpNeedsOpenStateAndNoSignup() {
        fun session(state: EventStatus, signed: Boolean) =
            EventSessionUiModel("1", "03-07", "周六", "09:30", actionText = "报名", state = state, isSignedUp = signed)
        assertTrue(session(EventStatus.Signing, false).canSignUp)
        assertFalse(session(EventStatus.Signing, true).canSignUp)
        assertFalse(session(EventStatus.Paused, false).canSignUp)
        assertFalse(session(EventStatus.Ended, false).canSignUp)
    }
}
