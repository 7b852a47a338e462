package app.model

/** Who may send me direct messages: the code the privacy settings store, and its title. */
enum class PreviewSamples(val code: String, val title: String) {
    DEFAULT("0", "所有人"),
    FOLLOW("1", "我关注的人"),
    MUTUAL_FOLLOW("2", "互相关注的人"),
    PROHIBITED("3", "不允许任何人");

    companion object {
        fun list(): Array<PreviewSamples> = entries.toTypedArray()

        /** An unknown or missing code counts as DEFAULT. */
        fun fromValue(code: String?): PreviewSamples = entries.firstOrNull { it.code == code } ?: DEFAULT

        fun titleOf(code: String?): String = fromValue(code).title
    }
}
