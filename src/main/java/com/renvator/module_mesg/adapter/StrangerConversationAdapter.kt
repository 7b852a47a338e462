package com.renvator.module_mesg.adapter

import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_im.DraftManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.adapter.BaseRecyclerAdapter
import com.renvator.module_common.util.TpTimeUtil
import com.renvator.module_mesg.databinding.ItemStrangerConversationBinding
import app.image.ImageLoader2

class StrangerConversationAdapter : BaseRecyclerAdapter<ConversationInfo, StrangerConversationAdapter.StrangerConversationViewHolder>() {
    private var onPositionClickListener: ((ConversationInfo, Int) -> Unit)? = null
    private var onInfoClickListener: ((ConversationInfo) -> Unit)? = null

    fun setPositionClickListener(listener: (ConversationInfo, Int) -> Unit) {
        onPositionClickListener = listener
    }

    fun setInfoClickListener(listener: (ConversationInfo) -> Unit) {
        onInfoClickListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StrangerConversationViewHolder {
        val binding = ItemStrangerConversationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StrangerConversationViewHolder(binding)
    }

    override fun onBindViewHolder(holder: StrangerConversationViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item, position)
    }

    inner class StrangerConversationViewHolder(val binding: ItemStrangerConversationBinding) : 
        RecyclerView.ViewHolder(binding.root) {
        fun bind(conversationInfo: ConversationInfo, position: Int) {
            binding.swipeLayout.isSwipeEnabled = true
            binding.timeView.setOnClickListener {
                onPositionClickListener?.invoke(conversationInfo, position)
                binding.swipeLayout.animateClose()
            }
            binding.titleView.text = conversationInfo.showName
            binding.badgeView.text = TpTimeUtil.formatSmartTime(conversationInfo.lastMessageTime)

            val unreadText = if (conversationInfo.unreadCount > 99) "99+" else conversationInfo.unreadCount.toString()
            var lastMessage = conversationInfo.lastMessageContent ?: ""
            val conversationId = conversationInfo.conversationId ?: ""
            val draft = DraftManager.getDraft(conversationId)
            
            if (draft.isNotEmpty()) {
                val prefix = "[草稿]"
                val content = prefix + draft
                val spannableString = android.text.SpannableString(content)
                val redColor = Color.parseColor("#FF4D4F")
                spannableString.setSpan(android.text.style.ForegroundColorSpan(redColor), 0, prefix.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.lastMessageView.text = spannableString
            } else if (conversationInfo.getAtSeq() == conversationInfo.lastMessageSeq && conversationInfo.lastMessageSeq != null) {
                val prefix = "[有人@我]"
                val content = prefix + conversationInfo.lastMessageContent
                val spannableString = android.text.SpannableString(content ?: "")
                val redColor = Color.parseColor("#FF4D4F")
                spannableString.setSpan(android.text.style.ForegroundColorSpan(redColor), 0, prefix.length, android.text.Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.lastMessageView.text = spannableString
            } else {
                if (lastMessage.isNotEmpty()) {
                    try {
                        val spanned = Html.fromHtml(lastMessage, Html.FROM_HTML_MODE_COMPACT)
                        lastMessage = spanned.toString()
                        if (conversationInfo.isNotificationMuted() && conversationInfo.unreadCount > 0) {
                            lastMessage = "[$unreadText]$lastMessage"
                        }
                    } catch (e: Exception) {
                        if (conversationInfo.isNotificationMuted() && conversationInfo.unreadCount > 0) {
                            lastMessage = "[$unreadText]$lastMessage"
                        }
                    }
                    binding.lastMessageView.text = lastMessage
                } else {
                    binding.lastMessageView.text = ""
                }
            }

            if (conversationInfo.unreadCount > 0) {
                if (conversationInfo.isNotificationMuted()) {
                    binding.actionView.visibility = View.GONE
                    binding.dividerView.visibility = View.VISIBLE
                    binding.actionView.text = ""
                    binding.titleView.text = binding.titleView.text
                } else {
                    binding.dividerView.visibility = View.GONE
                    binding.actionView.visibility = View.VISIBLE
                    binding.actionView.text = if (conversationInfo.unreadCount <= 99) conversationInfo.unreadCount.toString() else "99+"
                }
            } else {
                binding.actionView.visibility = View.GONE
                binding.dividerView.visibility = View.GONE
            }

            binding.avatarView.setBackgroundResource(0)
            ImageLoader2.loadHead(binding.root.context, binding.avatarView, conversationInfo.faceUrl)
            binding.statusIcon.visibility = if (conversationInfo.isMuted()) View.VISIBLE else View.GONE
            
            binding.contentFrame.setOnClickListener {
                onInfoClickListener?.invoke(conversationInfo)
            }
        }
    }
}
