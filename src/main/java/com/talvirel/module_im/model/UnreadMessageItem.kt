package com.talvirel.module_im.model

/**
 * A message-centre category's unread count from the server; [category] is one that MessageQueryRequest.messageCategory
 * names ("LIKE_AND_FAVORITE", "NEW_FOLLOW", "COMMENT_AND_MENTION").
 */
data class UnreadMessageItem(
    val category: String?,
    val unreadCount: Int
)
