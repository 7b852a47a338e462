/*
 * Shows hot topics as a paged `XBanner`, with up to fifteen topics split into pages of five rows.
 * Both `bindData` and `bindTopics` turn their input into `CoreTopicResponse` pages, each holding
 * one chunk in `list`, and both hand the pages to `setBannerData`. For each page, the banner's
 * bind callback fills a container with one inflated row per topic, showing its title and tag icon.
 * Tapping a row logs a click event and opens that topic.
 */
package com.talvirel.module_community.square.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.FragmentActivity
import com.stx.xhb.androidx.XBanner
import com.talvirel.module_core.recommend.data.response.CoreTopicResponse
import com.talvirel.module_core.recommend.data.response.HotTopicInfoResponse
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import community.R
import org.json.JSONObject
import topic.TopicNavigator
import topic.TopicTag

class RecommendHotTopicComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var banner: XBanner? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.community_layout_square_topic, this, true)
        initViews()

        initListeners()
    }

    @Deprecated(message = "已经废弃，适配以前pgc接口数据")
    fun bindData(response: HotTopicInfoResponse? = null) {
        // Example: 12 topics stay 12 after `take(15)`, then `chunked(5)` gives chunks of 5, 5 and
        // 2, which makes three pages; null input gives an empty list.
        val data = response?.data?.take(15)?.chunked(5)?.map { child ->
            CoreTopicResponse().also { topic ->
                topic.list = child
            }
        }.orEmpty()
        setBannerData(data)
    }

    fun initListeners() {

    }

    fun initViews() {
        banner = findViewById(R.id.bannerView)
    }

    @SuppressLint("InflateParams", "MissingInflatedId")
    fun setBannerData(list: List<CoreTopicResponse>) {
        banner?.apply {
            // The page layout is registered together with the page models, which are passed to the
            // callback below as `model`.
            setBannerData(R.layout.community_layout_square_topic_item, list)
            // This callback runs for each page view the banner binds, building that page's rows
            // from its model.
            loadImage { _, model, itemView, _ ->
                val layout = itemView.findViewById<LinearLayout>(R.id.container)
                // The container is cleared first, so binding a page never stacks new rows on top
                // of rows from an earlier bind.
                layout.removeAllViews()
                (model as CoreTopicResponse).list?.also { children ->
                    children.forEach { child ->
                        val view = LayoutInflater.from(context).inflate(R.layout.community_layout_square_topic_icon, null)
                        val topicName: TextView = view.findViewById(R.id.topicTitle)
                        val topicIcon: AppCompatImageView = view.findViewById(R.id.topicIcon)
                        // The elvis operator falls back to the description only for a null title;
                        // an empty title is shown as is.
                        topicName.text = child.topicTitle ?: child.description
                        // `TopicTag.NO` hides the icon; any other tag shows the icon resource that
                        // tag supplies.
                        TopicTag.from(child.topicTag).also { tag ->
                            when (tag) {
                                TopicTag.NO -> topicIcon.setGone()
                                else -> {
                                    topicIcon.setImageResource(tag.iconRes())
                                    topicIcon.setVisible()
                                }
                            }
                        }
                        // The event is logged before navigation, with `topicTitle` even when the
                        // row showed the description. The cast requires the host context to be a
                        // `FragmentActivity`.
                        view.setOnClickListener {
                            JSONObject().let { json ->
                                json.put("is_login", UserManager.hasUser())
                                json.put("homepage_part", "话题")//	模块位置
                                json.put("homepage_content", child.topicTitle)//	标签名称
                                AnalyticsServiceProxy.track("homepage_click", json)
                            }
                            // to topic
                            TopicNavigator.openTopic(context as FragmentActivity, child)
                        }
                        layout.addView(view)
                    }
                }
            }
            // Each new data set returns the banner to its first page.
            setBannerCurrentItem(0)
        }
    }


    /**
     * Uses the same paging as `bindData` (at most 15 topics, five per page) but takes a plain
     * topic list; null gives an empty banner.
     */
    fun bindTopics(list: List<TopicInfoResponse>? = null) {
        val data = list?.take(15)?.chunked(5)?.map { child ->
            CoreTopicResponse().also { topic ->
                topic.list = child
            }
        }.orEmpty()
        setBannerData(data)
    }
}
