package enums

/** A user's sex: the code that the profile stores and the label that it shows. */
enum class PageState(val value: String, val label: String) {
    OTHER("0", "保密"),
    BOY("1", "男"),
    GIRL("2", "女")
}
