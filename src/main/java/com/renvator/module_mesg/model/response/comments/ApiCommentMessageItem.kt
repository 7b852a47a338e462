/*
 * Models one like or comment notification from the message list and derives what to show from it.
 * displayContent picks the liked resource's text for like types or the comment's display text for
 * comment types. textParseResult_ runs RichTextParser on that text for the item's own messageType
 * and keeps the nodes in the mutable textParseResult. Validity and like status branch on
 * messageType the same way.
 */
package com.renvator.module_mesg.model.response.comments

import app.chat.type.MessageType
import parser.ParsedNode
import androidx.annotation.Keep
import app.richtext2.RichTextParser

/**
 * 点赞/评论消息项
 */
@Keep
data class ApiCommentMessageItem(
    val user: ApiCommentUserInfo?,
    val occurTime: String?,
    val messageType: String?,
    val messageId: Long?,
    val item: ApiCommentItem?, // 点赞的资源
    val comment: ApiCommentInfo?, // 评论/回复信息
    val relation: String?,
    var status: Int? = null,
    var textParseResult: List<ParsedNode>? = null
) {

    /**
     * 获取消息显示内容 根据消息类型返回对应的内容
     */
    fun displayContent(type: String?): String? {
        // A type that is neither a like type nor a comment type yields null, so no rich text is
        // parsed for it.
        return when {
            MessageType.isLikeType(type) -> item?.content // 点赞显示资源内容
            MessageType.isCommentType(type) -> comment?.displayContent() // 评论显示评论内容
            else -> null
        }
    }

    /**
     * 获取消息类型描述 委托给 MessageType
     */
    fun getMessageTypeDescription(type: String?): String? {
        return MessageType.describe(type)
    }

    val textParseResult_: List<ParsedNode>?
        get() {
            // The parse runs only while the cache is empty, so nodes passed to the constructor are
            // returned as-is. When the content is null nothing is stored, and each later read
            // tries again.
            if (textParseResult == null) {
                val content = displayContent(messageType)
                if (content != null) {
                    textParseResult = RichTextParser.parse(content)
                }
            }
            return textParseResult
        }

    /**
     * 是否存在资源，资源或评论被删除将不存在
     */
    val isValidResource: Boolean
        get() {
            // A deleted post invalidates every message type, and it is checked before comment
            // deletion.
            if (item?.isPostDelete() == true) return false

            if (MessageType.isCommentType(messageType)) {
                // 评论删除，消息删除
                return !(comment?.isCommentDelete() == true)
            }
            return true
        }

    /**
     * 资源的点赞状态
     */
    val isResourceLikeStatus: Boolean
        get() {
            if (MessageType.isLikeType(messageType)) {
                // A missing item, or a null isLike, counts as not liked.
                return item?.isLike ?: false
            }

            if (MessageType.isCommentType(messageType)) {
                return comment?.isLike ?: false
            }

            return false
        }
}
