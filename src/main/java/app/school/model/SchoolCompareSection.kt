package app.school.model

/** The sections of the school compare table, in tab order. */
enum class SchoolCompareSection(val title: String) {
    OVERVIEW("概览"),
    INTRO("简介"),
    ACADEMIC("学术与升学"),
    ADMISSION("招生与入学"),
    CAMPUS("校园生活"),
}
