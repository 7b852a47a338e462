/*
 * Shows a paged list of group chats belonging to another user. Each row shows the group name,
 * member count, introduction and avatar. Each row shows only one of two action views, chosen by
 * hasJoin. A tap on it goes to the enter or join listener that callers register through the
 * setters. The listeners are read when the tap happens, so setting one after rows are bound still
 * takes effect.
 */
package com.renvator.module_mesg.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.image.ImageLoader2.loadHead
import app.resources2.ResourceIds.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.databinding.ItemOtherPeopleGroupChatBinding
import com.renvator.module_mesg.util.firstNonBlankItem

class OtherPeopleGroupChatAdapter :
    BaseQuickAdapter<GroupChatInfo, OtherPeopleGroupChatAdapter.ViewHolder>(LayoutIds.itemOtherPeopleGroupChat),
    LoadMoreModule {

    class ViewHolder(val binding: ItemOtherPeopleGroupChatBinding) : BaseViewHolder(binding.root)
    private var enterClickListener: ((GroupChatInfo) -> Unit)? = null
    /**
     * A listener that was never set leaves the matching tap with no effect.
     */
    private var joinClickListener: ((GroupChatInfo) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemOtherPeopleGroupChatBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    override fun convert(holder: ViewHolder, item: GroupChatInfo) {
        val binding = holder.binding
        binding.messageText.text= item.groupName.orEmpty()
        // The count is wrapped in spaces and parentheses, so a memberCount of 12 displays as "
        // (12) ".
        binding.badgeText.text = " (${item.memberCount}) "
        binding.timeText.text = item.introduction.orEmpty()
        loadHead(
            binding.root.context,
            binding.avatarImage,
            firstNonBlankItem(item.groupAvatar),
        ) {
            enableAnimation = false
        }
        // Members get the enter button, everyone else the join button.
        if (item.hasJoin == true) {
            // Both visibilities are set on every bind, because recycled rows may have shown the
            // other state.
            binding.nameText.isVisible = true
            binding.countText.isVisible = false
            binding.nameText.setOnClickListener {
                enterClickListener?.invoke(item)
            }
        }else{
            // A null hasJoin also lands here, so unknown membership shows the join action.
            binding.nameText.isVisible = false
            binding.countText.isVisible = true
            binding.countText.setOnClickListener {
                joinClickListener?.invoke(item)
            }
        }
    }

    fun setEnterClickListener(listener: (GroupChatInfo) -> Unit) {
        enterClickListener = listener
    }

    fun setJoinClickListener(listener: (GroupChatInfo) -> Unit) {
        joinClickListener = listener
    }
}
