/*
 * Gson model of one enrollment entry; reading accepts each key's alternate spelling, but writing
 * uses the primary name, so season is written as "term".
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

/**
 * All parameters have defaults, so Gson builds instances through the no-argument constructor, and
 * an absent grades key stays an empty list.
 */
data class EnrollmentItemJson(
    @SerializedName(value = "academic_year", alternate = ["academicYear"]) val academicYear: String? = null,
    @SerializedName(value = "grade_range", alternate = ["gradeRange"]) val gradeRange: String? = null,
    @SerializedName(value = "term", alternate = ["season"]) val season: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("grades") val grades: List<String> = emptyList(),
    @SerializedName("deadline") val deadline: String? = null,
    @SerializedName(value = "deadline_note", alternate = ["deadlineNote"]) val deadlineNote: String? = null,
    @SerializedName(value = "transfer", alternate = ["accepts_transfer", "acceptsTransfer"]) val acceptsTransfer: Boolean? = null,
    @SerializedName("campus") val campus: String? = null,
)
