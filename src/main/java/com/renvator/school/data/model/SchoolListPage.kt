/*
 * Holds one decoded page: its current, size and total numbers plus the records list.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolListPage(
    val current: Int,
    val size: Int,
    val total: Int,
    val records: List<SchoolListItem>
)
