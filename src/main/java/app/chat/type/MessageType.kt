package app.chat.type

/**
 * The kinds of push message; [value] is the "type" of a push's ext JSON.
 */
enum class MessageType(val value: String) {
    USER_OPEN_NOTIFICATION("USER_OPEN_NOTIFICATION"),
    USER_REAL_NAME_AUTH("USER_REAL_NAME_AUTH"),
    USER_SCHOOL_AUTH("USER_SCHOOL_AUTH"),
    USER_ACCOUNT_ABANDON_NOTICE("USER_ACCOUNT_ABANDON_NOTICE"),
    USER_OFFLINE("USER_OFFLINE"),
    USER_REPORTED_RESULT("USER_REPORTED_RESULT"),
    USER_NEW_GUIDE("USER_NEW_GUIDE"),
    USER_BADGE("USER_BADGE"),
    EVENT_START_NOTIFICATION("EVENT_START_NOTIFICATION"),
    /** A message-centre push: its type is the category whose list it adds to. */
    LIKE_AND_FAVORITE("LIKE_AND_FAVORITE"),
    NEW_FOLLOW("NEW_FOLLOW"),
    COMMENT_AND_MENTION("COMMENT_AND_MENTION"),
    ;

    /** Message-centre types ("messageType" of a like/comment message) that open a post. */
    companion object {
        const val LIKE_ITEM = "LIKE_ITEM"
        const val COLLECT_ITEM = "COLLECT_ITEM"
        const val LIKE_COMMENT = "U004"
        const val COMMENT_ITEM = "COMMENT_ITEM"
        const val REPLY_COMMENT = "REPLY_COMMENT"

        /** A like or collect of the post itself: its record tab opens at that user. */
        fun isPostStatus(type: String?) = type == LIKE_ITEM || type == COLLECT_ITEM

        /** The like record ("0") rather than the collect record. */
        fun matches(type: String?) = type == LIKE_ITEM

        /** A message about a comment, whose comment the list highlights. */
        fun isHighlightable(type: String?) = type == LIKE_COMMENT || isHighlightAllowed(type)

        fun isHighlightAllowed(type: String?) = type == COMMENT_ITEM || type == REPLY_COMMENT

        /** A like or collect, whose message shows the liked resource. */
        fun isLikeType(type: String?) = isPostStatus(type) || type == LIKE_COMMENT

        /** A comment or reply, whose message shows the comment. */
        fun isCommentType(type: String?) = isHighlightAllowed(type)

        fun describe(type: String?): String? = when (type) {
            LIKE_ITEM -> "赞了你的帖子"
            COLLECT_ITEM -> "收藏了你的帖子"
            LIKE_COMMENT -> "赞了你的评论"
            COMMENT_ITEM -> "评论了你的帖子"
            REPLY_COMMENT -> "回复了你的评论"
            else -> null
        }
    }
}
