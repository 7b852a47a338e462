/*
 * Shows a single-choice list of every DisplayTimeStyle entry for how an establishment time is
 * displayed. The selected value string lives in cruDisplayInUserCenterStyle, which starts at
 * YEAR_MONTH. initViews seeds the adapter's selectedTime before filling the list. A click on a
 * different row updates the field, refreshes the adapter and notifies onDisplayTypeListener, while
 * setCruDisplayInUserCenterStyle changes the selection from outside without a callback.
 */
package com.renvator.module_user.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.model.DisplayTimeStyle
import app.res.AppResources
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.module_common.widget.RadiusImageView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_user.adapter.EstablishmentTimeDisplayListAdapter

/**
 * 企业成立时间展示方式组件
 *
 * 功能特性：
 * - 企业成立时间展示方式选择器
 * - 支持单选逻辑（只能选择一个展示方式）
 * - 集成RecyclerView和EstablishmentTimeDisplayListAdapter
 * - 提供选择变化回调
 *
 */
class EnterpriseEstablishmentTimeComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // 当前用户中心显示的 展示方式
    private var cruDisplayInUserCenterStyle: String? = DisplayTimeStyle.YEAR_MONTH.value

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
     * Inflation must precede initViews, whose findViewById lookups need the inflated children, and
     * the lazy adapter is first created inside initViews.
     */
    init {
        LayoutInflater.from(context).inflate(AppResources.Layout.component_enterprise_establishment_time, this, true)
        initViews()
        setupItemClickListener()
    }

    private fun onDisplayItemClick(
        displayAdapter: EstablishmentTimeDisplayListAdapter,
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // The cast holds because the adapter's list comes only from getDisplayMethodData.
        val newSelected = adapter.getItem(position) as DisplayTimeStyle
        val cruDisplay = newSelected.value
        // 如果点击的是当前选中的，不需要处理
        if (cruDisplay == cruDisplayInUserCenterStyle) {
            return
        }

        // Updating the field before the callback makes a repeated tap on the same row return
        // early, with no second notification.
        cruDisplayInUserCenterStyle = cruDisplay

        // 更新适配器选中状态
        displayAdapter.setSelectedTimeAndRefresh(cruDisplay)

        // 触发回调
        onDisplayTypeListener?.onDisplayTypeSelected(newSelected)
    }

    /**
     * 创建 当前展示的 Adapter
     */
    private fun createCruDisplayAdapter(): EstablishmentTimeDisplayListAdapter {
        return EstablishmentTimeDisplayListAdapter()
    }

    /**
     * 展示方式数据
     */
    private fun getDisplayMethodData(): List<DisplayTimeStyle> {
        // Unlike the display-style component, no entry is filtered out here, including any whose
        // value is null.
        return DisplayTimeStyle.entries.toList()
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
        recyclerView = findViewById(AppResources.Id.rv_display_method)
        radiusImageView = findViewById(AppResources.Id.iv_display_preview)

        // 配置RecyclerView
        // 禁用嵌套滚动
        recyclerView?.isNestedScrollingEnabled = false
        // This is assigned directly rather than through setSelectedTimeAndRefresh: no rows exist
        // yet, and setList below binds them with this value already in place.
        mCruDisplayAdapter.selectedTime = cruDisplayInUserCenterStyle
        recyclerView?.apply {
            adapter = mCruDisplayAdapter
            addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
        }
        mCruDisplayAdapter.setList(getDisplayMethodData())
    }

    /**
     * 设置当前用户中心显示的 展示方式
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setCruDisplayInUserCenterStyle(cruDisplayInUserCenterStyle: String? = null) {
        this.cruDisplayInUserCenterStyle = cruDisplayInUserCenterStyle
        // This host-side path calls no listener, and null or a string that matches no entry is
        // stored unchanged.
        mCruDisplayAdapter.setSelectedTimeAndRefresh(cruDisplayInUserCenterStyle)
    }

    interface DisplayTypeListener {
        fun onDisplayTypeSelected(displayType: DisplayTimeStyle)
    }

}
