/*
 * A horizontal image strip wraps a custom RecyclerView and forwards scroll-intercept settings to
 * it. setList builds a fresh horizontal LinearLayoutManager and adapter on every call, and hands
 * the adapter the listener held at that moment.
 */
package com.talvirel.module_core.post.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources4.R
import com.talvirel.module_core.post.adapter.CorePostHorizontalImageAdapter
import com.talvirel.module_core.post.widget.CorePostImageRecyclerView
import com.renvator.module_common.data.response.FileSceneInfoResponse

class CorePostHorizontalImageComponent @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    interface ItemClickListener {
        fun onItemClick(position: Int, resources: List<FileSceneInfoResponse>, itemView: View)
        fun onItemLongClick(position: Int, resources: List<FileSceneInfoResponse>, itemView: View)
    }

    init {
        LayoutInflater.from(context).inflate(R.Layout2.core_post_horizontal_image_component, this, true)
    }

    /**
     * Property initializers and init blocks run in declaration order. This lookup only finds the
     * view because the inflate in the init block above runs first, and moving it above the init
     * would look up a view that isn't inflated yet.
     */
    private val recyclerView: CorePostImageRecyclerView = findViewById(R.Id.recycler_view)

    fun getRecyclerView(): RecyclerView = recyclerView

    /**
     * 设置 RecyclerView 的父布局是否允许拦截水平滑动事件
     *
     * @param disallowIntercept true：当 RecyclerView 触摸时禁止父布局拦截事件（不允许父布局滑动），
     *                          false：允许父布局拦截事件（允许父布局滑动）
     */
    fun setDisallowParentInterceptOnHorizontalScroll(disallowIntercept: Boolean) {
        recyclerView.disallowParentInterceptOnHorizontalScroll = disallowIntercept
    }

    /**
     * 设置是否在图片超过三张时锁定父级 Pager 的滑动。
     *
     * @param lock true 表示启用锁定；false 表示关闭锁定
     */
    fun setLockParentPagerSwipeWhenImageMoreThanThree(lock: Boolean) {
        recyclerView.lockParentPagerSwipeWhenImageMoreThanThree = lock
    }

    private var adapter: CorePostHorizontalImageAdapter? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setList(resources: List<FileSceneInfoResponse>) {
        // The image count is handed to the recycler view before the adapter is attached.
        recyclerView.imageCount = resources.size
        val layoutManager = LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        adapter = CorePostHorizontalImageAdapter(resources as MutableList<FileSceneInfoResponse>).apply {
            // The listener is copied here, so itemClickListener must be assigned before setList,
            // and a later assignment does not reach the current adapter.
            this.listener = itemClickListener
        }
        recyclerView.adapter = adapter
        recyclerView.isNestedScrollingEnabled = false
        // With no item animator, changes to items are applied without animation.
        recyclerView.itemAnimator = null
    }

    var itemClickListener: ItemClickListener? = null

}
