/*
 * Query parameters for fetching one page of activities; by default it asks for 20 items, sets
 * firstScreen to false and leaves every filter null.
 */
package com.renvator.event.model

import androidx.annotation.Keep

@Keep
data class ActivityListRequest(
    val pageSize: Int = 20,
    val pageToken: String? = null,
    val keyword: String? = null,
    val businessLine: String? = null,
    val locationType: Int? = null,
    val city: List<String>? = null,
    val status: String? = null,
    val firstScreen: Boolean = false
)
