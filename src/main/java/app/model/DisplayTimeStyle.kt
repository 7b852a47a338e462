package app.model

/** How an enterprise's founding date shows in the user centre; the value is what the server keeps. */
enum class DisplayTimeStyle(val value: String, val label: String) {
    YEAR("1", "年"),
    YEAR_MONTH("2", "年月")
}
