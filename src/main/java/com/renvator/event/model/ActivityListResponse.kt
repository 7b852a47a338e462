/*
 * One page of activity results with paging fields; total arrives as a String and hasMore defaults
 * to false.
 */
package com.renvator.event.model

import androidx.annotation.Keep

@Keep
data class ActivityListResponse(
    val items: List<ActivityListItem>? = null,
    val total: String? = null,
    val nextPageToken: String? = null,
    val hasMore: Boolean = false,
    val cityList: List<String>? = null
)
