package com.renvator.event.ui

import com.renvator.event.data.model.ActivityInfo

/** Route of a reservation's detail; [showNotificationPrompt] right after signing up. */
data class ReservationDetail(val info: ActivityInfo, val showNotificationPrompt: Boolean = false)

/** Route that loads a reservation known only by its signup id, then becomes [ReservationDetail]. */
data class ReservationDetailLoading(val signupIdText: String)
