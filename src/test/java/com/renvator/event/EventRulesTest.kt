/*
 * These JVM tests check three kinds of event rules. The first test builds an ActivityInfo from a
 * sign-up reply. The second checks when a session UI model offers sign-up. The third checks how
 * EventModelMapper.toEventDetail turns a detail reply into screen fields. Each test builds its
 * inputs inline and asserts on derived properties, with no shared state and no order between
 * tests.
 */
package com.renvator.event

import com.renvator.event.data.EventDetailResponse
import com.renvator.event.data.EventSessionResponse
import com.renvator.event.data.EventSignupResponse
import com.renvator.event.data.model.ActivityInfo
import com.renvator.event.vm.EventSessionUiModel
import com.renvator.event.vm.EventStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import com.renvator.module_common.data.response.FileSceneInfoResponse
import event.api.EventModelMapper

class EventRulesTest {
    /** A reservation built from the sign-up reply takes its state and date from the signed session (E5). */
    @Test
    fun reservationFromSignupShowsSessionStateAndDate() {
        // The reply's sessionStatus "OFFLINE", not its status "SIGNED", is what the asserts expect
        // to drive statusText "活动结束" and isEnded. The ISO start time is expected back as its date
        // joined by dots.
        val info = ActivityInfo.fromSignupResponse(
            EventSignupResponse(id = "s1", activityId = "a1", sessionId = "x", sessionStartTime = "2026-03-07T09:30:00", sessionStatus = "OFFLINE", status = "SIGNED")
        )
        assertEquals("a1" to "s1", info.activityId to info.signupId)
        assertEquals("活动结束", info.statusText)
        assertTrue(info.isEnded)
        assertEquals("2026.03.07", info.sessionDateDisplay)
        // A start time that is not a parsable timestamp is expected to pass through
        // sessionTimeFormatted unchanged.
        assertEquals("明天", ActivityInfo(startTime = "明天").sessionTimeFormatted)
        // A reply carrying only an id is expected to give null sessions, not an empty list.
        assertNull(ActivityInfo.fromSignupResponse(EventSignupResponse(id = "s1")).sessions)
        assertEquals("活动进行中", ActivityInfo().imStatusText)
    }

    /** Sign-up is offered only for an open session the user has not signed up for (E4). */
    @Test
    fun sessionSignUpNeedsOpenStateAndNoSignup() {
        // Only state and the sign-up flag vary between the built models, so each assert isolates
        // one of the two conditions.
        fun session(state: EventStatus, signed: Boolean) =
            EventSessionUiModel("1", "03-07", "周六", "09:30", actionText = "报名", state = state, isSignedUp = signed)
        assertTrue(session(EventStatus.Signing, false).canSignUp)
        assertFalse(session(EventStatus.Signing, true).canSignUp)
        assertFalse(session(EventStatus.Paused, false).canSignUp)
        assertFalse(session(EventStatus.Ended, false).canSignUp)
    }

    /** The detail mapper (E3): status, both date patterns, the default session, view count, fee and cover pick. */
    @Test
    fun detailMapperRules() {
        val resp = EventDetailResponse(
            name = "开放日", status = "SIGNUP_CLOSED", viewCount = "12345", feeType = 1, defaultSessionIndex = 1,
            coverImageInfo = FileSceneInfoResponse(urlPreview = "ftp://x", urlDefault = "http://cover"),
            sessions = listOf(
                EventSessionResponse(id = "a", startTime = "2026-03-07 09:00:00", status = "SIGNUP_OPEN"),
                EventSessionResponse(id = "b", startTime = "2026-03-08T14:05:00", status = "FINISHED", currentUserSignupStatus = "SIGNED_UP")
            )
        )
        // "missing" matches no session id, so the selection falls back to defaultSessionIndex 1,
        // which is session "b".
        val detail = EventModelMapper.toEventDetail(resp, selectedIdentifier = "missing")
        assertEquals(EventStatus.Paused, detail.fallbackState)
        assertEquals("b", detail.selectedSessionId)
        // The http urlDefault is expected to win over the ftp urlPreview.
        assertEquals("http://cover", detail.coverImageUrl)
        // 12345 views are expected as 1.2 in units of ten thousand (12345 / 10000 = 1.2345, shown
        // with one decimal).
        assertEquals("1.2w人浏览", detail.viewCountLabel)
        assertFalse(detail.feePaid)
        val (a, b) = detail.sessions
        // Both the space-separated and the "T" timestamp forms must parse. The hour drops its
        // leading zero ("9:00"), while "14:05" keeps both digits.
        assertEquals(listOf("03.07", "周六", "9:00"), listOf(a.monthDay, a.weekLabel, a.timeLabel))
        assertEquals(listOf("03.08", "周日", "14:05"), listOf(b.monthDay, b.weekLabel, b.timeLabel))
        assertEquals(EventStatus.Signing to EventStatus.Ended, a.state to b.state)
        // The label comes from the selected session b, whose currentUserSignupStatus is
        // "SIGNED_UP".
        assertEquals("已报名", detail.selectedSessionLabel)
        // A view count of "0" gives no label at all, rather than "0人浏览".
        assertNull(EventModelMapper.toEventDetail(EventDetailResponse(viewCount = "0")).viewCountLabel)
    }
}
