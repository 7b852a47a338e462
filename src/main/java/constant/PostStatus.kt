package constant

/** Server error codes that a flow answers with its own state, and the server's message for each. */
enum class PostStatus(val code: Int, val message: String? = null) {
    /** The user has verified the most schools allowed. */
    SCHOOL_NUMBER_REACH_LIMIT(10021, "认证学校数量已达上限"),

    /** An error with no state of its own: the page offers a retry. */
    UNDEFINED(-1);

    companion object {
        fun fromMessage(message: String?): PostStatus =
            entries.firstOrNull { it.message != null && it.message == message } ?: UNDEFINED
    }
}
