/*
 * Turns a shared ShareContent into the chat card cell for its type, returning null for types with
 * no mapping. Each private builder copies id, title, description, thumb and url into its cell's
 * fields. The ext list is read by position, and its meaning changes with the type. Missing ext
 * entries become empty strings, zero or null, depending on the builder.
 */
package share

import app.model.ShareContentType
import app.view.ext.hasText
import com.talvirel.module_im.ChatCell
import com.talvirel.module_im.message.LAChatActivityCardCell
import com.talvirel.module_im.message.LAChatCommentCardCell
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.message.LAChatPostCardCell
import com.talvirel.module_im.message.LAChatSchoolCardCell
import com.talvirel.module_im.message.LAChatSchoolWikiCardCell
import com.talvirel.module_im.message.LAChatTopicCardCell
import com.talvirel.module_im.message.LAChatUserCardCell
import com.talvirel.module_im.message.LAChatWebShareCardCell
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.router.AppUri

/**
 * The type picks the builder, so a type outside these nine cases yields no cell at all.
 */
fun ShareContent.toChatCell(): ChatCell? {
    return when (type) {
        ShareContentType.Post -> toPostCell(this)
        ShareContentType.Comment -> toCommentCell(this)
        ShareContentType.Topic -> toTopicCell(this)
        ShareContentType.Circle -> toSchoolCell(this)
        ShareContentType.User -> toUserCell(this)
        ShareContentType.Group -> toInviteCell(this)
        ShareContentType.Web -> toWebShareCell(this)
        ShareContentType.Activity -> toActivityCell(this)
        ShareContentType.SchoolWiki -> toSchoolWikiCell(this)
        else -> null
    }
}

private fun toPostCell(item: ShareContent): LAChatPostCardCell {
    // A post is treated as anonymous only when hasText is true for ext[0]. A null ext or a missing
    // first entry counts as not anonymous, and the creator's real avatar and name are then used.
    val isAnonymity = item.ext?.getOrNull(0)?.hasText() == true
    val creator = item.creator
    val avatar = if (isAnonymity) creator?.anonymityAvatar else creator?.avatar
    val userName = if (isAnonymity) creator?.anonymityName else creator?.userName
    val postId = item.id
    val title = item.title
    val description = item.description
    // The thumb is blanked when it matches the chosen avatar, so the card does not show the avatar
    // twice. For example, thumb "a.png" with avatar "a.png" gives "", and a null thumb also gives
    // "".
    val thumb = item.thumb.takeIf { it != avatar }.orEmpty()
    val userId = creator?.userId
    // ext[1] is passed through unparsed as rawInfo, and it is null when the list is shorter than
    // two.
    val enableStyle = item.ext?.getOrNull(1)
    return LAChatPostCardCell(
        postId = postId,
        title = title,
        content = description,
        postImgUrl = thumb,
        authorUid = userId,
        userName = userName,
        userAvatar = avatar,
        rawInfo = enableStyle,
    )
}

private fun toInviteCell(item: ShareContent): LAChatInviteMessageCell {
    // The "0" default is applied before parsing. A missing ext[0] therefore gives 0, while a
    // present but non-numeric entry such as "12k" gives a null memberCount.
    return LAChatInviteMessageCell(
        groupId = item.id,
        groupName = item.title,
        memberCount = (item.ext?.getOrNull(0) ?: "0").toIntOrNull(),
        groupAvatar = item.thumb,
    )
}

/**
 * A missing ext or status entry becomes an empty status text rather than null.
 */
private fun toActivityCell(item: ShareContent): LAChatActivityCardCell {
    // For activities, ext[0] carries the status text.
    return LAChatActivityCardCell(
        activityId = item.id,
        activityTitle = item.title,
        activityStatusText = item.ext?.getOrNull(0) ?: "",
        activityImgUrl = item.thumb,
    )
}

private fun toSchoolCell(item: ShareContent): LAChatSchoolCardCell {
    val ext = item.ext
    // secondaryTitle fills the second name field. The fan and alumni counts come from ext[0] and
    // ext[1], and each falls back to 0 when the entry is missing or not an integer.
    return LAChatSchoolCardCell(
        schoolId = item.id,
        schoolName = item.title,
        schoolEngName = item.secondaryTitle,
        fansNumber = ext?.getOrNull(0)?.toIntOrNull() ?: 0,
        schoolAvatar = item.thumb,
        alumniNumber = ext?.getOrNull(1)?.toIntOrNull() ?: 0,
    )
}

private fun toUserCell(item: ShareContent): LAChatUserCardCell {
    // Both counts fall back to 0 when their entry is absent or cannot be parsed.
    val ext = item.ext
    // The follower count is read from ext[0] and the post count from ext[1].
    return LAChatUserCardCell(
        userId = item.id,
        userName = item.title,
        userAvatar = item.thumb,
        postNumber = ext?.getOrNull(1)?.toIntOrNull() ?: 0,
        fansNumber = ext?.getOrNull(0)?.toIntOrNull() ?: 0,
    )
}

private fun toTopicCell(item: ShareContent): LAChatTopicCardCell {
    return LAChatTopicCardCell(
        topicId = item.id,
        topicTitle = item.title,
        topicDetail = item.description,
        topicImgUrl = item.thumb,
    )
}

private fun toWebShareCell(item: ShareContent): LAChatWebShareCardCell {
    // url is passed as is, with no fallback link, unlike the school wiki cell.
    return LAChatWebShareCardCell(
        jumpUrl = item.url,
        shareTitle = item.title,
        shareContent = item.description,
        shareImgUrl = item.thumb,
    )
}

/**
 * Missing creator fields are turned into empty strings, so the comment card never receives a null
 * author id or name.
 */
private fun toCommentCell(item: ShareContent): LAChatCommentCardCell {
    val creator = item.creator
    val ext = item.ext
    // item.id is the comment id. ext holds the post's itemId, title, content, cover and itemType
    // in that order, and any missing entry becomes "".
    return LAChatCommentCardCell(
        commentId = item.id,
        authorUid = creator?.userId.orEmpty(),
        commentUserName = creator?.userName.orEmpty(),
        commentContent = item.description,
        commentImageUrl = item.thumb,
        postId = ext?.getOrNull(0).orEmpty(),
        postTitle = ext?.getOrNull(1).orEmpty(),
        postContent = ext?.getOrNull(2).orEmpty(),
        postImgUrl = ext?.getOrNull(3).orEmpty(),
        postType = ext?.getOrNull(4).orEmpty(),
    )
}

private fun toSchoolWikiCell(item: ShareContent): LAChatSchoolWikiCardCell {
    // jumpUrl uses item.url unless it is null or empty. Otherwise it builds a typed SchoolWiki
    // link from item.id through AppUri.
    return LAChatSchoolWikiCardCell(
        schoolId = item.id,
        schoolName = item.title,
        schoolCoverUrl = item.thumb,
        jumpUrl = item.url.takeUnless { it.isNullOrEmpty() } ?: AppUri.buildTypeUrl(ShareContentType.SchoolWiki, item.id),
    )
}
