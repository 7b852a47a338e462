package app.model

/** How an enterprise introduction item shows in the user centre: as text, as tags, or not chosen. */
enum class DisplayStyle(val value: String?, val label: String = "") {
    TEXT("1", "文字"), TAG("2", "标签"), Null(null);

    val code: String? get() = value

    companion object {
        fun fromValue(value: String?): DisplayStyle = entries.firstOrNull { it.value != null && it.value == value } ?: Null
    }
}
