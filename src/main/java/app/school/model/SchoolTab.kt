package app.school.model

/** The anchors of the school detail page's sticky tab bar, in page order. */
enum class SchoolTab(val title: String) {
    OVERVIEW("概览"),
    INTRO("简介"),
    ACADEMIC("学术与升学"),
    ADMISSION("招生与入学"),
    CAMPUS("校园生活"),
    RECOMMEND("相关推荐"),
}
