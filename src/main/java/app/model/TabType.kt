package app.model

/** A tab of a user's profile; its name is the content type the user-content list asks for. */
enum class TabType(val title: String) {
    about("关于"), publish("发布"), comment("评论"), draft("草稿"), like("点赞"), favorites("收藏"), anonymous("匿名");

    val value: String get() = name
    val channelType: String get() = name
    val channelName: String get() = title

    companion object {
        fun fromValue(value: String): TabType? = entries.firstOrNull { it.value == value }
    }
}
