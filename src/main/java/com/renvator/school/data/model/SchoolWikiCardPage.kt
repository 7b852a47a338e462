/*
 * Holds one page of SchoolWikiCard records with its total, current and size counters, named for
 * Gson through SerializedName and given a generated Moshi adapter, with the listed defaults for
 * absent fields.
 */
package com.renvator.school.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.JsonClass
import app.school.model.SchoolWikiCard

@JsonClass(generateAdapter = true)
data class SchoolWikiCardPage(
    @field:SerializedName(value = "records") val records: List<SchoolWikiCard> = emptyList(),
    @field:SerializedName(value = "total") val total: Long = 0L,
    @field:SerializedName(value = "current") val current: Long = 1L,
    @field:SerializedName(value = "size") val size: Long = 20L
)
