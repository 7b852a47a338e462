package constant

/** Server error codes that a flow answers with its own state, and the server's message for each. */
enum class PostStatus(val code: Int, val message: String? = null) {
    /** The user has verified the most schools allowed. */
    SCHOOL_NUMBER_REACH_LIMIT(10021, "认证学校数量已达上限"),

    /** The request needs a signed-in user (CommonStateManager's 1001). */
    NOT_LOGGED_IN(1001),

    /** The account is banned (code assumed: the tree names none). */
    ACCOUNT_BANNED(1002),

    /** An error with no state of its own: the page offers a retry. */
    UNDEFINED(-1);

    companion object {
        fun fromMessage(message: String?): PostStatus =
            entries.firstOrNull { it.message != null && it.message == message } ?: UNDEFINED

        fun isLoginError(code: Int): Boolean = code == NOT_LOGGED_IN.code

        fun isBanError(code: Int): Boolean = code == ACCOUNT_BANNED.code
    }
}
