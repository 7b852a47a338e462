/*
 * Gson model of an enrollment record; its own fields share EnrollmentItemJson's key mapping and
 * add id, mode, counts and notes, with per-entry detail nested under "items".
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

/**
 * If a JSON object carries both a key and its alternate, such as "term" and "season", Gson keeps
 * whichever it reads last. An absent "items" key leaves an empty list through the defaulted
 * constructor.
 */
internal data class EnrollmentJson(
    @SerializedName("id") val id: Long? = null,
    @SerializedName(value = "academic_year", alternate = ["academicYear"]) val academicYear: String? = null,
    @SerializedName(value = "grade_range", alternate = ["gradeRange"]) val gradeRange: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName(value = "term", alternate = ["season"]) val season: String? = null,
    @SerializedName("year") val year: String? = null,
    @SerializedName("grades") val grades: List<String> = emptyList(),
    @SerializedName("deadline") val deadline: String? = null,
    @SerializedName(value = "deadline_note", alternate = ["deadlineNote"]) val deadlineNote: String? = null,
    @SerializedName(value = "transfer", alternate = ["accepts_transfer", "acceptsTransfer"]) val acceptsTransfer: Boolean? = null,
    @SerializedName("campus") val campus: String? = null,
    @SerializedName(value = "class_count", alternate = ["classCount"]) val classCount: Int? = null,
    @SerializedName(value = "student_count", alternate = ["studentCount"]) val studentCount: Int? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("items") val items: List<EnrollmentItemJson> = emptyList(),
)
