package app.school.model

/** The four filter chips of the school list. */
enum class FilterKind { CITY, STAGE, TUITION, CURRICULUM }
