/*
 * Shared base for chat rows. bind records the conversation, shows or hides the time label, then
 * hands off to bindMessage. Every item view must contain timeText, because the lookup runs at
 * construction and the property is non-null.
 */
package com.renvator.module_mesg.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.ChatMessage
import com.renvator.module_mesg.R
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.util.TpTimeUtil

/**
 * ClassName: BaseChatViewHolder
 * Description: 基础聊天ViewHolder
 */
abstract class BaseChatViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    protected val timeText: TextView = itemView.findViewById(R.id.timeText)
    /**
     * This is null until the first bind. It is set before bindMessage runs, so subclasses can read
     * it there.
     */
    protected var conversationInfo: ConversationInfo? = null

    fun bind(message: ChatMessage, showTime: Boolean,conversationInfo: ConversationInfo) {
        this.conversationInfo = conversationInfo
        // 设置时间显示
        if (showTime) {
            timeText.visibility = View.VISIBLE
            // The label is shown only when the caller passes showTime.
            timeText.text = TpTimeUtil.formatSmartTime(message.timestamp)
        } else {
            timeText.visibility = View.GONE
        }

        // 绑定具体消息内容
        bindMessage(message)
    }



    /**
     * 绑定具体消息内容
     */
    protected abstract fun bindMessage(message: ChatMessage)
}
