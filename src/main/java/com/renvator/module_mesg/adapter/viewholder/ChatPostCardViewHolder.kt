/*
 * Binds a shared-post card inside a chat row: the author's name and avatar, summary text, an
 * optional thumbnail and a video marker. A click on the card opens the post detail page. It builds
 * on BaseChatContentViewHolder by supplying the inflated binding, the content binding and the view
 * used as the message container, and it passes every callback straight to the base class. A
 * message whose cell is not an LAChatPostCardCell returns without any view being touched.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.model.ChatMessage
import app.image.ImageLoader2
import app.view.ext.hasText
import com.talvirel.module_im.message.LAChatPostCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.isVisible
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.PostServiceProxy
import app.util.DensityUtils
import com.renvator.module_mesg.databinding.ItemChatPostCardBinding

/**
 * Post card share message.
 */
class ChatPostCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null,
) : BaseChatContentViewHolder<ItemChatPostCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {
    /**
     * create forwards each callback by name to the constructor, so callers never build the holder
     * directly.
     */
    companion object {
        // Card width when a post image is shown.
        @JvmField
        val cardWidth: Int = DensityUtils.dp2px(200f)

        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null,
        ) = ChatPostCardViewHolder(
            parentView = parent,
            onReferenceClick = onReferenceClick,
            onMessageMenu = onMessageMenu,
            onItemClick = onItemClick,
            onUserLongClick = onUserLongClick
        )
    }

    override fun createBinding(parent: ViewGroup): ItemChatPostCardBinding =
        ItemChatPostCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * contentText is visible only when the card has neither a title nor an image, so in that
     * rich-content case the text view acts as the container.
     */
    override fun getMessageContainer(): View =
        if (viewBinding.contentText.isVisible()) viewBinding.contentText else viewBinding.contentLayout

    override fun bindContent(message: ChatMessage) {
        // Only post card cells are rendered here.
        val cell = message.cell as? LAChatPostCardCell ?: return

        // Plain text when a title or image exists, rich content otherwise.
        viewBinding.titleText.text = cell.userName
        // A cell with a title but no image still takes this branch and shows parsedText as plain
        // text in timeText.
        if (cell.title.hasText() || cell.postImgUrl.hasText()) {
            viewBinding.timeText.setVisible()
            viewBinding.timeText.text = cell.parsedText
            viewBinding.contentText.setGone()
        } else {
            viewBinding.contentText.setVisible()
            viewBinding.contentText.setContent(cell.parsedText)
            viewBinding.timeText.setGone()
        }

        if (cell.postImgUrl.hasText()) {
            viewBinding.thumbnailImage.setVisible()
            // The root width is 200dp with a thumbnail and 240dp without one. Both branches set it
            // because a holder can be reused for a different card.
            viewBinding.root.layoutParams.width = DensityUtils.dp2px(200f)
            ImageLoader2.load(
                viewBinding.root.context,
                viewBinding.thumbnailImage,
                cell.postImgUrl
            ) {
                // The thumbnail loads without animation.
                enableAnimation = false
            }
        } else {
            viewBinding.root.layoutParams.width = DensityUtils.dp2px(240f)
            viewBinding.thumbnailImage.setGone()
        }

        // The video marker is toggled by isVideo alone, whether or not a thumbnail is shown.
        if (cell.isVideo) {
            viewBinding.coverImage.setVisible()
        } else {
            viewBinding.coverImage.setGone()
        }

        ImageLoader2.loadAvatar(
            viewBinding.root.context,
            viewBinding.avatarImage,
            cell.userAvatar
        )

        // Clicking the text forwards to the card, which opens the post.
        viewBinding.contentText.setOnClickListener { viewBinding.contentLayout.performClick() }
        // The listener is replaced on each bind so it captures the current cell, and a null
        // authorUid is passed as an empty string.
        viewBinding.contentLayout.setOnClickListener { openPost(cell.postId, cell.itemType, cell.authorUid.orEmpty()) }
    }

    /**
     * Opens the post detail page using the root view's context and passes null as the fourth
     * argument.
     */
    private fun openPost(postId: String, itemType: String, authorUid: String) {
        PostServiceProxy.navigateToPostDetail(
            viewBinding.root.context,
            postId,
            itemType,
            null,
            authorUid
        )
    }
}
