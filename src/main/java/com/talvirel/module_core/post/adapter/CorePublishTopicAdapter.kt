/*
 * Lists topic suggestions in the publisher through the quick adapter library, which calls convert
 * for each visible row. Each row shows the title after a "# " prefix and shows the hot label only
 * for hot topics. LoadMoreModule adds the library's paged load-more support.
 */
package com.talvirel.module_core.post.adapter

import com.chad.library.adapter.base.module.LoadMoreModule
import android.annotation.SuppressLint
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import app.resources4.R

class CorePublishTopicAdapter : BaseQuickAdapter<TopicInfoResponse, BaseViewHolder>(R.layout.item_core_publish_topic) , LoadMoreModule {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, topic: TopicInfoResponse) {

        val view: TextView = holder.getView<AppCompatTextView>(R.id.tv_topic_name)
        val editView = holder.getView<AppCompatTextView>(R.id.tv_topic_label)
        val text = "# " + topic.topicTitle
        view.text = text;
        // Hot is compared as the string "1", so any other value, including null, hides the label.
        if(topic.hot == "1") {
            editView.setVisible()
        } else{
            editView.setGone()
        }
    }
}
