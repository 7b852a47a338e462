/*
 * One form field's key, label, type, required flag, sort order and time window, all nullable and
 * defaulting to null.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventFormFieldResponse(
    val key: String? = null,
    val label: String? = null,
    val type: String? = null,
    val required: Boolean? = null,
    val sort: Int? = null,
    val fromProfile: Boolean? = null,
    val startTime: String? = null,
    val endTime: String? = null,
)
