/*
 * A second layout for the hot group chats card, with no title and up to four groups. Construction
 * inflates its own layout, attaches the lazily created adapter to the list and then installs the
 * item click handler. `bindData` passes the trimmed groups to that adapter. A tap on a group logs
 * a click event before opening its chat.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_community.circle.adapter.RecommendHotGroupAdapterV2
import com.talvirel.module_core.message.data.response.HotGroupInfoResponse
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import community.R
import org.json.JSONObject

/**
 * 热门群聊
 */
class RecommendHotGroupComponentV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * `lateinit`, so any use before `initViews` throws; the init block assigns it before anything
     * else can touch it.
     */
    private lateinit var hotRecyclerView: RecyclerView
    private val cruAdapter by lazy { RecommendHotGroupAdapterV2() }

    init {
        LayoutInflater.from(context).inflate(R.layout.community_layout_square_group_item_2, this, true)
        initViews()
        initListener()
    }


    fun bindData(response: HotGroupInfoResponse?) {
        // Example: six groups become the first four, and three stay three.
        val groups = response?.data?.take(4)
        // Null response or data keeps the old list; an empty list clears it.
        if (null != groups) {
            cruAdapter.setList(groups)
        }
    }

    fun initViews() {
        hotRecyclerView = findViewById(R.id.recyclerView)
        hotRecyclerView.adapter = cruAdapter
    }

    fun initListener() {
        cruAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GroupChatInfo
            // A null `groupId` makes the tap a no-op, so neither the event nor the chat screen
            // fires.
            item.groupId?.let {
                JSONObject().let { json ->
                    json.put("is_login", UserManager.hasUser())
                    json.put("homepage_part", "群聊")//	模块位置
                    json.put("homepage_content", item.groupName)//	标签名称
                    AnalyticsServiceProxy.track("homepage_click", json)
                }
                ChatServiceProxy.openGroupChat(context, item, null)
            }
        }
    }

}
