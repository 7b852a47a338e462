/*
 * Shows recommended group chats as cards with a name, an introduction, a member count and up to
 * four member avatars. convert binds each row, fills in the text and then the avatar strip, and
 * sets the join button to call the callback given through setItemClickCallback.
 */
package com.renvator.module_mesg.adapter.groupchat

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_mesg.R
import com.renvator.module_mesg.databinding.ItemRecommendedGroupBinding
import app.image.ImageLoader2.loadHead

/**
 * @Description: 推荐群聊适配器
 */
class RecommendedGroupChatAdapter : BaseQuickAdapter<GroupChatInfo, BaseViewHolder>(R.layout.item_recommended_group) {

    private var onItemClickListener: ((GroupChatInfo) -> Unit)? = null

    fun setItemClickCallback(listener: (GroupChatInfo) -> Unit) {
        onItemClickListener = listener
    }

    override fun convert(holder: BaseViewHolder, item: GroupChatInfo) {
        val binding = ItemRecommendedGroupBinding.bind(holder.itemView)
        bindText(binding, item)
        bindClicks(binding, item)
    }
    
    private fun bindText(binding: ItemRecommendedGroupBinding, item: GroupChatInfo) {
        binding.subtitleView.text = item.groupName ?: ""
        binding.titleView.text = item.introduction ?: ""
        binding.footerView.text = item.memberCount.toString()
        bindMemberAvatars(binding, item.memberAvatars)
    }

    private fun bindMemberAvatars(binding: ItemRecommendedGroupBinding, avatars: List<String>?) {
        // The first four children of contentLayout serve as avatar slots and are later cast to
        // ImageView, so the layout must keep at least four image views there.
        val avatarViews = listOf(
            binding.contentLayout.getChildAt(0),
            binding.contentLayout.getChildAt(1),
            binding.contentLayout.getChildAt(2),
            binding.contentLayout.getChildAt(3)
        )
        // The number of avatars shown is capped at four and is zero for a null list: six avatars
        // fill all four slots, and two avatars fill slots 0 and 1.
        val memberCount = avatars?.size?.coerceAtMost(4) ?: 0

        for (i in avatarViews.indices) {
            val view = avatarViews[i]
            // Slots past the count are set to GONE, so with two avatars, slots 2 and 3 stay hidden
            // even if a recycled row had shown them.
            if (i < memberCount) {
                view.visibility = View.VISIBLE
                val memberAvatar = avatars?.get(i)
                loadHead(context, view as ImageView, memberAvatar) {
                    enableAnimation = false
                }
            } else {
                view.visibility = View.GONE
            }
        }
    }

    private fun bindClicks(binding: ItemRecommendedGroupBinding, item: GroupChatInfo) {
        binding.joinButton.setOnClickListener {
            onItemClickListener?.invoke(item)
        }
    }
}
