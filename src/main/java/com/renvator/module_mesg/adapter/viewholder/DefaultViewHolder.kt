/*
 * Fallback holder that inflates the notification item layout and shows one fixed default string
 * for any message, without reading the message's content.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.model.ChatMessage
import com.renvator.module_mesg.databinding.ItemChatNotificationBinding
import app.resources2.ResourceIds

/**
 * 默认样式ViewHolder
 */
open class DefaultViewHolder(
    parentView: ViewGroup,
    val viewBinding: ItemChatNotificationBinding = ItemChatNotificationBinding.inflate(
        LayoutInflater.from(parentView.context),
        parentView,
        false
    )
) : BaseChatViewHolder(viewBinding.root) {

    companion object {
        /**
         * Uses the binding the constructor inflates by default; because the class is open, a
         * subclass can pass another ItemChatNotificationBinding through the constructor.
         */
        fun create(parent: ViewGroup): DefaultViewHolder {
            return DefaultViewHolder(parent)
        }
    }

    override fun bindMessage(message: ChatMessage) {
        viewBinding.messageText.text = viewBinding.root.context.getString(ResourceIds.StringIds.default_message_text)
    }
}
