package constant

/** Server error codes that a flow answers with its own state. */
enum class PostStatus(val code: Int) {
    /** The user has verified the most schools allowed. */
    SCHOOL_NUMBER_REACH_LIMIT(10021),
}
