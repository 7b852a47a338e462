/*
 * Groups a school's admission data read from JSON: exams per grade, registration plans, open days
 * and an enrollments flag.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class SchoolAdmissionModel(
    @SerializedName("exams_by_grade") val examsByGrade: List<GradeAssessment> = emptyList(),
    @SerializedName("registration_plans") val registrationPlans: List<RegistrationPlan> = emptyList(),
    @SerializedName("open_day_entries") val openDayEntries: List<OpenDayEntry> = emptyList(),
    @SerializedName("has_enrollments") val hasEnrollments: Boolean = false
) {
    /**
     * True only when all three lists are empty and hasEnrollments is false.
     */
    val isEmpty: Boolean
        get() = examsByGrade.isEmpty() && registrationPlans.isEmpty() && openDayEntries.isEmpty() && !hasEnrollments
}
