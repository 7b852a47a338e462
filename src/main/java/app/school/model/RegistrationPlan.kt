/*
 * Describes a registration plan for a required grade range; startDate is deprecated because the
 * newer plan UI no longer shows it.
 */
package app.school.model

data class RegistrationPlan(
    val gradeRange: String,
    val periodText: String? = null,
    val mode: String? = null,
    @property:Deprecated(message = "新版招生计划 UI 不再展示入学时间")
    val startDate: String? = null,
    val endDate: String? = null,
    val campus: String? = null,
    val acceptsTransfer: Boolean? = null,
)
