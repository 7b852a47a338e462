/*
 * Display-ready fields for one event session, including its location and the current user's
 * sign-up state.
 */
package com.renvator.event.vm

/**
 * UI model for an event session.
 */
data class EventSessionUiModel(
    val id: String,
    val monthDay: String,
    val weekLabel: String,
    val timeLabel: String,
    val fullTimeLabel: String? = null,
    val venueName: String? = null,
    val venueAddress: String? = null,
    val onlineLink: String? = null,
    val locationType: Int = 0,
    val actionText: String,
    val state: EventStatus,
    val isSignedUp: Boolean = false,
    val signupId: String? = null
) {
    /**
     * True only when the status allows sign-up and the user has not already signed up.
     */
    val canSignUp: Boolean
        get() = state.isSignUpOpen && !isSignedUp
}
