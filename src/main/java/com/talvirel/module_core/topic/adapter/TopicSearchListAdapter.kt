/*
 * Binds topic search results to list rows. Each row shows the topic title and the discussion count
 * followed by a fixed label. The adapter also implements the load-more module, so the list can
 * request further pages.
 */
package com.talvirel.module_core.topic.adapter

import android.annotation.SuppressLint
import app.resources4.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.module_common.widget.textview.FontWeightTextView

class TopicSearchListAdapter : BaseQuickAdapter<TopicInfoResponse, BaseViewHolder>(R.Layout2.core_topic_search_item_list),
    LoadMoreModule {
    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TopicInfoResponse) {
        val name = holder.getView<FontWeightTextView>(R.Id.topic_title_text)
        val count = holder.getView<FontWeightTextView>(R.Id.subtitle_text)
        name.setText(item.topicTitle)
        count.setText("${item.discussCount} 讨论")
    }
}
