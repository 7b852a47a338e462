/*
 * Filters and paging for an event list request; every field may be null, and page size defaults to
 * 20.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventListRequestParams(
    val pageSize: Int? = 20,
    val pageToken: String? = null,
    val keyword: String? = null,
    val businessLine: String? = null,
    val locationType: Int? = null,
    val city: String? = null,
    val status: String? = null,
    val firstScreen: Boolean? = null
)
