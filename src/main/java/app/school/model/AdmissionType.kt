package app.school.model

/** A school's type as the school wiki sends it (`schoolType`). */
enum class AdmissionType(val value: String) {
    PUBLIC("PUBLIC"),
    PRIVATE("PRIVATE"),
    FOREIGN_ONLY("FOREIGN_ONLY"),
    OTHER("OTHER");

    companion object {
        fun fromValue(value: String?): AdmissionType? = entries.firstOrNull { it.value.equals(value?.trim(), ignoreCase = true) }
    }
}
