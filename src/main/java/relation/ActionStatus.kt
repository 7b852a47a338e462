package relation

/** The user's relation to a circle, by the server's actionStatus code: none, followed, joined, in review, verification failed. */
enum class ActionStatus(val code: String, val label: String) {
    noRelation("0", "关注"),
    followed("1", "已关注"),
    joined("2", "已加入"),
    inReview("3", "审核中"),
    failed("4", "认证失败");

    companion object {
        fun fromValue(code: String?): ActionStatus = entries.firstOrNull { it.code == code } ?: noRelation

        fun toLabel(code: String?): String = fromValue(code).label
    }
}
