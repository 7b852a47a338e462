package com.renvator.module_mesg.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.model.ChatMessage
import app.image.load
import app.image.loadAvatar
import app.view.ext.hasText
import com.talvirel.module_im.message.LAChatPostCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.isVisible
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.services.PostServiceProxy
import com.renvator.module_common.util.DensityUtils
import com.renvator.module_mesg.databinding.ItemChatPostCardBinding

/**
 * Post card share message.
 */
class ChatPostCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((ChatMessage) -> Unit)? = null,
    onMessageMenu: ((String, String) -> Unit)? = null,
) : BaseChatContentViewHolder<ItemChatPostCardBinding>(
    parentView = parentView,
    onReferenceClick = onReferenceClick,
    onItemClick = onItemClick,
    onUserLongClick = onUserLongClick,
    onMessageMenu = onMessageMenu
) {
    companion object {
        // Card width when a post image is shown.
        @JvmField
        val cardWidth: Int = DensityUtils.dp2px(200f)

        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((ChatMessage) -> Unit)? = null,
            onMessageMenu: ((String, String) -> Unit)? = null,
        ) = ChatPostCardViewHolder(
            parentView = parent,
            onReferenceClick = onReferenceClick,
            onItemClick = onItemClick,
            onUserLongClick = onUserLongClick,
            onMessageMenu = onMessageMenu
        )
    }

    override fun createBinding(parent: ViewGroup): ItemChatPostCardBinding =
        ItemChatPostCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)

    /**
     * This depends on bindContent having already set which text view is visible.
     */
    override fun getMessageContainer(): View =
        if (viewBinding.tvPostContent.isVisible) viewBinding.tvPostContent else viewBinding.llPostCard

    override fun bindContent(message: ChatMessage) {
        // Only post card cells are rendered here.
        val cell = message.cellOrNull as? LAChatPostCardCell ?: return

        // Plain text when a title or image exists, rich content otherwise.
        viewBinding.titleText.text = cell.userName
        // Exactly one of timeText and tvPostContent ends up visible. When there is a title or
        // image, parsedText is plain; otherwise it is rendered as rich content.
        if (cell.title.hasText() || cell.postImgUrl.hasText()) {
            viewBinding.timeText.setVisible()
            viewBinding.timeText.text = cell.parsedText
            viewBinding.tvPostContent.setGone()
        } else {
            viewBinding.tvPostContent.setVisible()
            viewBinding.tvPostContent.setContent(cell.parsedText)
            viewBinding.timeText.setGone()
        }

        if (cell.postImgUrl.hasText()) {
            viewBinding.ivPostImage.setVisible()
            // Width is set in both branches, 200dp with an image and 240dp without. Holders are
            // reused, so a previous message's width must not carry over. layoutParams exists
            // because the root was inflated against the parent.
            viewBinding.root.layoutParams.width = DensityUtils.dp2px(200f)
            load(
                viewBinding.root.context,
                viewBinding.ivPostImage,
                cell.postImgUrl
            ) {
                // Animation is turned off so post images appear without a transition.
                enableAnimation = false
            }
        } else {
            viewBinding.root.layoutParams.width = DensityUtils.dp2px(240f)
            viewBinding.ivPostImage.setGone()
        }

        // Both branches set visibility so a reused holder never keeps a stale video marker.
        if (cell.isVideo) {
            viewBinding.coverImage.setVisible()
        } else {
            viewBinding.coverImage.setGone()
        }

        loadAvatar(
            viewBinding.root.context,
            viewBinding.ivAuthorAvatar,
            cell.userAvatar
        )

        // Clicking the text forwards to the card, which opens the post.
        viewBinding.tvPostContent.setOnClickListener { viewBinding.llPostCard.performClick() }
        // Listeners are replaced on every bind so a tap opens the post of the message currently
        // shown, not a recycled one.
        viewBinding.llPostCard.setOnClickListener { openPost(cell.postId, cell.itemType, cell.authorUid) }
    }

    private fun openPost(postId: String, itemType: String, authorUid: String) {
        PostServiceProxy.navigateToPostDetail(
            viewBinding.root.context,
            postId,
            itemType,
            authorUid
        )
    }
}
