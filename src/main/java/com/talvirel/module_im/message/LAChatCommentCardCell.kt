/*
 * Holds a chat message that shares a comment together with its related post. It lazily turns the
 * comment text, and the post title or content, into rich-text nodes through RichTextParser. Each
 * result is stored in a mutable property on the first call and reused on later calls. Those
 * properties are constructor parameters, so copy() also carries any cached result. isVideo passes
 * the post type to DanmakuManager.
 */
package com.talvirel.module_im.message

import android.text.TextUtils
import androidx.annotation.Keep
import app.model.DanmakuManager
import parser.ParsedNode
import app.richtext2.RichTextParser
import app.view.ext.hasText
import com.talvirel.module_im.ChatCell

/**
 * 评论分享卡片消息体
 */
@Keep
data class LAChatCommentCardCell(
    override val businessID: String = "LACommunityIOS.LAChatCommentCardCell",
    override val msgType: String = "shareComment",


    //-----------------评论-----------------------------
    /** 评论ID */
    val commentId: String = "",
    /** 评论UID */
    val authorUid: String = "",
    /** 评论用户 */
    val commentUserName: String = "",
    /** 评论内容 */
    val commentContent: String? = "",
    /** 评论图片 */
    val commentImageUrl: String? = "",


    //-----------------关联贴子-----------------------------
    /** 贴子ID */
    val postId: String = "",
    /** 贴子标题 */
    val postTitle: String? = "",
    /** 贴子内容 */
    val postContent: String? = "",
    /** 贴子图片 URL */
    val postImgUrl: String? = "",
    /** 贴子类型 */
    val postType: String? = "",

    /** 富文本解析结果*/
    var textParseResult: List<ParsedNode>? = null,
    var textPostTitleParseResult: List<ParsedNode>? = null,
) : ChatCell() {

    /**
     * 获取文本解析结果
     */
    fun getTextParseResult_(): List<ParsedNode>? {
        // The result is cached only when commentContent is non-null; with null content nothing is
        // parsed, and every call returns null.
        if (textParseResult == null) {
            commentContent?.let {
                textParseResult = RichTextParser.parse(it)
            }
        }
        return textParseResult
    }

    /**
     * 获取文本标题解析结果
     */
    fun getTextPostTitleParseResult_(): List<ParsedNode>? {
        if (textPostTitleParseResult == null) {
            // The title wins over the content. When neither has text, an empty string is parsed
            // and that result is still cached, so later calls skip parsing.
            var text = ""
            if (postTitle.hasText()) {
                postTitle?.let { text = it }
            } else if (postContent.hasText()) {
                postContent?.let { text = it }
            }
            textPostTitleParseResult = RichTextParser.parse(text)
        }
        return textPostTitleParseResult
    }

    /**
     * 是否为视频贴子
     */
    fun isVideo(): Boolean {
        // A null or empty postType counts as not a video, and DanmakuManager is not consulted.
        if (TextUtils.isEmpty(postType)) {
            return false
        } else {
            return DanmakuManager.isVideoType(postType)
        }
    }
}
