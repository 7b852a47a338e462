package com.renvator.module_mesg.ui.setting.privatechat.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.resources2.ResourceIds
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_mesg.ui.setting.privatechat.search.viewholder.PrivateChatSearchResultViewHolder
import com.tencent.imsdk.v2.V2TIMMessage

class PrivateChatSearchResultAdapter : BaseQuickAdapter<V2TIMMessage, PrivateChatSearchResultViewHolder>(ResourceIds.layout.item_private_chat_search_result) {
    /**
     * This stays empty until setKeyword is called; each bind reads the current value.
     */
    private var keyword: String = ""
    override fun M(holder: PrivateChatSearchResultViewHolder, item: V2TIMMessage) {
        holder.bind(item,keyword)
    }

    override fun Q(parent: ViewGroup, viewType: Int): PrivateChatSearchResultViewHolder {
        // viewType is inflated directly as a layout resource id.
        return PrivateChatSearchResultViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))
    }
    fun setKeyword(newKeyword: String) {
        val oldKeyword = keyword
        keyword = newKeyword

        // 关键词变更时，刷新列表（触发所有item重新绑定，更新高亮）
        if (oldKeyword != newKeyword && W().isNotEmpty()) {
            notifyDataSetChanged()
        }
    }
}
