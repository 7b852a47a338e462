/*
 * Carries list query parameters: current defaults to 1 and size to 20, while the city, stage,
 * tuition and curriculum filters and the keyword default to null when omitted.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class SchoolListRequest(
    @Json(name = "current") val current: Int = 1,
    @Json(name = "size") val size: Int = 20,
    @Json(name = "cities") val cities: List<String>? = null,
    @Json(name = "stages") val stages: List<String>? = null,
    @Json(name = "tuitionRange") val tuitionRange: List<String>? = null,
    @Json(name = "curriculums") val curriculums: List<String>? = null,
    @Json(name = "keyword") val keyword: String? = null
)
