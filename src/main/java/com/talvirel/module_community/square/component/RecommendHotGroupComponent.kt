/*
 * Shows a "hot group chats" card holding a title and at most three groups in a `RecyclerView`. The
 * lazily created adapter is shared: `initViews` attaches it to the list, and `initListener` gives
 * it the click handler, both during construction. `bindData` trims the response and hands the
 * groups to that adapter. A tap on a group with an id logs a click event and then opens that
 * group's chat.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.talvirel.module_community.circle.adapter.RecommendHotGroupAdapter
import com.talvirel.module_core.message.data.response.HotGroupInfoResponse
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.widget.recyclerview.BaseItemDecoration
import community.R
import org.json.JSONObject
import app.util.DensityUtils

/**
 * 热门群聊
 */
class RecommendHotGroupComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var titleView: AppCompatTextView? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Created on first access in `initViews`; `initListener` then gets this same instance, so the
     * list and the click handler share one adapter.
     */
    private val cruAdapter by lazy { RecommendHotGroupAdapter() }

    init {
        LayoutInflater.from(context).inflate(R.layout.community_layout_square_group_item, this, true)
        initViews()
        initListener()
    }


    fun bindData(response: HotGroupInfoResponse?) {
        // Example: five groups are cut to the first three, and two groups stay two.
        val groups = response?.data?.take(3)
        // A null response or null data leaves the title and list unchanged, but an empty list
        // still clears the adapter and sets the title.
        if (null != groups) {
            // The fixed fallback title is used only when the response title is null.
            titleView?.text = response?.title ?: "热门群聊"
            cruAdapter.setList(groups)
        }
    }

    fun initViews() {
        titleView = findViewById(R.id.titleText)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView?.adapter = cruAdapter
        // The decoration gets 4dp converted to pixels for the device density, plus two zero
        // arguments.
        recyclerView?.addItemDecoration(BaseItemDecoration(DensityUtils.dp2px(context, 4f), 0, 0))
    }

    fun initListener() {
        cruAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as GroupChatInfo
            // A group without an id ignores the tap entirely, with no event and no navigation; the
            // cast assumes the adapter only holds `GroupChatInfo` items.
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
