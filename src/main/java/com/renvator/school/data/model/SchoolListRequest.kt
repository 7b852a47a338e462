package com.renvator.school.data.model

import com.squareup.moshi.JsonClass
import jsonfield.JsonFieldName

/**
 * Absent keys take the defaults: page 1, size 20, and null for every filter and the keyword.
 */
@JsonClass(generateAdapter = true)
data class SchoolListRequest(
    @JsonFieldName("current") val current: Int = 1,
    @JsonFieldName("size") val size: Int = 20,
    @JsonFieldName("cities") val cities: List<String>? = null,
    @JsonFieldName("stages") val stages: List<String>? = null,
    @JsonFieldName("tuitionRange") val tuitionRange: List<String>? = null,
    @JsonFieldName("curriculums") val curriculums: List<String>? = null,
    @JsonFieldName("keyword") val keyword: String? = null
)
