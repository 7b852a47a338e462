/*
 * Models one comment for display, with the comment it replies to nested in replyComment.
 * displayContent picks the text shown, and getTextParseResult_ parses that text with
 * RichTextParser once and caches it.
 */
package com.renvator.module_mesg.model.response.comments

import parser.ParsedNode
import app.richtext2.RichTextParser
import androidx.annotation.Keep

@Keep
data class ApiCommentInfo(
    val itemId: String?,// 详情ID
    var status: Int? = null,// 详情状态
    var userId: String?,// 评论发布者
    val imageUrl: String?,// 评论图片
    val createBy: String? = null,//评论发布者名称
    var anonymous: Boolean? = false, // 是否匿名
    var isLike: Boolean? = false,// 是否点过赞
    var rootId: String?,//根评论id
    val commentId: String?,
    val parentId: String?,//被评论id
    val content: String?,//评论内容
    var replyComment: ApiCommentInfo? = null,// 被评论内容
    var textParseResult: List<ParsedNode>? = null //富文本图文解析结果
) {
    /**
     * 是否评论有效状态
     */
    fun isCommentValid(): Boolean {
        return commentValid == this.status
    }

    /**
     * 是否评论删除状态
     * @return 是 否
     */
    fun isCommentDelete(): Boolean {
        return commentDelete == this.status
    }

    /**
     * 是否评论点赞状态
     * @return 是 否
     */
    fun isCommentLikeState(): Boolean {
        // A null flag counts as false.
        return isLike == true
    }

    /**
     * 是否匿名发布
     * @return 是 否
     */
    fun isAnonymousState(): Boolean {
        return anonymous == true
    }

    /**
     * 获取展示内容
     */
    fun displayContent(): String {
        // Deletion outranks an image, and a null or empty imageUrl falls back to content, or ""
        // when content is null.
        return if (isCommentDelete()) "原评论已删除" else if (imageUrl.isNullOrEmpty()) content ?: "" else "[图片]"
    }

    fun getTextParseResult_(): List<ParsedNode>? {
        // Parsing runs only while the cache is null, so a result passed in is kept and a later
        // status change does not refresh it.
        if (textParseResult == null) {
            val src = displayContent()
            src?.let {
                textParseResult = RichTextParser.parse(src)
            }
        }
        return textParseResult
    }

}
