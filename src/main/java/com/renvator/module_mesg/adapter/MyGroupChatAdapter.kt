package com.renvator.module_mesg.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.LayoutInflater
import android.view.ViewGroup
import app.image.ImageLoader2.loadHead
import app.resources2.ResourceIds.LayoutIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.databinding.ItemMyGroupChatBinding

class MyGroupChatAdapter :
    BaseQuickAdapter<GroupChatInfo, MyGroupChatAdapter.ViewHolder>(LayoutIds.itemMyGroupChat),
    LoadMoreModule {

    class ViewHolder(val binding: ItemMyGroupChatBinding) : BaseViewHolder(binding.root)
    private var groupClickListener: ((GroupChatInfo) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemMyGroupChatBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    /**
     * A null group name or introduction is shown as empty text. The member count is wrapped in
     * spaced parentheses, so 12 shows " (12) ".
     */
    override fun convert(holder: ViewHolder, item: GroupChatInfo) {
        val binding = holder.binding
        binding.timeText.text = item.groupName.orEmpty()
        binding.badgeText.text = " (${item.memberCount}) "
        binding.subtitleText.text = item.introduction.orEmpty()
        // The avatar field may hold several comma-separated URLs; the first one is shown. A group
        // without one loads nothing, which also clears the avatar and any pending load of the
        // group that the row showed before.
        loadHead(binding.root.context, binding.avatarImage, item.groupAvatar?.split(",")?.firstOrNull()) {
            enableAnimation = false
        }
        // The listener is read when the tap happens, not at bind time, so one set after rows are
        // bound still applies. A tap before any listener is set does nothing.
        binding.titleText.setOnClickListener {
            groupClickListener?.invoke(item)
        }
    }

    fun setGroupClickListener(listener: (GroupChatInfo) -> Unit) {
        groupClickListener = listener
    }
}
