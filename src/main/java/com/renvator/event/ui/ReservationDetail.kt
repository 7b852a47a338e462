package com.renvator.event.ui

import android.os.Parcelable
import com.renvator.event.data.model.ActivityInfo
import kotlinx.parcelize.Parcelize

/** Route of a reservation's detail; [showNotificationPrompt] right after signing up. */
@Parcelize
data class ReservationDetail(val info: ActivityInfo, val showNotificationPrompt: Boolean = false) : Parcelable

/** Route that loads a reservation known only by its signup id, then becomes [ReservationDetail]. */
@Parcelize
data class ReservationDetailLoading(val signupIdText: String) : Parcelable
