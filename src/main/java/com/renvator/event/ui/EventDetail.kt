/*
 * Parcelable navigation argument carrying an event id and an optional session id that defaults to
 * null.
 */
package com.renvator.event.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventDetail(
    val eventId: String,
    val preselectedSessionId: String? = null
) : Parcelable
