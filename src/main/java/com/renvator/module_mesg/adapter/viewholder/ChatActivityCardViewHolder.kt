/*
 * Renders an activity card message in the chat list by showing the cell's title, status text and
 * cover image, and tapping the card opens the activity detail page through a routed URI. The
 * Factory and the constructor pass the same optional callbacks on to BaseChatContentViewHolder.
 * The base class receives the inflated binding from createBinding and the tappable area from
 * getMessageContainer.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.LayoutInflater
import android.view.View
import app.chat.model.ChatMessage
import com.talvirel.module_im.message.LAChatActivityCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.clickInterval
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.services.ActivityRouter
import com.renvator.module_mesg.databinding.ItemChatActivityCardBinding
import app.image.ImageLoader2
import app.resources4.R
import app.view.ext.hasText

class ChatActivityCardViewHolder(
    parentView: android.view.ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((String, String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatActivityCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {
    companion object Factory {
        fun create(
            parent: android.view.ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((String, String) -> Unit)? = null
        ): ChatActivityCardViewHolder {
            return ChatActivityCardViewHolder(
                parent,
                onReferenceClick,
                onMessageMenu,
                onItemClick,
                onUserLongClick
            )
        }
    }

    /**
     * This container is handed to the base class, and bindContent sets the card's own click
     * handler on the same layout.
     */
    override fun getMessageContainer(): View = viewBinding.containerLayout

    override fun bindContent(message: ChatMessage) {
        // Any cell type other than an activity card returns before a view is touched.
        val cell = message.cell as? LAChatActivityCardCell ?: return

        // A null title or status becomes an empty string, so a recycled holder does not keep the
        // previous card's text.
        viewBinding.secondText.text = cell.activityTitle ?: ""
        viewBinding.firstText.text = cell.activityStatusText ?: ""

        // When there is no image URL, the bundled default drawable is set instead, which also
        // replaces any image loaded for an earlier message.
        if (cell.activityImgUrl.hasText()) {
            ImageLoader2.load(viewBinding.root.context, viewBinding.imageView,
                cell.activityImgUrl
            ) { setEnableAnimation(false) }
        } else {
            viewBinding.imageView.setImageResource(R.Drawable2.ic_activity_default)
        }

        // The handler uses the cell captured at bind time, and the tap does nothing if there is no
        // activity id. Example: id "42" builds the path /activityModule/detail with the map {"id"
        // to "42"}, and the resulting target goes to ActivityRouter.
        viewBinding.containerLayout.clickInterval {
            val activityId = cell.activityId ?: return@clickInterval
            val uri = AppUri.fromPath(
                "/activityModule/detail",
                hashMapOf("id" to activityId)
            )
            ActivityRouter.enter(viewBinding.root.context, uri.target)
        }
    }

    /**
     * attachToParent is false because the list attaches the item view itself.
     */
    override fun createBinding(parent: android.view.ViewGroup): ItemChatActivityCardBinding {
        return ItemChatActivityCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    }
}
