/*
 * Lets DiffUtil compare two conversation lists. Rows match by conversationId, and a matched row is
 * unchanged only when its two ConversationInfo objects are equal.
 */
package com.renvator.module_mesg.data.viewmodel

import androidx.recyclerview.widget.DiffUtil
import com.talvirel.module_im.model.ConversationInfo

class ConvDiffCallback(val oldList: List<ConversationInfo>,
                       val newList: List<ConversationInfo>) : DiffUtil.Callback() {
    
    override fun getOldListSize(): Int {
        return oldList.size
    }
    
    override fun getNewListSize(): Int {
        return newList.size
    }
    
    /**
     * Matching on the ID rather than on equality lets DiffUtil treat an edited conversation as the
     * same row.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 按会话ID判断是否为同一项
        return oldList[oldItemPosition].conversationId == newList[newItemPosition].conversationId
    }
    
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // 通过 equals 判断新旧内容是否相同
        return oldList[oldItemPosition] == newList[newItemPosition]
    }
}
