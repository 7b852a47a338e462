/*
 * Holds one comment record as returned by the server and derives the text, flags and rich-text
 * parse results a comment list needs from its raw nullable fields. Counts arrive as strings and go
 * through one shared formatter. The post source falls back from title to content to author name,
 * and both the header text and the source parse are rebuilt from that choice on every call. Parse
 * results from RichTextParser are kept in private caches, and the comment's own result is written
 * back into textParseResult. The reply helpers classify the comment by comparing parentId with
 * rootId.
 */
package com.talvirel.module_core.post.data.response.common

import androidx.annotation.Keep
import parser.ParsedNode
import app.richtext2.RichTextParser
import com.renvator.module_common.data.response.FileSceneInfoResponse
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.profileName
import com.renvator.module_common.data.response.profilePic
import com.renvator.module_common.manager.UserManager
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Only constructor properties take part in equals, hashCode and copy. A copy therefore carries
 * textParseResult but starts with empty private caches.
 */
@Keep
data class ActionCommentResp(
    /**
     * 评论人 ID
     */
    var userId: String? = null,
    /**
     * 评论人名称
     */
    var userName: String? = null,
    /**
     * 评论人头像
     */
    var avatar: String? = null,
    /**
     * 评论 ID
     */
    var commentId: String? = null,
    /**
     * 评论内容
     */
    var content: String? = null,
    /**
     * 评论图片信息
     */
    var image: FileSceneInfoResponse? = null,
    /**
     * 根评论 ID
     */
    var rootId: String? = null,
    /**
     * 父评论 ID，为 0 或为空时表示该评论为一级评论
     */
    var parentId: String? = null,
    /**
     * 匿名标识，true: 匿名，false: 不匿名
     */
    var anonymous: Boolean? = null,
    /**
     * 父评论用户名
     */
    var parentUserName: String? = null,
    /**
     * 父评论内容
     */
    var parentContent: String? = null,
    /**
     * 父评论图片信息
     */
    var parentImage: FileSceneInfoResponse? = null,
    /**
     * 动态或帖子 ID
     */
    var itemId: String? = null,
    /**
     * 动态或帖子类型
     */
    var itemType: String? = null,
    /**
     * 帖子标题
     */
    var postTitle: String? = null,
    /**
     * 帖子内容
     */
    var postContent: String? = null,
    /**
     * 帖子封面
     */
    var postCover: FileSceneInfoResponse? = null,
    /**
     * 发布状态，为 "0" 时表示未公开
     */
    var publicFlag: String? = null,
    /**
     * 评论是否违规
     */
    var isViolation: Boolean? = null,
    /**
     * 发布时间
     */
    var publishTime: String? = null,
    /**
     * iP 归属地
     */
    var address: String? = null,
    /**
     * 评论，回复总数
     */
    var replyCount: String? = null,
    /**
     * 点赞数量
     */
    var likeCount: String? = null,
    /**
     * 是否已点赞（true 已点赞，false 未点赞）
     */
    var isLiked: Boolean? = null,
    /**
     * 当前用户是否已收藏
     */
    var isCollected: Boolean? = null,
    /**
     * 评论内容解析结果
     */
    var textParseResult: List<ParsedNode>? = null,
    /**
     * 帖子作者信息
     */
    var postAuthor: OtherUserInfoResponse? = null,
    /**
     * 评论人信息
     */
    var commentUserInfo: OtherUserInfoResponse? = null,
) {

    companion object {
        /**
         * This is a Long used both as the threshold and as the divisor for the "w" form; the Int
         * count is widened when compared with it.
         */
        private const val TEN_THOUSAND = 10_000L
    }

    // 父评论内容解析缓存
    private var parentContentParseResultCache: List<ParsedNode>? = null

    // 帖子内容解析缓存
    private var postContentParseResultCache: List<ParsedNode>? = null
    /**
     * Unlike the other two caches, this one is keyed by the text it parsed, because the chosen
     * source can switch between title and content.
     */
    private var postSourceParseCacheKey: String? = null
    private var postSourceParseResultCache: List<ParsedNode>? = null

    /**
     * 数量显示：0 / 空 / 非数字显示默认文案，小于一万原值显示，一万及以上保留一位小数显示 w。
     */
    private fun formatCountText(count: String?, defaultText: String): String {
        // Decimals, text, or numbers above Int.MAX_VALUE give null here, so "12.5" or "3000000000"
        // shows defaultText.
        val value = count?.toIntOrNull()
        if (value != null && value > 0) {
            if (value >= TEN_THOUSAND) {
                // Dividing at scale 1 with HALF_UP gives these results: 12345 becomes "1.2w",
                // 10000 becomes "1.0w" because toPlainString keeps the scale, and 99950 becomes
                // "10.0w".
                return BigDecimal(value).divide(BigDecimal(TEN_THOUSAND), 1, RoundingMode.HALF_UP)
                    .toPlainString() + "w"
            }
            return value.toString()
        }
        // Zero, negative and unparsable counts all reach this line.
        return defaultText
    }

    /**
     * 评论数显示：0 / 空显示“评论”，小于一万原值显示，一万及以上保留一位小数显示 w。
     */
    fun getReplyCountText(): String = formatCountText(replyCount, "评论")

    /**
     * 点赞显示：0 / 空显示“点赞”，小于一万原值显示，一万及以上保留一位小数显示 w。
     */
    fun getLikeCountText(): String = formatCountText(likeCount, "点赞")

    /**
     * 当前点赞状态
     */
    fun getLikeState(): Boolean = isLiked == true

    /**
     * 评论区来源有效优先级：帖子标题 > 帖子正文 > 作者名称。
     */
    fun getPostSourceDisplay(): PostSourceDisplay {
        // The mutable property is copied to a local so the null check can smart-cast it; the same
        // applies to postContent below.
        val postTitle = postTitle
        if (!postTitle.isNullOrBlank()) {
            return PostSourceDisplay(type = PostSourceType.TITLE, content = postTitle)
        }
        val postContent = postContent
        if (!postContent.isNullOrBlank()) {
            return PostSourceDisplay(type = PostSourceType.CONTENT, content = postContent)
        }
        val authorName = getPostAuthorName()
        if (authorName.isNotBlank()) {
            return PostSourceDisplay(type = PostSourceType.AUTHOR, content = authorName)
        }
        return PostSourceDisplay(type = PostSourceType.NONE)
    }

    /**
     * 帖子标题 / 内容复用评论文本的解析规则，作者名称保持纯文本。
     */
    fun getPostSourceParseResult_(): List<ParsedNode>? {
        // The source is recomputed on each call, so the result follows later edits to postTitle or
        // postContent.
        val sourceDisplay = getPostSourceDisplay()
        // 作者 / 匿名名称按纯文本展示，不做解析
        if (sourceDisplay.type == PostSourceType.NONE || sourceDisplay.type == PostSourceType.AUTHOR) {
            return null
        }

        val sourceText = sourceDisplay.content
        if (sourceText.isBlank()) return null

        // If postTitle is "A", it is parsed once. After the title is cleared and postContent
        // becomes "B", the key differs, so "B" is parsed and the key is replaced.
        if (postSourceParseCacheKey != sourceText) {
            postSourceParseCacheKey = sourceText
            postSourceParseResultCache = RichTextParser.parse(sourceText)
        }

        return postSourceParseResultCache
    }

    /**
     * 头部来源文案。
     */
    fun getDisplayPostTitle(): String {
        val sourceDisplay = getPostSourceDisplay()
        return when (sourceDisplay.type) {
            // TITLE and CONTENT produce the same wording; only AUTHOR uses a different form.
            PostSourceType.TITLE -> "来自帖子「${sourceDisplay.content}」"
            PostSourceType.CONTENT -> "来自帖子「${sourceDisplay.content}」"
            PostSourceType.AUTHOR -> "来自帖子·来自「${sourceDisplay.content}」"
            PostSourceType.NONE -> ""
        }
    }

    /**
     * 帖子作者展示名称：实名用户名优先，未填写时回退到匿名名。
     */
    private fun getPostAuthorName(): String {
        // A blank userName falls back to anonymityName. When postAuthor is null, both branches
        // yield "", which getPostSourceDisplay treats as NONE.
        return if (postAuthor?.userName.isNullOrBlank()) {
            postAuthor?.anonymityName.orEmpty()
        } else {
            postAuthor?.userName.orEmpty()
        }
    }

    /**
     * 主评论区域展示头像，为空白时回退到 avatar。
     */
    fun getDisplayCommentUserAvatar(): String {
        // A null anonymous value counts as false. A blank profilePic result falls back to the
        // top-level avatar, and then to "".
        return commentUserInfo.profilePic(anonymous == true)
            .takeIf { it.isNotBlank() }
            ?: avatar.orEmpty()
    }

    /**
     * 主评论区域展示用户名，为空白时回退到 userName。
     */
    fun getDisplayCommentUserName(): String {
        return commentUserInfo.profileName(anonymous == true)
            .takeIf { it.isNotBlank() }
            ?: userName.orEmpty()
    }

    /**
     * 是否为当前用户自己的评论。
     */
    fun isSelfComment(): Boolean {
        // This checks the nested commentUserInfo.userId, not the top-level userId field.
        return UserManager.isCurrentUser(commentUserInfo?.userId)
    }

    /**
     * 发布状态文案。
     */
    fun getPublishStateText(): String {
        // Any value other than "0", including null, shows the cancel-public label. The label names
        // the toggle action, not the current state.
        return when (publicFlag) {
            "0" -> "设为公开"
            else -> "取消公开"
        }
    }

    /**
     * 当前评论是否为一级评论
     */
    fun isLevel1Comment(): Boolean = parentId.isNullOrBlank() || parentId == "0"

    /**
     * 当前评论是否为回复评论
     */
    fun isReplyComment(): Boolean = !isLevel1Comment()

    /**
     * 当前数据对应一级评论回复（parentId == rootId）
     */
    fun isReplyToLevel1Comment(): Boolean {
        // A parentId equal to rootId means a direct reply under the root comment. With parentId
        // "5" and rootId null, this returns false and isReplyToReplyComment returns true.
        return isReplyComment()
            && !parentId.isNullOrBlank()
            && parentId == rootId
    }

    /**
     * 当前数据对应二级评论回复（parentId != rootId）
     */
    fun isReplyToReplyComment(): Boolean {
        return isReplyComment()
            && !parentId.isNullOrBlank()
            && parentId != rootId
    }

    /**
     * 回复预览区展示数据。
     * - parentContent 优先展示
     * - parentContent 为空但 parentImage 有值时展示“[图片]”
     * - 两者都没有时返回 NONE
     */
    fun getReplyPreviewDisplay(): ReplyPreviewDisplay {
        if (!isReplyComment()) {
            return ReplyPreviewDisplay(type = ReplyPreviewType.NONE)
        }

        // Without a non-blank parent user name, no preview is shown, even if parent content or an
        // image exists.
        val replyUserName = parentUserName?.takeIf { it.isNotBlank() } ?: return ReplyPreviewDisplay(type = ReplyPreviewType.NONE)
        val parentText = parentContent
        if (!parentText.isNullOrBlank()) {
            return ReplyPreviewDisplay(
                type = ReplyPreviewType.CONTENT,
                replyUserName = replyUserName,
                content = parentText
            )
        }

        if (hasParentImage()) {
            return ReplyPreviewDisplay(
                type = ReplyPreviewType.IMAGE,
                replyUserName = replyUserName,
                content = "[图片]"
            )
        }

        return ReplyPreviewDisplay(type = ReplyPreviewType.NONE)
    }

    /**
     * 回复预览展示文本。
     */
    fun getReplyPreviewText(): String {
        // CONTENT and IMAGE share one format; an image-only parent yields "@name：[图片]".
        val preview = getReplyPreviewDisplay()
        return when (preview.type) {
            ReplyPreviewType.CONTENT -> "@${preview.replyUserName}：${preview.content}"
            ReplyPreviewType.IMAGE -> "@${preview.replyUserName}：${preview.content}"
            ReplyPreviewType.NONE -> ""
        }
    }

    /**
     * 父评论内容解析结果（懒解析，缓存后复用）
     */
    fun getParentContentParseResult_(): List<ParsedNode>? {
        // The cache is set only from non-blank text. While parentContent stays blank, each call
        // re-checks it; once a result is cached, later changes to parentContent are not reflected.
        if (parentContentParseResultCache == null) {
            val text = parentContent
            if (!text.isNullOrBlank()) {
                parentContentParseResultCache = RichTextParser.parse(text)
            }
        }
        return parentContentParseResultCache
    }

    /**
     * 是否存在评论图片
     */
    fun hasCommentImage(): Boolean = !image?.imageUrl.isNullOrBlank()

    /**
     * 是否存在父评论图片
     */
    fun hasParentImage(): Boolean = !parentImage?.imageUrl.isNullOrBlank()

    /**
     * 评论是否违规
     */
    fun isCommentViolation(): Boolean = isViolation == true

    /**
     * 帖子内容解析结果（懒解析，缓存后复用）
     */
    fun getPostContentParseResult_(): List<ParsedNode>? {
        // This follows the same first-result caching as the parent parse, independent of the keyed
        // cache used by getPostSourceParseResult_.
        if (postContentParseResultCache == null) {
            val text = postContent
            if (!text.isNullOrBlank()) {
                postContentParseResultCache = RichTextParser.parse(text)
            }
        }
        return postContentParseResultCache
    }

    // 评论内容解析结果（懒解析，缓存到 textParseResult 后复用）
    fun getTextParseResult_(): List<ParsedNode>? {
        // textParseResult is a public constructor field, so a list supplied at construction or by
        // assignment is returned as is, and content is not parsed.
        if (textParseResult == null) {
            val text = content
            if (!text.isNullOrBlank()) {
                textParseResult = RichTextParser.parse(text)
            }
        }
        return textParseResult
    }

    /**
     * The content defaults to "" so NONE needs no text. Callers test blankness on it rather than
     * on null.
     */
    data class PostSourceDisplay(
        val type: PostSourceType,
        val content: String = ""
    )

    enum class PostSourceType {
        /** 没有任何有效来源 */
        NONE,
        /** 标题作为来源 */
        TITLE,
        /** 帖子内容作为来源 */
        CONTENT,
        /** 找不到 postTitle/postContent 时，使用作者名称兜底 */
        AUTHOR
    }

    /**
     * For CONTENT, content holds the raw parentContent; for IMAGE, it holds the placeholder
     * "[图片]".
     */
    data class ReplyPreviewDisplay(
        val type: ReplyPreviewType,
        val replyUserName: String = "",
        val content: String = ""
    )

    enum class ReplyPreviewType {
        /** 无可展示的回复预览 */
        NONE,
        /** parentContent 优先展示 */
        CONTENT,
        /** parentContent 为空但 parentImage 有值时展示“[图片]” */
        IMAGE
    }
}
