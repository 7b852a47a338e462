/*
 * Lists recent conversations by faceUrl avatar and showName, with a check mark driven by userIdMap
 * and the conversation type. As in the other share adapters, assigning userIdMap redraws all rows.
 * convert binds each holder before copying onConversationClick into it, and the row listener reads
 * that copy when tapped. Unlike the mutual-follow list, this adapter has no load-more module.
 */
package com.renvator.module_mesg.adapter.share

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.chat.model.ConversationType
import app.image.ImageLoader2
import app.resources2.ResourceIds
import app.util.MapUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.widget.RadiusImageView

/**
 * 分享到最近聊天列表适配器
 * 支持选中状态显示
 */
class ShareToRecentChatsAdapter :
    BaseQuickAdapter<ConversationInfo, ShareToRecentChatsAdapter.ConversationViewHolder>(
        ResourceIds.LayoutIds.item_share_recent_chat
    ) {

    /**
     * Assigning a new map calls notifyDataSetChanged, so every visible row reruns bindCheckIcon
     * against it.
     */
    var userIdMap: Map<String, String>? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    var onConversationClick: ((ConversationInfo) -> Unit)? = null

    override fun convert(holder: ConversationViewHolder, item: ConversationInfo) {
        holder.bind(item, userIdMap)
        // The holder keeps its own copy; a later change to the adapter field shows up only after
        // the row rebinds.
        holder.onConversationClick = onConversationClick
    }

    class ConversationViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val avatar = itemView.findViewById<RadiusImageView>(ResourceIds.ViewIds.iv_conversation_avatar)
        private val title = itemView.findViewById<TextView>(ResourceIds.ViewIds.tv_conversation_name)
        private val checkIcon = itemView.findViewById<ImageView>(ResourceIds.ViewIds.iv_selected)

        var onConversationClick: ((ConversationInfo) -> Unit)? = null

        fun bind(conversation: ConversationInfo, userIdMap: Map<String, String>?) {
            // Reloaded on every bind with animation off, replacing the previous row's avatar in
            // this recycled view.
            ImageLoader2.loadHead(avatar.context, avatar, conversation.faceUrl) {
                enableAnimation = false
            }
            title.text = conversation.showName

            // 显示或隐藏选中图标
            bindCheckIcon(conversation, userIdMap)

            // Rebinding replaces the listener, so it always reports the conversation bound last.
            itemView.setOnClickListener {
                onConversationClick?.invoke(conversation)
            }
        }

        private fun bindCheckIcon(conversationInfo: ConversationInfo, userIdMap: Map<String, String>?) {
            // Only C2C conversations can appear checked, and they are looked up by userId, with
            // null treated as an empty string. Every other conversation type always hides the
            // icon, whatever the map holds.
            if (conversationInfo.type == ConversationType.C2C) {
                // With no map set, isChecked is false and the icon is hidden even for C2C rows.
                val isChecked = userIdMap?.let { MapUtils.containsId(it, conversationInfo.userId.orEmpty()) } ?: false
                checkIcon.visibility = if (isChecked) View.VISIBLE else View.GONE
            } else {
                checkIcon.visibility = View.GONE
            }
        }
    }
}
