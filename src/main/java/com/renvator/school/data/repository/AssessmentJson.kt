/*
 * Gson target describing an entrance assessment for a grade range; most keys accept both
 * snake_case and camelCase spellings through alternate names, and subject types can also come
 * under "subjects".
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

/**
 * requiresAssessment is a nullable Int, not a Boolean, so a numeric JSON value passes through
 * unchanged and a missing key leaves null.
 */
internal data class AssessmentJson(
    @SerializedName("grade_range", alternate = ["gradeRange"]) val gradeRange: String? = null,
    @SerializedName("grades") val grades: List<String> = emptyList(),
    @SerializedName("requires_assessment", alternate = ["requiresAssessment"]) val requiresAssessment: Int? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("enrollment_channel", alternate = ["enrollmentChannel"]) val enrollmentChannel: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("subject_types", alternate = ["subjectTypes", "subjects"]) val subjectTypes: List<AssessmentSubjectJson> = emptyList()
)
