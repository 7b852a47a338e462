/*
 * Shows quick-entry items in a horizontal list built in code. init sets up the RecyclerView and
 * adapter and registers a click handler, which sends a homepage_click analytics event and then
 * opens the item through UriDispatcher. updateItems toggles visibility and replaces the adapter
 * list; hasItems reports whether that list is non-empty. openQuickItem casts context to
 * FragmentActivity, so the view must live in one.
 */
package com.talvirel.module_community.square.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_community.square.adapter.RecommendHomeQuickAdapter
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_common.callback.BooleanCallback
import com.renvator.module_common.data.response.home.HomeQuickResp
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.router.UriDispatcher
import com.renvator.module_common.services.AnalyticsServiceProxy
import org.json.JSONObject

/**
 * 推荐页快捷按钮列表组件
 */
class RecommendHomeQuickComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val TAG = "RecommendHomeQuickComponent"

    var quickRecyclerView = RecyclerView(context)
    /**
     * Created lazily on first access, which happens in init when it is assigned to the
     * RecyclerView.
     */
    private val cruAdapter: RecommendHomeQuickAdapter by lazy {
        RecommendHomeQuickAdapter()
    }

    init {
        quickRecyclerView.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        quickRecyclerView.layoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        quickRecyclerView.adapter = cruAdapter
        addView(quickRecyclerView)
        cruAdapter.setOnItemClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
            val item = adapter.getItem(position) as HomeQuickResp
            val data = JSONObject().apply {
                // The event carries the login state, a fixed section name and the clicked item's
                // iconName.
                put("is_login", UserManager.hasUser())
                put("homepage_part", "金刚区")
                put("homepage_content", item.iconName)
            }
            AnalyticsServiceProxy.track("homepage_click", data)
            openQuickItem(item)
        }
    }

    /**
     * 更新列表
     */
    fun updateItems(quicks: List<HomeQuickResp>?) {
        // Only a non-null empty list hides the view; a null list leaves it visible and is passed
        // to setList as is.
        if (quicks?.isEmpty() == true) {
            this.setGone()
            return
        }
        this.setVisible()
        cruAdapter.setList(quicks)
    }

    fun openQuickItem(modelQuickResp: HomeQuickResp) {
        val dispatcher = UriDispatcher()
        // The callback with true calls openQuickItem again, so the same item is dispatched a
        // second time with a new UriDispatcher.
        dispatcher.dispatch(modelQuickResp, context as FragmentActivity, object : BooleanCallback {
            override fun onResult(result: Boolean) {
                // Called back after the phone binding: open the item again only once it is bound.
                if (result) openQuickItem(modelQuickResp)
            }

        })
    }

    /**
     * 是否有数据
     */
    fun hasItems(): Boolean {
        // Reflects the last list handed to setList through updateItems.
        return cruAdapter.data.isNotEmpty()
    }
}
