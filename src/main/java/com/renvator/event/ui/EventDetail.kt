package com.renvator.event.ui

/**
 * preselectedSessionId is optional and stays null unless a caller passes one.
 */
data class EventDetail(
    val eventId: String,
    val preselectedSessionId: String? = null
)
