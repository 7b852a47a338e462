/*
 * Builds the quoted-message record attached to a reply. fromMessage copies the id, sender, time,
 * type and sequence out of a ChatMessage and derives an abstract, and summarizeCell turns a card
 * cell into text with a label prefix. Only the first seven properties reach JSON. senderId,
 * content, contentDes, ratio, expiredResourceUrl and revoke are marked ignored, so they exist only
 * in memory and read back as their defaults.
 */
package com.talvirel.module_im.model

import app.chat.model.ChatMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 引用消息
 */
@JsonClass(generateAdapter = true)
data class ReferenceMessage(
    val messageID: String,
    val messageType: Int,
    val messageTime: Long,
    val messageSender: String,
    val messageSequence: Long,
    val messageAbstract: String? = null,
    val version: Int,
    @property:Json(ignore = true)
    val senderId: String = "",
    @property:Json(ignore = true)
    var content: String? = "",
    @property:Json(ignore = true)
    var contentDes: String? = "",
    @property:Json(ignore = true)
    var ratio: String? = "",
    @property:Json(ignore = true)
    var expiredResourceUrl: String? = "",
    @property:Json(ignore = true)
    var revoke: Boolean = false
) {
    /**
     * summarizeCell treats a blank first field like a missing one: schoolName "" with
     * schoolEngName "Alps" yields "[圈子]Alps", and a blank commentContent becomes the fixed text
     * "图片". A null cell or any unlisted cell type yields "".
     */
    companion object {
        /**
         * 将自定义消息卡片拍平成可读摘要，用于 messageAbstract
         */
        fun summarizeCell(cell: com.talvirel.module_im.ChatCell?): String = when (cell) {
            is com.talvirel.module_im.message.LAChatUserCardCell -> "[个人主页]" + (cell.userName ?: "")
            is com.talvirel.module_im.message.LAChatPostCardCell -> "[帖子]" + cell.parsedText
            is com.talvirel.module_im.message.LAChatTopicCardCell -> "[话题]" + (cell.topicTitle ?: "")
            is com.talvirel.module_im.message.LAChatInviteMessageCell -> "[群聊邀请]" + cell.groupName
            is com.talvirel.module_im.message.LAChatSchoolCardCell ->
                "[圈子]" + (cell.schoolName?.ifBlank { cell.schoolEngName } ?: cell.schoolEngName ?: "")
            is com.talvirel.module_im.message.LAChatSchoolWikiCardCell -> "[学校百科]" + (cell.schoolName ?: "")
            is com.talvirel.module_im.message.LAChatWebShareCardCell ->
                "[活动分享]" + (cell.shareTitle?.ifBlank { cell.shareContent } ?: cell.shareContent ?: "")
            is com.talvirel.module_im.message.LAChatActivityCardCell -> "[活动]" + (cell.activityTitle ?: "")
            is com.talvirel.module_im.message.LAChatCommentCardCell ->
                "[评论]" + (cell.commentContent?.ifBlank { "图片" } ?: "")
            else -> ""
        }

        /**
         * messageAbstract takes the preview text when msgType is "text" and the card summary
         * otherwise, so any cell type that summarizeCell does not match gets an empty abstract.
         * version is fixed at 1.
         */
        fun fromMessage(message: ChatMessage): ReferenceMessage {
            return ReferenceMessage(
                messageID = message.messageId ?: "",
                senderId = message.senderId,
                messageSender = message.getNickName(),
                content = message.getPreviewText(),
                contentDes = message.getContentDescription(),
                messageTime = message.timestamp,
                messageType = message.message.elemType,
                messageSequence = message.getSeq(),
                messageAbstract = if (message.msgType == "text") message.getPreviewText() else summarizeCell(message.cell),
                version = 1
            ).apply {
                // For images, apply replaces the preview text in content with the first image's
                // url and stores its size as "width:height", so an image 800 wide and 600 high
                // gives "800:600".
                if (message.msgType == "image") {
                    val imgElem = message.message.imageElem
                    val imgItem = if (imgElem != null) imgElem.imageList[0] else null
                    content = imgItem?.url
                    ratio = "${imgItem?.width}:${imgItem?.height}"
                }
            }

        }
    }
}
