/*
 * Holds one activity from a list response and turns it into an EventItem, mapping its text status
 * to an EventStatus code.
 */
package com.renvator.event.model

import androidx.annotation.Keep
import event.EventItem
import event.EventStatus

@Keep
data class ActivityListItem(
    val id: String,
    val name: String? = null,
    val coverImageUrl: String? = null,
    val targetAudience: String? = null,
    val tags: List<String>? = null,
    val startTime: String? = null,
    val formatStartTime: String? = null,
    val status: String? = null,
    val statusDesc: String? = null,
    val city: String? = null,
    val onlineOnly: Boolean = false
) {
    fun toEvent(): EventItem {
        // Only SIGNUP_OPEN and SIGNUP_CLOSED get their own codes; FINISHED, null and any other
        // value all become END.
        val mapStatus = when (status) {
            "SIGNUP_OPEN" -> EventStatus.REGISTERING.code
            "SIGNUP_CLOSED" -> EventStatus.REGISTER_PAUSED.code
            "FINISHED" -> EventStatus.END.code
            else -> EventStatus.END.code
        }
        // Passes formatStartTime rather than startTime, and passes empty strings when the image or
        // time is missing.
        return EventItem(
            id,
            name,
            null,
            coverImageUrl ?: "",
            formatStartTime ?: "",
            targetAudience = targetAudience,
            tags = tags,
            status = mapStatus
        )
    }
}
