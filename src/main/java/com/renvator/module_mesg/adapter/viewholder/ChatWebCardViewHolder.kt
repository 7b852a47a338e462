/*
 * Renders a chat message whose cell is a shared web link card: a title, summary text with a
 * string-resource fallback, a preview image with a drawable fallback, and a card click that opens
 * the link through the app's URI router. Like the user card holder, it overrides createBinding,
 * getMessageContainer and bindContent of BaseChatContentViewHolder and forwards the four optional
 * callbacks unchanged.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.model.ChatMessage
import com.talvirel.module_im.message.LAChatWebShareCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.library_basics.ext.clickInterval
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.router.AppUri
import com.renvator.module_common.router.UriDelivery
import com.renvator.module_mesg.databinding.ItemChatWebCardBinding
import app.image.ImageLoader2
import app.resources2.ResourceIds
import app.view.ext.hasText
import app.resources4.R

/**
 * web链接消息样式ViewHolder
 */
class ChatWebCardViewHolder(
    parentView: ViewGroup,
    onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
    onMessageMenu: ((ChatMessage) -> Unit)? = null,
    onItemClick: ((ChatMessage) -> Unit)? = null,
    onUserLongClick: ((userId: String, userName: String) -> Unit)? = null
) : BaseChatContentViewHolder<ItemChatWebCardBinding>(
    parentView,
    onReferenceClick,
    onMessageMenu,
    onItemClick,
    onUserLongClick
) {

    companion object {
        fun create(
            parent: ViewGroup,
            onReferenceClick: ((ReferenceMessage) -> Unit)? = null,
            onMessageMenu: ((ChatMessage) -> Unit)? = null,
            onItemClick: ((ChatMessage) -> Unit)? = null,
            onUserLongClick: ((userId: String, userName: String) -> Unit)? = null
        ): ChatWebCardViewHolder {
            return ChatWebCardViewHolder(parent, onReferenceClick, onMessageMenu, onItemClick, onUserLongClick)
        }
    }

    /**
     * cardLayout is both the reported message container and the view whose click opens jumpUrl.
     */
    override fun getMessageContainer(): View =
        viewBinding.cardLayout

    override fun createBinding(parent: ViewGroup): ItemChatWebCardBinding {
        return ItemChatWebCardBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    }

    override fun bindContent(message: ChatMessage) {
        // A null cell or a cell of another type returns early and leaves every view as it was.
        val cell = message.cell?.takeIf { it is LAChatWebShareCardCell } as? LAChatWebShareCardCell
            ?: return

        Log.d("ChatWebCardViewHolder", "onBindContent: ${cell.shareTitle}, ${cell.shareImgUrl}")

        viewBinding.timeText.text = cell.shareTitle.toString()
        
        // When shareContent has no text, the default web card string resource is shown instead.
        viewBinding.contentText.text = if (cell.shareContent.hasText()) {
            cell.shareContent
        } else {
            getString2(ResourceIds.StringIds.web_card_default_content)
        }

        if (cell.shareImgUrl.hasText()) {
            val context = viewBinding.root.context
            // Animation is turned off for this load through the builder block.
            ImageLoader2.load(context, viewBinding.imageView, cell.shareImgUrl) {
                setEnableAnimation(false)
            }
        } else {
            // Both branches set the image, so the image view never keeps a picture from an earlier
            // bind that had a URL.
            viewBinding.imageView.setImageResource(R.Drawable2.web_card_default_image)
        }

        // The handler reads jumpUrl at click time. A null URL makes the click do nothing;
        // otherwise the string is parsed into a Uri, wrapped in AppUri and handed to
        // UriDelivery.push with the root view's context.
        viewBinding.cardLayout.clickInterval {
            if (cell.jumpUrl == null) return@clickInterval
            UriDelivery.push(viewBinding.root.context, AppUri(Uri.parse(cell.jumpUrl!!)))
        }
    }
}
