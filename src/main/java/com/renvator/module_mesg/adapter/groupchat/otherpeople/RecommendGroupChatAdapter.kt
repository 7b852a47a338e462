/*
 * Renders recommended group chats from GroupChatInfo and passes taps on a row's action view to
 * caller-supplied callbacks. onCreateDefViewHolder wraps an inflated view binding in ViewHolder.
 * convert then fills in the group name, member count, introduction and avatar. It shows either the
 * enter view or the join view, depending on hasJoin. Both callbacks live in nullable fields and
 * are read only when a tap happens, so one that is not set makes that tap do nothing.
 */
package com.renvator.module_mesg.adapter.groupchat.otherpeople

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.image.ImageLoader2
import app.resources2.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.databinding.ItemOtherPeopleGroupChatBinding
import com.renvator.module_mesg.util.firstNonBlankItem

class RecommendGroupChatAdapter :
    BaseQuickAdapter<GroupChatInfo, RecommendGroupChatAdapter.ViewHolder>(ResourceIds.LayoutIds.itemOtherPeopleGroupChat) {

    private var enterListener: ((GroupChatInfo) -> Unit)? = null
    private var joinListener: ((GroupChatInfo) -> Unit)? = null

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The binding is inflated with attachToRoot false because the RecyclerView attaches the
        // row view itself.
        val binding = ItemOtherPeopleGroupChatBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return ViewHolder(binding)
    }

    fun setOnEnterListener(listener: (GroupChatInfo) -> Unit) {
        enterListener = listener
    }

    fun setOnJoinListener(listener: (GroupChatInfo) -> Unit) {
        joinListener = listener
    }

    override fun convert(holder: ViewHolder, item: GroupChatInfo) {
        val binding = holder.binding
        // The group name goes into messageText and the introduction into timeText. A null value
        // becomes an empty string rather than the text "null".
        binding.messageText.text = item.groupName.orEmpty()
        // The count is wrapped in parentheses, so 12 members shows as "(12)".
        binding.badgeText.text = "(${item.memberCount})"
        binding.timeText.text = item.introduction.orEmpty()

        val context = binding.root.context
        ImageLoader2.loadHead(
            context = context,
            imageView = binding.avatarImage,
            imgUrl = firstNonBlankItem(item.groupAvatar),
        ) {
            enableAnimation = false
        }

        // Joined groups offer entering, the others offer joining
        if (item.hasJoin == true) {
            binding.nameText.visibility = View.VISIBLE
            binding.countText.visibility = View.GONE
            binding.nameText.setOnClickListener {
                enterListener?.invoke(item)
            }
        } else {
            binding.nameText.visibility = View.GONE
            binding.countText.visibility = View.VISIBLE
            binding.countText.setOnClickListener {
                joinListener?.invoke(item)
            }
        }
    }

    /**
     * The ViewHolder keeps the generated binding, so convert reaches the views without looking up
     * ids.
     */
    class ViewHolder(
        val binding: ItemOtherPeopleGroupChatBinding,
    ) : BaseViewHolder(binding.root)
}
