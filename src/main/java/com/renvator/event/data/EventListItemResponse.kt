/*
 * One event list entry with cover, tags, start time, status, city and online flag; every field is
 * nullable and defaults to null.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventListItemResponse(
    val id: String? = null,
    val name: String? = null,
    val coverImageUrl: String? = null,
    val targetAudience: String? = null,
    val tags: List<String>? = null,
    val startTime: String? = null,
    val status: String? = null,
    val statusDesc: String? = null,
    val city: String? = null,
    val onlineOnly: Boolean? = null,
)
