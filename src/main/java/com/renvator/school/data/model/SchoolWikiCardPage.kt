package com.renvator.school.data.model

import D3.c
import com.squareup.moshi.JsonClass
import model.SchoolWikiCard

/**
 * Each default below is used when its key is missing from the JSON object.
 */
@JsonClass(generateAdapter = true)
data class SchoolWikiCardPage(
    @field:c(value = "records") val records: List<SchoolWikiCard> = emptyList(),
    @field:c(value = "total") val total: Long = 0L,
    @field:c(value = "current") val current: Long = 1L,
    @field:c(value = "size") val size: Long = 20L
)
