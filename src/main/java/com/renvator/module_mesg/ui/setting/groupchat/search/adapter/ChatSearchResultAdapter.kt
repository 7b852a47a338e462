/*
 * Adapter that lists V2TIMMessage search results with load-more support, inflating
 * item_chat_search_result for each row and passing every message, together with the current
 * keyword, to ChatSearchResultViewHolder.bind.
 */
package com.renvator.module_mesg.ui.setting.groupchat.search.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.view.LayoutInflater
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_mesg.ui.setting.groupchat.search.viewholder.ChatSearchResultViewHolder
import com.tencent.imsdk.v2.V2TIMMessage
import resources.R

/**
 * 群聊搜索结果适配器
 */
class ChatSearchResultAdapter :
    BaseQuickAdapter<V2TIMMessage, ChatSearchResultViewHolder>(R.layout.item_chat_search_result),
    LoadMoreModule {

    /**
     * Keyword given to each bind call. It is empty by default, so rows show plain text until
     * setKeyword is called, and a new value only affects rows bound after the change.
     */
    private var keyword = ""

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): ChatSearchResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_search_result, parent, false)
        return ChatSearchResultViewHolder(view)
    }

    override fun convert(holder: ChatSearchResultViewHolder, item: V2TIMMessage) {
        holder.bind(item, keyword)
    }

    /** 更新关键字用于高亮 */
    fun setKeyword(value: String) {
        keyword = value
    }
}
