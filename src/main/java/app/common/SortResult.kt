package app.common

/** Sort choices of the all-circles list; code is the orderType the condition sends. */
class SortResult {
    interface Item {
        val label: String
    }

    enum class OrderType(val code: Int, override val label: String) : Item {
        A_Z(4, "A-Z排序"),
        DEFAULT(1, "默认排序"),
        MOST_FOLLOWED(2, "关注最多"),
        MOST_DISCUSSED(3, "讨论最多");

        companion object {
            fun fromCode(code: String?): OrderType = entries.firstOrNull { it.code.toString() == code } ?: A_Z
        }
    }
}
