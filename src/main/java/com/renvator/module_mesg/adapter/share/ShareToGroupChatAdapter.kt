/*
 * Lists group chats with one fixed row layout, using a holder that looks up its three views once
 * when it is created. convert has the holder bind the item, then copies the adapter's
 * onGroupChatClick into it. The listener set in bind reads that field when the row is tapped, so
 * the copy made after bind still applies.
 */
package com.renvator.module_mesg.adapter.share

import android.view.View
import android.widget.TextView

import app.image.ImageLoader2
import app.resources2.ResourceIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.widget.RadiusImageView

/**
 * 分享到群聊列表适配器
 */
class ShareToGroupChatAdapter :
    BaseQuickAdapter<GroupChatInfo, ShareToGroupChatAdapter.GroupChatViewHolder>(
        ResourceIds.LayoutIds.item_share_group_chat
    ) {

    var onGroupChatClick: ((GroupChatInfo) -> Unit)? = null

    override fun convert(holder: GroupChatViewHolder, item: GroupChatInfo) {
        holder.bind(item)
        // A later change to the adapter's callback reaches a row only when that row is bound
        // again.
        holder.onGroupChatClick = onGroupChatClick
    }

    class GroupChatViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val groupAvatar =
            itemView.findViewById<RadiusImageView>(ResourceIds.ViewIds.iv_group_avatar)
        private val groupName = itemView.findViewById<TextView>(ResourceIds.ViewIds.tv_group_name)
        private val memberCount = itemView.findViewById<TextView>(ResourceIds.ViewIds.tv_member_count)

        var onGroupChatClick: ((GroupChatInfo) -> Unit)? = null

        fun bind(groupChat: GroupChatInfo) {
            ImageLoader2.loadHead(groupAvatar.context, groupAvatar, groupChat.groupAvatar) {
                enableAnimation = false
            }

            groupName.text = groupChat.groupName
            // The text comes from the group_member_count string resource, with memberCount as its
            // argument.
            memberCount.text =
                itemView.context.getString(ResourceIds.StringIds.group_member_count, groupChat.memberCount)

            itemView.setOnClickListener {
                onGroupChatClick?.invoke(groupChat)
            }
        }
    }
}
