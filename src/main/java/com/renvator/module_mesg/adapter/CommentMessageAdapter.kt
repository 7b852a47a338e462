/*
 * Fills one comment-message row from an ApiCommentMessageItem: BaseBindingAdapter calls bindItem
 * for each row, which hands the avatar, name and thumbnail to MsgAdapterUtil and sets the other
 * views itself. LoadMoreModule lets the list append more pages.
 */
package com.renvator.module_mesg.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.util.StringUtils
import com.renvator.module_mesg.databinding.ItemCommentMessageBinding
import com.renvator.module_mesg.model.response.comments.ApiCommentMessageItem
import app.richtext2.RichTextRenderer
import theme.ResourceIds as ThemeResourceIds

/**
 * 评论消息适配器
 */
class CommentMessageAdapter: BaseBindingAdapter<ItemCommentMessageBinding, ApiCommentMessageItem>(),
    LoadMoreModule {
    /**
     * Each view that can be shown or hidden is set in both branches, because rows are recycled and
     * would otherwise keep the previous item's visibility.
     */
    override fun ItemCommentMessageBinding.bindItem(
        item: ApiCommentMessageItem,
    ) {
        MsgAdapterUtil.loadUserAvatar(item, userAvatar)
        MsgAdapterUtil.bindUsername(item, nameText)
        MsgAdapterUtil.loadThumbnail(item.item, vipIcon)
        // The comparison with true treats a null item.item as not a post video, so the badge is
        // hidden.
        if (item.item?.isPostVideo() == true) {
            badgeImage.setVisible()
        } else {
            badgeImage.setGone()
        }
        // tip is null when user is null, and a null relation is passed as an empty string.
        val tip = item.user?.let { it.getRelationText(item.user.relation.orEmpty()) }

        if (!StringUtils.isEmpty(tip)) {
            statusText.text = tip
            statusText.setVisible()
        } else {
            statusText.setGone()
        }
        likeText.text = item.occurTime
        // 评论类型
        commentText.text = item.getMessageTypeDescription(item.messageType)

        avatarImage.isSelected = item.isResourceLikeStatus
        val content = item.displayContent(item.messageType)
        // The result of displayContent only decides visibility; the text drawn comes from
        // textParseResult_, so an empty displayContent hides countText even if a parse result
        // exists.
        if (content.isNullOrEmpty()) {
            countText.setGone()
        } else {
            countText.setVisible()
            RichTextRenderer.setRichText(
                countText,
                item.textParseResult_,
                RichTextRenderer.RichTextConfig.newBuilder()
                    .setAllColorRes(ThemeResourceIds.ColorTokens.text_highlight)
                    .build())
        }
        val comment = item.comment
        // A null comment or a null replyComment both hide actionLayout and skip rendering into
        // replyText.
        if (comment?.replyComment == null) {
            actionLayout.setGone()
        } else {
            actionLayout.setVisible()
            RichTextRenderer.setRichText(
                replyText,
                comment.replyComment?.getTextParseResult_(),
                RichTextRenderer.RichTextConfig.newBuilder()
                    .setAllColorRes(ThemeResourceIds.ColorTokens.text_highlight)
                    .build())
        }
        // replyLayout depends only on isValidResource, not on whether a reply exists.
        if (item.isValidResource) {
            replyLayout.setVisible()
        } else {
            replyLayout.setGone()
        }
    }
}
