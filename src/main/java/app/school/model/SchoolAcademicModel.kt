/*
 * Maps a school's academic details from snake_case JSON keys; every field is optional, and
 * admission results and offer entry are nested objects.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class SchoolAcademicModel(
    @SerializedName("teaching_language") val teachingLanguage: String? = null,
    @SerializedName("class_size") val classSize: String? = null,
    @SerializedName("has_gaokao") val hasGaokao: String? = null,
    @SerializedName("teacher_student_ratio") val teacherStudentRatio: String? = null,
    @SerializedName("foreign_teacher_ratio") val foreignTeacherRatio: String? = null,
    @SerializedName("admission_results") val admissionResults: AdmissionStats? = null,
    @SerializedName("offer_entry") val offerEntry: OfferEntry? = null,
) {
    /**
     * True only when every text field is null or whitespace and both nested objects are null; for
     * example, a classSize of " " with nothing else set still counts as blank.
     */
    val isBlank: Boolean
        get() = teachingLanguage.isNullOrBlank() && classSize.isNullOrBlank() &&
            hasGaokao.isNullOrBlank() && teacherStudentRatio.isNullOrBlank() &&
            foreignTeacherRatio.isNullOrBlank() && admissionResults == null &&
            offerEntry == null
}
