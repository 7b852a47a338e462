/*
 * Describes one event session; every field is nullable and defaults to null, so the class can be
 * created with no arguments.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventSessionResponse(
    val id: String? = null,
    val seq: Int? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val locationType: Int? = null,
    val city: String? = null,
    val address: String? = null,
    val onlineLink: String? = null,
    val status: String? = null,
    val statusDesc: String? = null,
    val currentUserSignupStatus: String? = null,
    val currentUserSignupId: String? = null,
)
