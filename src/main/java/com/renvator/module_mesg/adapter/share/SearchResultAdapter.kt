/*
 * Shows one mixed list of group chats and users, with each block led by its own section title.
 * getItemViewType turns each data row's ShareListItem subtype into one of four TYPE_ constants.
 * onCreateDefViewHolder inflates a layout for that constant, and convert switches on the same
 * subtype to fill in text, avatar and click handling. The click callbacks are read only when a row
 * is tapped, so they can be assigned before or after data is set.
 */
package com.renvator.module_mesg.adapter.share

import com.chad.library.adapter.base.module.LoadMoreModule

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import app.image.ImageLoader2
import app.resources2.ResourceIds

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.widget.RadiusImageView

/**
 * 搜索结果统一适配器
 * 支持群聊和真实用户结果的混合显示
 */
class SearchResultAdapter : BaseQuickAdapter<ShareListItem, BaseViewHolder>(0),
    LoadMoreModule {

    // 事件回调
    var onGroupChatClick: ((GroupChatInfo) -> Unit)? = null
    /**
     * Like onGroupChatClick, this is read inside the row listener when the row is tapped; while it
     * is null, taps do nothing.
     */
    var onUserClick: ((OtherUserInfoResponse) -> Unit)? = null
    
    companion object {
        // 列表项视图类型常量
        const val TYPE_HEADER = 0        // 群聊区域标题
        const val TYPE_GROUP_CHAT = 1    // 群聊项目
        const val TYPE_USER_HEADER = 2   // 用户区域标题
        const val TYPE_USER_PROFILE = 3  // 真实用户项目
    }
    
    /**
     * Rows are inflated with attachToRoot false so the RecyclerView attaches each row itself; any
     * view type other than the four constants throws.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_HEADER -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    ResourceIds.LayoutIds.item_share_section_title, parent, false
                )
            )
            TYPE_GROUP_CHAT -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    ResourceIds.LayoutIds.item_share_group_chat, parent, false
                )
            )
            TYPE_USER_PROFILE -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    ResourceIds.LayoutIds.item_share_mutual_follow, parent, false
                )
            )
            // Uses the same layout as TYPE_HEADER; the separate constant only keeps the two
            // section titles apart in getItemViewType.
            TYPE_USER_HEADER -> BaseViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    ResourceIds.LayoutIds.item_share_section_title, parent, false
                )
            )
            else -> throw IllegalArgumentException("Unknown view type: $viewType")
        }
    }
    
    override fun convert(holder: BaseViewHolder, item: ShareListItem) {
        // Binds by item subtype, not by holder.itemViewType; the two agree because getItemViewType
        // derives the type from the same subtype.
        when (item) {
            is ShareListItem.GroupChatHeader -> {
                val titleText = holder.getView<TextView>(ResourceIds.ViewIds.tv_section_title)
                titleText.text = item.title
            }
            is ShareListItem.GroupChatItem -> bindGroupItem(holder, item.groupChat)
            is ShareListItem.MutualFollowHeader -> {
                val titleText = holder.getView<TextView>(ResourceIds.ViewIds.tv_section_title)
                titleText.text = item.title
            }
            is ShareListItem.MutualFollowItem -> bindUserItem(holder, item.user)
        }
    }
    
    /**
     * Every bind rewrites name, count, avatar and listener, so a recycled holder keeps nothing
     * from the row it showed before.
     */
    private fun bindGroupItem(holder: BaseViewHolder, groupChat: GroupChatInfo) {
        bindGroupChat(holder, groupChat)
        bindGroupAvatar(holder, groupChat)
        bindGroupClick(holder, groupChat)
    }
    
    private fun bindGroupChat(holder: BaseViewHolder, groupChat: GroupChatInfo) {
        val name = holder.getView<TextView>(ResourceIds.ViewIds.tv_group_name)
        val memberCount = holder.getView<TextView>(ResourceIds.ViewIds.tv_member_count)
        
        name.text = groupChat.groupName
        // Formats memberCount into the group_member_count string resource, so the shown text
        // depends on that resource's placeholder.
        memberCount.text =
            context.getString(ResourceIds.StringIds.group_member_count, groupChat.memberCount)
    }
    
    private fun bindGroupAvatar(holder: BaseViewHolder, groupChat: GroupChatInfo) {
        val avatar = holder.getView<RadiusImageView>(ResourceIds.ViewIds.iv_group_avatar)
        // Reloads the avatar into the recycled image view on each bind, with animation turned off.
        ImageLoader2
            .loadHead(avatar.context, avatar, groupChat.groupAvatar) { enableAnimation = false }
    }
    
    private fun bindGroupClick(holder: BaseViewHolder, groupChat: GroupChatInfo) {
        // Replaces any listener left from a previous row; the lambda captures this groupChat.
        holder.itemView.setOnClickListener {
            onGroupChatClick?.invoke(groupChat)
        }
    }

    
    /**
     * Runs the same three steps as bindGroupItem for user rows: name, avatar, then click listener.
     */
    private fun bindUserItem(holder: BaseViewHolder, user: OtherUserInfoResponse) {
        bindUserName(holder, user)
        bindUserAvatar(holder, user)
        bindUserClick(holder, user)
    }
    
    private fun bindUserAvatar(holder: BaseViewHolder, user: OtherUserInfoResponse) {
        val avatar = holder.getView<RadiusImageView>(ResourceIds.ViewIds.iv_user_avatar)
        ImageLoader2
            .loadHead(avatar.context, avatar, user.avatar) { enableAnimation = false }
    }
    
    private fun bindUserName(holder: BaseViewHolder, user: OtherUserInfoResponse) {
        val name = holder.getView<TextView>(ResourceIds.ViewIds.tv_user_name)
        name.text = user.userName
    }
    
    private fun bindUserClick(holder: BaseViewHolder, user: OtherUserInfoResponse) {
        holder.itemView.setOnClickListener {
            onUserClick?.invoke(user)
        }
    }
    
    /**
     * Data rows must map only to the four TYPE_ constants handled in onCreateDefViewHolder; header,
     * footer, empty and load-more positions are left to the base adapter. The when
     * has no else branch, so adding a ShareListItem subtype will not compile until it is mapped
     * here.
     */
    override fun getItemViewType(position: Int): Int {
        // Converts the adapter position to a data index; with one header view, position 3 maps to
        // data[2].
        val dataPosition = position - headerLayoutCount
        // Positions outside data, such as a load-more row after the data, keep the base adapter's
        // own view types.
        if (dataPosition !in data.indices) return super.getItemViewType(position)
        return when (getItem(dataPosition)) {
            is ShareListItem.GroupChatHeader -> TYPE_HEADER
            is ShareListItem.GroupChatItem -> TYPE_GROUP_CHAT
            is ShareListItem.MutualFollowHeader -> TYPE_USER_HEADER
            is ShareListItem.MutualFollowItem -> TYPE_USER_PROFILE
        }
    }
}
