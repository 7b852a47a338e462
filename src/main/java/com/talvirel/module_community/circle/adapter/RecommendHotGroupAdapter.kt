/*
 * Two list adapters put the same group name and member count into rows of two different layouts.
 * They differ only in the layout and its generated binding.
 */
package com.talvirel.module_community.circle.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.module_common.data.response.GroupChatInfo
import com.talvirel.module_community.databinding.ItemRecommendHotGroupContentBinding
import com.talvirel.module_community.databinding.ItemRecommendHotGroupContentV2Binding
import community.R

/**
 * 推荐页热门群聊卡片（半屏卡片）的群列表
 */
class RecommendHotGroupAdapter : BaseQuickAdapter<GroupChatInfo, BaseViewHolder>(R.layout.item_recommend_hot_group_content) {
    override fun convert(holder: BaseViewHolder, item: GroupChatInfo) {
        // bind looks up the row's views by id on every convert instead of keeping a binding in the
        // holder.
        val binding = ItemRecommendHotGroupContentBinding.bind(holder.itemView)
        binding.titleText.text = item.groupName
        // The count gets the 人 suffix; a memberCount of 128 shows as 128人.
        binding.subtitleText.text = "${item.memberCount}人"
    }
}

/**
 * 推荐页头部热门标签下的群列表
 */
class RecommendHotGroupAdapterV2 : BaseQuickAdapter<GroupChatInfo, BaseViewHolder>(R.layout.item_recommend_hot_group_content_v2) {
    override fun convert(holder: BaseViewHolder, item: GroupChatInfo) {
        val binding = ItemRecommendHotGroupContentV2Binding.bind(holder.itemView)
        // Same text as the half-screen card, shown in the V2 row layout.
        binding.titleText.text = item.groupName
        binding.subtitleText.text = "${item.memberCount}人"
    }
}
