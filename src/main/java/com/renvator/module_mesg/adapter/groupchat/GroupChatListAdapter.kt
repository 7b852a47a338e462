/*
 * Renders group chat entries in a BaseQuickAdapter list with load-more support. For each row,
 * convert binds the layout, fills in the text and avatar, and wires two taps: the whole row calls
 * the item callback and the join button calls the action callback. Each callback is set beforehand
 * through its own setter, and a callback left unset makes that tap do nothing.
 */
package com.renvator.module_mesg.adapter.groupchat

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.R
import com.renvator.module_mesg.databinding.ItemGroupListBinding
import app.image.ImageLoader2.load

/**
 * @Description: 群聊列表适配器
 */
class GroupChatListAdapter : BaseQuickAdapter<GroupChatInfo, BaseViewHolder>(R.layout.item_group_list),
    LoadMoreModule {

    private var onItemClickListener: ((GroupChatInfo) -> Unit)? = null
    private var onActionClickListener: ((GroupChatInfo) -> Unit)? = null

    fun setItemClickCallback(listener: (GroupChatInfo) -> Unit) {
        onItemClickListener = listener
    }

    fun setActionClickCallback(listener: (GroupChatInfo) -> Unit) {
        onActionClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GroupChatInfo) {
        val binding = ItemGroupListBinding.bind(holder.itemView)
        bindText(binding, item)
        bindAvatar(binding, item)
        bindClicks(binding, item)
    }
    
    private fun bindText(binding: ItemGroupListBinding, item: GroupChatInfo) {
        // A null group name or introduction becomes an empty string, so a recycled row never keeps
        // the previous entry's text.
        binding.memberCountText.text = item.groupName ?: ""
        // The member count is wrapped in spaced parentheses, so 12 is shown as " (12) ".
        binding.descriptionText.text = " (${item.memberCount}) "
        binding.nameText.text = item.introduction ?: ""
    }

    private fun bindAvatar(binding: ItemGroupListBinding, item: GroupChatInfo) {
        load(context, binding.groupAvatar, item.groupAvatar) {
            enableAnimation = false
        }
    }

    private fun bindClicks(binding: ItemGroupListBinding, item: GroupChatInfo) {
        binding.root.setOnClickListener {
            onItemClickListener?.invoke(item)
        }

        binding.joinButton.setOnClickListener {
            onActionClickListener?.invoke(item)
        }
    }
}
