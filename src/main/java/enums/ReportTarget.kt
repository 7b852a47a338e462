package enums

/** What a report or a block is about; value is the server's bizType, title heads the report page. */
enum class ReportTarget(val value: String, val title: String) {
    ITEM("ITEM", "举报内容"),
    COMMENT("COMMENT", "举报评论"),
    USER("USER", "举报用户"),
    GROUP("GROUP", "举报群聊");

    companion object {
        fun from(value: String?): String = (entries.firstOrNull { it.value == value } ?: ITEM).title
    }
}
