/*
 * Paging request where type is required and page size defaults to 20.
 */
package com.renvator.event.data

import androidx.annotation.Keep

@Keep
data class EventMyRequestParams(
    val type: String,
    val pageSize: Int? = 20,
    val pageToken: String? = null
)
