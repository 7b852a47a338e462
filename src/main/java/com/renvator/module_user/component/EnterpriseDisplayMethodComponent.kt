/*
 * Shows a single-choice list of DisplayStyle options and sizes a preview image to the screen
 * width. The chosen style's value string is kept in cruDisplayInUserCenterStyle, which starts at
 * TEXT. initViews pushes that value into ProfileDisplayListAdapter before the list is filled. Item
 * clicks update the value and notify onDisplayTypeListener, while setCruDisplayInUserCenterStyle
 * lets the host replace it without a callback.
 */
package com.renvator.module_user.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.DisplayStyle
import app.res.AppResources
import app.util.DensityUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_common.widget.RadiusImageView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.ProfileDisplayListAdapter

/**
 * 企业展示方式组件
 *
 * 功能特性：
 * - 企业展示方式选择器
 * - 支持单选逻辑（只能选择一个展示方式）
 * - 集成RecyclerView和ProfileDisplayListAdapter
 * - 提供选择变化回调
 *
 */
class EnterpriseDisplayMethodComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 当前用户中心显示的 展示方式
    private var cruDisplayInUserCenterStyle: String? = DisplayStyle.TEXT.value

    // 图片宽高比
    private val aspectRatio = 1.772f

    /**
     * 当前展示的 Adapter
     */
    private val mCruDisplayAdapter by lazy { createCruDisplayAdapter() }

    // 可选展示方式 RecyclerView
    private var recyclerView: RecyclerView? = null

    // 企业公示 图片
    private var radiusImageView: RadiusImageView? = null

    // 展示方式变化回调
    var onDisplayTypeListener: DisplayTypeListener? = null

    /**
     * Inflation must come first because initViews looks up child views with findViewById, and the
     * click listener is attached only after the lazy adapter has been created inside initViews.
     */
    init {
        LayoutInflater.from(context).inflate(AppResources.Layout2.enterpriseDisplayMethod, this, true)
        initViews()
        setupItemClickListener()
    }

    private fun onDisplayItemClick(
        displayAdapter: ProfileDisplayListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast holds because the adapter is only ever filled from getDisplayMethodData, which
        // is a list of DisplayStyle.
        val newSelected = adapter.getItem(position) as DisplayStyle
        val cruDisplay = newSelected.value
        // 如果点击的是当前选中的，不需要处理
        if (cruDisplay == cruDisplayInUserCenterStyle) {
            return
        }

        // Storing the value before notifying means a second tap on the same row hits the early
        // return above and fires no further callback.
        cruDisplayInUserCenterStyle = cruDisplay

        // 更新适配器选中状态
        displayAdapter.updateSelectedItem(cruDisplay)

        // 触发回调
        onDisplayTypeListener?.onDisplayTypeSelected(newSelected)
    }

    /**
     * 创建 当前展示的 Adapter
     */
    private fun createCruDisplayAdapter(): ProfileDisplayListAdapter {
        return ProfileDisplayListAdapter()
    }

    /**
     * 展示方式数据
     */
    private fun getDisplayMethodData(): List<DisplayStyle> {
        // Keeps only entries whose value is non-null, so every row has a string to compare against
        // the selected value.
        return DisplayStyle.entries.mapNotNull {
            val displayTypeString = it.value
            if (displayTypeString != null) {
                it
            } else {
                null
            }
        }.toList()
    }

    private fun setupItemClickListener() {
        mCruDisplayAdapter.setOnItemClickListener { adapter, view, position ->
            onDisplayItemClick(mCruDisplayAdapter, adapter, view, position)
        }
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        recyclerView = findViewById(AppResources.Id.methodList)
        radiusImageView = findViewById(AppResources.Id.radiusImageView)

        // 配置RecyclerView
        // 禁用嵌套滚动
        recyclerView?.isNestedScrollingEnabled = false
        // The selection is set before setList, so the first bind of the rows can already mark the
        // initial style.
        mCruDisplayAdapter.updateSelectedItem(cruDisplayInUserCenterStyle)
        recyclerView?.apply {
            adapter = mCruDisplayAdapter
            addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
        }
        mCruDisplayAdapter.setList(getDisplayMethodData())

        // Width is the screen width less 24dp, and height follows the 1.772 ratio. For example, on
        // a 1080px screen where 24dp is 72px, width is 1008 and height is 1008 / 1.772 = 568.8,
        // truncated to 568.
        radiusImageView?.layoutParams = radiusImageView?.layoutParams?.apply {
            width = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24F)
            height = (width / aspectRatio).toInt()
        }
    }

    /**
     * 设置当前用户中心显示的 展示方式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCruDisplayInUserCenterStyle(cruDisplayInUserCenterStyle: String? = null) {
        // Unlike a click, this path does not call onDisplayTypeListener, and null or an unmatched
        // string is stored as is.
        this.cruDisplayInUserCenterStyle = cruDisplayInUserCenterStyle
        mCruDisplayAdapter.updateSelectedItem(this.cruDisplayInUserCenterStyle)
    }

    interface DisplayTypeListener {
        fun onDisplayTypeSelected(displayType: DisplayStyle)
    }

}
