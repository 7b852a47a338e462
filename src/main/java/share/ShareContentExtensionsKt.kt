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
 * ext is a positional list whose meaning depends on type. Types without a card mapping return
 * null.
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
    // A first ext entry that has text marks an anonymous post, which switches avatar and name to
    // the anonymity fields.
    val isAnonymity = item.ext?.get(0)?.let(::hasText) == true
    val creator = item.creator
    val avatar = if (isAnonymity) creator?.anonymityAvatar else creator?.avatar
    val userName = if (isAnonymity) creator?.anonymityName else creator?.userName
    val postId = item.id
    val title = item.title
    val description = item.description
    // A thumb equal to the chosen avatar becomes "", as does a null thumb.
    val thumb = item.thumb.takeIf { it != avatar }.orEmpty()
    val userId = creator?.userId
    val enableStyle = item.ext?.getOrNull(1)
    return LAChatPostCardCell(
        postID = postId,
        title = title,
        description = description,
        thumb = thumb,
        authorId = userId,
        authorName = userName,
        authorAvatar = avatar,
        enableStyle = enableStyle,
    )
}

private fun toInviteCell(item: ShareContent): LAChatInviteMessageCell {
    // A missing ext[0] defaults to "0" and parses to 0, but a non-numeric value gives a null
    // memberCount.
    return LAChatInviteMessageCell(
        groupId = item.id,
        title = item.title,
        memberCount = (item.ext?.getOrNull(0) ?: "0").toIntOrNull(),
        thumb = item.thumb,
    )
}

private fun toActivityCell(item: ShareContent): LAChatActivityCardCell {
    // For activities, thumb carries the date-and-time text and ext[0] carries the community name.
    return LAChatActivityCardCell(
        activityID = item.id,
        activityTitle = item.title,
        communityName = item.ext?.getOrNull(0) ?: "",
        dataAndTimeText = item.thumb,
    )
}

private fun toSchoolCell(item: ShareContent): LAChatSchoolCardCell {
    val ext = item.ext
    // ext[0] is the member count and ext[1] the post count. Missing or non-numeric values become
    // 0.
    return LAChatSchoolCardCell(
        circleId = item.id,
        name = item.title,
        schoolAbbreviation = item.secondaryTitle,
        memberNum = ext?.getOrNull(0)?.toIntOrNull() ?: 0,
        backgroundImage = item.thumb,
        postNum = ext?.getOrNull(1)?.toIntOrNull() ?: 0,
    )
}

private fun toUserCell(item: ShareContent): LAChatUserCardCell {
    val ext = item.ext
    // The follower count is read from ext[0] and the following count from ext[1], the reverse of
    // the parameter order.
    return LAChatUserCardCell(
        userId = item.id,
        nickname = item.title,
        avatar = item.thumb,
        followingCount = ext?.getOrNull(1)?.toIntOrNull() ?: 0,
        followerCount = ext?.getOrNull(0)?.toIntOrNull() ?: 0,
    )
}

private fun toTopicCell(item: ShareContent): LAChatTopicCardCell {
    return LAChatTopicCardCell(
        topicId = item.id,
        name = item.title,
        description = item.description,
        background = item.thumb,
    )
}

private fun toWebShareCell(item: ShareContent): LAChatWebShareCardCell {
    return LAChatWebShareCardCell(
        cardUrl = item.url,
        cardName = item.title,
        cardDescription = item.description,
        iconURL = item.thumb,
    )
}

private fun toCommentCell(item: ShareContent): LAChatCommentCardCell {
    val creator = item.creator
    val ext = item.ext
    // item.id is the post id. ext holds the comment id, template title, track title, template id
    // and track id in that order, and any missing entry becomes "".
    return LAChatCommentCardCell(
        postId = item.id,
        userId = creator?.userId.orEmpty(),
        userName = creator?.userName.orEmpty(),
        commentTitle = item.description,
        thumb = item.thumb,
        commentId = ext?.getOrNull(0).orEmpty(),
        schoolTemplateTitle = ext?.getOrNull(1).orEmpty(),
        countryTrackDisplayTitle = ext?.getOrNull(2).orEmpty(),
        schoolTemplateId = ext?.getOrNull(3).orEmpty(),
        countryTrackId = ext?.getOrNull(4).orEmpty(),
    )
}

private fun toSchoolWikiCell(item: ShareContent): LAChatSchoolWikiCardCell {
    // A null or empty url falls back to an app URI built from the wiki id.
    return LAChatSchoolWikiCardCell(
        wikiId = item.id,
        wikiTitle = item.title,
        thumb = item.thumb,
        url = item.url.takeUnless { it.isNullOrEmpty() } ?: AppUri.buildUri(ShareContentType.SchoolWiki, item.id),
    )
}
