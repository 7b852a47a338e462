package app.comment

/** An action on a comment; its name is the operationType the comment-operate call sends. */
enum class CommentOperationType {
    LIKE, UNLIKE, COLLECT, UNCOLLECT, PIN, UNPIN, DELETE, SET_PUBLIC, SET_PRIVATE;

    val value: String get() = name
    val type: String get() = name
    val code: String get() = name

    fun value(): String = name
}
