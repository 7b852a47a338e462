package com.renvator.module_mesg.model.response.comments

import androidx.annotation.Keep

/**
 * 点赞/评论消息列表响应数据
 */
@Keep
data class CommentMessagesData(
    val pageToken: Long?,
    val hasMore: Boolean?,
    val list: List<ApiCommentMessageItem>?
)
