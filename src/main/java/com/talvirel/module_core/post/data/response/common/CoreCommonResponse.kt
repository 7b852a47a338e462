/*
 * Models one comment from a response, with nullable raw fields and derived non-null views for
 * display. The accessors turn missing flags and counts into defaults, choose the sender's
 * anonymous or real name and avatar, mark top-level comments, and shorten like counts. Content is
 * parsed into rich-text nodes on demand and cached in textParseResult. childComment nests a page
 * of replies of the same type.
 */
package com.talvirel.module_core.post.data.response.common

import android.text.TextUtils
import androidx.annotation.Keep
import parser.ParsedNode
import app.richtext2.RichTextParser
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.manager.UserManager
import java.math.BigDecimal
import java.math.RoundingMode

@Keep
data class CoreCommonResponse(
    var id: String? = null,
    var isTop: Boolean? = false,
    var isAuthor: Boolean? = false,
    var isMyComment: Boolean? = false,
    var commentIndex: Int? = 0,
    var isLike: Boolean? = false,
    var isAuthorLike: Boolean? = false,
    var isCollected: Boolean? = false,
    var rootId: String? = null,
    var parentId: String? = null,
    var likeCount: String? = "0",
    var replyCount: Int? = 0,
    var anonymous: Boolean? = false,
    var image: FileSceneInfoResponse? = null,
    var content: String? = null,
    var atUserInfoList: List<OtherUserInfoResponse>? = null,
    var sendUserInfo: OtherUserInfoResponse? = null,
    var replyUserInfo: OtherUserInfoResponse? = null,
    var address: String? = null,
    var publishTime: String? = null,
    var createBy: String? = null,
    var createOnwerType: String? = null,
    var rootComment: Boolean? = false,
    var childComment: CoreCommonBasePageResponse<CoreCommonResponse>? = null,
    var textParseResult: List<ParsedNode>? = null,
    ) {

    fun getCommentIndex(): Int = commentIndex ?: 0
    /**
     * Each of these reads turns a null flag into false and a null count into 0.
     */
    fun getIsAuthorValue(): Boolean = isAuthor ?: false
    fun getIsCommentTop(): Boolean = isTop ?: false
    fun getIsMyCommentValue(): Boolean = isMyComment ?: false
    val likeState: Boolean get() = isLike ?: false
    val replyCountValue: Int get() = replyCount ?: 0
    val isAnonymousValue: Boolean get() = anonymous ?: false
    val isCommentCollected: Boolean get() = isCollected ?: false

    fun isSelfComment(): Boolean {
        // The sender id passed in is null when sendUserInfo is missing.
        return UserManager.isCurrentUser(sendUserInfo?.userId)
    }

    val isLevel1Common: Boolean
        get() = TextUtils.isEmpty(rootId) || rootId == "0"

    val likeCountText: String
        get() = formatCountText(likeCount, "")

    // Counts of ten thousand or more are shown with one decimal and a "w" suffix.
    fun formatCountText(value: String?, emptyText: String): String {
        // Text such as "1.2w" fails toLongOrNull and yields emptyText. Example: 15500 becomes
        // 1.55, rounded HALF_UP to "1.6w"; 10000 keeps its fixed scale as "1.0w"; 9999 stays
        // "9999".
        val count = value?.trim()?.toLongOrNull()
        if (count == null || count <= 0L) return emptyText
        return if (count >= TEN_THOUSAND) {
            BigDecimal(count)
                .divide(BigDecimal(TEN_THOUSAND), 1, RoundingMode.HALF_UP)
                .toPlainString() + "w"
        } else {
            count.toString()
        }
    }

    val replayUserName: String?
        get() = replyUserInfo?.userName ?: replyUserInfo?.anonymityName

    val userAvatarValue: String?
        get() = if (isAnonymousValue) sendUserInfo?.anonymityAvatar else sendUserInfo?.avatar

    val userNameValue: String?
        get() = if (isAnonymousValue) sendUserInfo?.anonymityName else sendUserInfo?.userName

    // Parses the content on first use and caches the result.
    fun textParseResultOrParse(): List<ParsedNode>? {
        // With null content nothing is cached, so each call tries again. A later change to content
        // is not reparsed until textParseResult is set back to null.
        if (textParseResult == null) {
            content?.let { textParseResult = RichTextParser.parse(it) }
        }
        return textParseResult
    }

    companion object {
        private const val TEN_THOUSAND = 10000L
    }
}
