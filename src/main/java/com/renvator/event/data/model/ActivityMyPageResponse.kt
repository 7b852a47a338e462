/*
 * Holds one page of activity entries, a page token and a has-more flag.
 */
package com.renvator.event.data.model

import androidx.annotation.Keep

@Keep
data class ActivityMyPageResponse(
    val list: List<ActivityInfo>? = null,
    val pageToken: String? = null,
    val hasMore: Boolean? = false,
)
