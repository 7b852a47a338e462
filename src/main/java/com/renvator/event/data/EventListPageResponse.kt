/*
 * One page of event list items, with total, next-page token, more flag and city names.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventListPageResponse(
    val items: List<EventListItemResponse>? = null,
    val total: String? = null,
    val nextPageToken: String? = null,
    val hasMore: Boolean? = null,
    val cityList: List<String>? = null
)
