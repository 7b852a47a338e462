/*
 * Shows group-chat search results with paging from LoadMoreModule. convert binds a view binding
 * over each recycled itemView, then fills the name, the member count and the avatar, and wires the
 * click. Clicks go to the listener set with setOnGroupClickListener.
 */
package com.renvator.module_mesg.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.databinding.ItemGroupSearchResultBinding
import app.image.ImageLoader2
import resources.R

class GroupSearchResultAdapter : BaseQuickAdapter<GroupChatInfo, BaseViewHolder>(R.layout.item_group_search_result),
    LoadMoreModule {

    private var itemClickListener: ((GroupChatInfo) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: GroupChatInfo) {
        // Binding the existing itemView reuses the layout given to the constructor instead of
        // inflating a new one.
        val binding = ItemGroupSearchResultBinding.bind(holder.itemView)

        bindText(binding, item)
        bindAvatar(binding, item)
        bindClickListener(binding, item)
    }

    private fun bindText(binding: ItemGroupSearchResultBinding, item: GroupChatInfo) {
        // A null groupName shows as empty text, so a recycled row does not keep the old name.
        binding.aeTvContent0.text = item.groupName ?: ""
        // memberCount is formatted into the group_member_count string resource.
        binding.aeTvContent1.text = context.getString(R.string.group_member_count, item.memberCount)
    }

    private fun bindAvatar(binding: ItemGroupSearchResultBinding, item: GroupChatInfo) {
        ImageLoader2.loadHead(
            context,
            binding.aeRivHead,
            item.groupAvatar
        ) {
            enableAnimation = false
        }
    }

    private fun bindClickListener(binding: ItemGroupSearchResultBinding, item: GroupChatInfo) {
        // The listener is read at click time, so one set after binding still receives clicks; if
        // none is set, clicks do nothing.
        binding.root.setOnClickListener {
            itemClickListener?.invoke(item)
        }
    }

    fun setOnGroupClickListener(listener: (GroupChatInfo) -> Unit) {
        itemClickListener = listener
    }
}
