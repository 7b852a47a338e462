/*
 * Moshi-mapped filter lists, with cities as plain strings and stages, tuitions and curriculums as
 * value/label options, each defaulting to empty.
 */
package com.renvator.school.data.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SchoolListFilters(
    val cities: List<String> = emptyList(),
    val stages: List<SchoolFilterOption> = emptyList(),
    val tuitions: List<SchoolFilterOption> = emptyList(),
    val curriculums: List<SchoolFilterOption> = emptyList(),
)
