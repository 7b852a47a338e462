package com.renvator.module_mesg.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.adapter.BaseRecyclerAdapter
import com.renvator.module_common.util.TpTimeUtil
import com.renvator.module_mesg.databinding.ItemChatListBinding

class ChatListAdapter : BaseRecyclerAdapter<ConversationInfo, ChatListAdapter.ViewHolder>() {
    private var listener: ((ConversationInfo, Int) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemChatListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    fun setOnItemClickListener(listener: (ConversationInfo, Int) -> Unit) {
        this.listener = listener
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItemOrNull(position)!!
        holder.bind(item)
        // The position is fixed at bind time. The listener itself is read at click time, so a
        // listener set after binding still receives clicks.
        holder.itemView.setOnClickListener {
            listener?.invoke(item, position)
        }
    }

    class ViewHolder(val binding: ItemChatListBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: ConversationInfo) {
            binding.apply {
                titleText.text = item.showName
                
                // 使用工具类格式化时间
                messageDate.text = TpTimeUtil.formatSmartTime(item.lastMessageTime)

                // A zero or negative count hides the badge. The else branch also clears a count
                // left on a recycled row.
                if (item.unreadCount > 0) {
                    badgeText.visibility = android.view.View.VISIBLE
                    badgeText.text = item.unreadCount.toString()
                } else {
                    badgeText.visibility = android.view.View.GONE
                }
                
                // Status Icon (Mute)
                chatIcon.visibility = if (item.isNotificationMuted()) android.view.View.VISIBLE else android.view.View.GONE
            }
        }
    }
}
