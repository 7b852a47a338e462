package app.model

/**
 * The kinds of item of an enterprise introduction (missing from the first commit). An item's
 * `type` is compared with [key], [value] and [type] alike, so the three name one string.
 */
enum class EditType(val key: String, val keyPath: String = key, val promptText: String? = null) {
    editSchoolType("editSchoolType"),
    editEducationPeriod("editEducationPeriod"),
    editCurriculumSystem("editCurriculumSystem"),
    editServiceRange("editServiceRange"),
    editTeacherAndStudentRatio("editTeacherAndStudentRatio"),
    editFoundingDate("editFoundingDate"),
    editArea("editArea", "area"),
    editEducationalPhilosophy("editEducationalPhilosophy"),
    editTeamSize("editTeamSize"),
    editServedCount("editServedCount"),
    editServiceAdvantage("editServiceAdvantage"),
    editCustom("editCustom"),
    previewInfo("previewInfo");

    val value: String get() = key
    val type: String get() = key
}
