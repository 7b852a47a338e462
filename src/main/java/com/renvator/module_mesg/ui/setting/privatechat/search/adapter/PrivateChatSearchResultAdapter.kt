/*
 * Lists the V2TIMMessage results of a chat search. Each row is bound through
 * PrivateChatSearchResultViewHolder together with the current keyword, so the row can highlight
 * it. The keyword is held in the adapter and changed through setKeyword, which redraws every row
 * only when the keyword actually changes.
 */
package com.renvator.module_mesg.ui.setting.privatechat.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import resources.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_mesg.ui.setting.privatechat.search.viewholder.PrivateChatSearchResultViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class PrivateChatSearchResultAdapter : BaseQuickAdapter<V2TIMMessage, PrivateChatSearchResultViewHolder>(R.layout.item_private_chat_search_result) {
    private var keyword: String = ""
    override fun convert(holder: PrivateChatSearchResultViewHolder, item: V2TIMMessage) {
        holder.bind(item,keyword)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): PrivateChatSearchResultViewHolder {
        // attachToRoot is false, so the RecyclerView, not the inflater, adds the row to parent.
        return PrivateChatSearchResultViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_private_chat_search_result, parent, false))
    }
    fun setKeyword(newKeyword: String) {
        val oldKeyword = keyword
        keyword = newKeyword

        // 关键词变更时，刷新列表（触发所有item重新绑定，更新高亮）
        if (oldKeyword != newKeyword && data.isNotEmpty()) {
            notifyDataSetChanged()
        }
    }
}
