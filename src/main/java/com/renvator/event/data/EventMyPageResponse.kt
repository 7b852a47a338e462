/*
 * One page of signup entries, with total, next-page token, more flag and tab counts.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventMyPageResponse(
    val items: List<EventSignupResponse>? = null,
    val total: String? = null,
    val nextPageToken: String? = null,
    val hasMore: Boolean? = null,
    val tabCount: EventMyTabCount? = null
)
