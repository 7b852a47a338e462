/*
 * Moshi-mapped option that pairs a value string with a label string.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolFilterOption(
    val value: String,
    val label: String,
)
