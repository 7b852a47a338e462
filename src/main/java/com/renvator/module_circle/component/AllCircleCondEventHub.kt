/*
 * Drives the condition toolbar of the all-circles screen: three tabs open a region picker, a
 * filter panel and a sort list, and each choice is written into the view model's condition.
 * Construction does all setup at once: it sets tab visibility by category code, parses filter data
 * from a JSON dictionary, restores region and sort state from the current condition, then binds
 * callbacks. At most one panel is open at a time, with a placeholder view shown behind it. Each
 * callback goes through mViewModel.updateCondition with a private CircleCondiction extension that
 * replaces the affected fields.
 */
package com.renvator.module_circle.component

import android.util.SparseArray
import android.view.View
import android.widget.TextView
import androidx.collection.ArraySet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setTextFromResource
import com.renvator.library_basics.ext.setVisible
import com.renvator.library_basics.ext.setVisibleOrGone
import com.renvator.module_circle.Resources2
import com.renvator.module_circle.adapter.SortAdapter
import com.renvator.module_circle.databinding.ModuleCircleFragmentAllBinding
import com.renvator.module_circle_data.pod.CircleCondiction
import com.renvator.module_circle_data.pod.Filter
import com.renvator.module_circle_data.vm.AllCircleViewModel
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import theme.ResourceIds
import app.common.SortResult

/**
 * 条件控件/事件管理
 */
class AllCircleCondEventHub(
    val mViewModel: AllCircleViewModel,  // VM状态热区
    val mBind: ModuleCircleFragmentAllBinding,    // 公共视觉热区
    val circleType: Int // 圈子类目
) {
    // 排序器
    private val sortAdapter = SortAdapter()

    /**
     * Runs before updateTabColor is initialized, because that property is declared at the end of
     * the class; setup run from init must not call refreshTabColors or toggleDropdown directly,
     * only from listeners that fire later, while sortAdapter is declared above and already set.
     */
    init {
        doInitialUIAndData()
    }

    /**
     * 初始化基本信息
     */
    private fun doInitialUIAndData() {
        // The picker's selection is reloaded from the condition on every tap, whether the panel
        // opens or closes, so it matches the region currently in the condition.
        mBind.toolbarCondition.firstText.setOnClickListener {
            toggleDropdown(it as TextView, mBind.regionPicker)
            // 刷新区域数据
            mBind.regionPicker.restoreState(mViewModel.computeRegionIndices())
        }
        mBind.toolbarCondition.secondText.setOnClickListener {
            toggleDropdown(it as TextView, mBind.filterView)
        }
        mBind.toolbarCondition.thirdText.setOnClickListener {
            toggleDropdown(it as TextView, mBind.secondaryRecyclerView)
        }
        // With no tab passed, every tab differs from null, so all three are reset and all panels
        // and the placeholder are hidden.
        mBind.placeholderView.setOnClickListener {
            refreshTabColors()
        }

        updateVisibility(mViewModel.category.code)
        loadFilterData(mViewModel.category.code)
        initSortBar()

        bindListeners()
    }

    /**
     * 初始化排序器
     */
    private fun initSortBar() {
        // 区域选择器填充数据
        mBind.regionPicker.setData(
            AllCircleViewModel.regions,
            mViewModel.isRegionCategory()
        )
        // Restored after setData so the computed indices point into the regions just loaded.
        mBind.regionPicker.restoreState(mViewModel.computeRegionIndices())

        // 排序器
        val orderTypes = listOf(
            SortResult.OrderType.A_Z,
            SortResult.OrderType.DEFAULT,
            SortResult.OrderType.MOST_FOLLOWED,
            SortResult.OrderType.MOST_DISCUSSED
        )

        mBind.secondaryRecyclerView.adapter = sortAdapter

        sortAdapter.setList(orderTypes)
        // condition.orderType holds the code as a string; fromCode maps it back so the matching
        // item is checked and its label shown on the third tab.
        val selectedOrderType = SortResult.OrderType.fromCode(mViewModel.condition.orderType)
        // The adapter position is the type's index in orderTypes, so this list's order sets both
        // display order and selected position.
        sortAdapter.setSelectedPosition(orderTypes.indexOf(selectedOrderType))
        mBind.toolbarCondition.thirdText.text = selectedOrderType.label

        // 区域标题根据是否筛选了区域切换
        mBind.toolbarCondition.firstText.setTextFromResource(
            if (mViewModel.noRegionFilter) Resources2.StringRes2.areaTitleAll
            else Resources2.StringRes2.areaTitleRegion
        )
    }

    /**
     * 加载筛选栏数据
     */
    private fun loadFilterData(circleTypes: String) {
        val communityDicts = AllCircleViewModel.communityDicts
        // With fewer than two dictionary entries the filter view gets neither a restored selection
        // nor data.
        if (communityDicts.size >= 2) {
            // 刷新过滤器选中状态
            mBind.filterView.restoreSelection(mViewModel.getFilterSets())
            try {
                // Category "3" reads the second entry's ext JSON and every other category reads
                // the first, e.g. "1" parses communityDicts[0].ext.
                val filterJson = communityDicts[if (circleTypes == "3") 1 else 0].ext
                val tempFilterList = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter<List<Filter>>(Types.newParameterizedType(List::class.java, Filter::class.java))
                    .fromJson(filterJson.orEmpty())
                // A JSON null gives a null list, and setData is then skipped.
                tempFilterList?.let { filterList ->
                    mBind.filterView.setData(filterList)
                }
            } catch (e: Exception) {
                // Bad JSON is only logged; the filter view keeps the selection restored above but
                // gets no data.
                e.printStackTrace()
            }
        }
    }

    /**
     * ★动态控制条件栏控件可见性
     *
     * @param activeCategoryKey String
     */
    private fun updateVisibility(activeCategoryKey: String) {
        // Branches only make tabs visible and never hide one, so a tab a branch doesn't name keeps
        // its existing visibility; e.g. "2" shows the region and sort tabs and leaves the filter
        // tab as it is.
        when (activeCategoryKey) {
            "0" -> {
                // 只有排序
                mBind.toolbarCondition.thirdText.setVisible()
            }

            "1" -> {
                // 全
                mBind.toolbarCondition.thirdText.setVisible()
                mBind.toolbarCondition.firstText.setVisible()
                mBind.toolbarCondition.secondText.setVisible()
            }

            "2" -> {
                // 有排序，有区域
                mBind.toolbarCondition.thirdText.setVisible()
                mBind.toolbarCondition.firstText.setVisible()
            }

            "3" -> {
                // 全
                mBind.toolbarCondition.thirdText.setVisible()
                mBind.toolbarCondition.firstText.setVisible()
                mBind.toolbarCondition.secondText.setVisible()
            }

            "6" -> {
                // 只有区域
                mBind.toolbarCondition.firstText.setVisible()
            }

            else -> {
                // 所有视图不可见
                mBind.primaryRecyclerView.layoutParams =
                    (mBind.primaryRecyclerView.layoutParams as ConstraintLayout.LayoutParams).also {
                        // For any unlisted code, e.g. "4", the whole toolbar is gone and the list
                        // below gets an 8dp top margin instead.
                        it.topMargin = dipToPxInt(8)
                    }
                mBind.toolbarCondition.root.setGone()
            }
        }
    }

    /**
     * 切换下拉面板
     *
     * @param tv TextView
     * @param panelView View
     */
    private fun toggleDropdown(tv: TextView, panelView: View) {
        // Resets every other tab, hides its panel and hides the placeholder; updateTabColor skips
        // the clicked tab.
        refreshTabColors(tv)
        val visible = panelView.isVisible
        // visible is the state before the toggle: an open panel closes with the normal color, a
        // closed one opens with the active color, and the placeholder follows the panel.
        tv.setTextColor(getColor(if (visible) ResourceIds.ColorTokens.tabTextNormal else ResourceIds.ColorTokens.tabTextActive))
        panelView.setVisibleOrGone(!visible)
        mBind.placeholderView.setVisibleOrGone(!visible)
    }

    /**
     * 刷新tab颜色
     *
     * @param tab 当前点击的tab
     * @param isHolderHide 是否隐藏placeholder
     */
    private fun refreshTabColors(tab: TextView? = null, isHolderHide: Boolean = true) {
        updateTabColor(mBind.toolbarCondition.firstText, mBind.regionPicker, tab)
        updateTabColor(mBind.toolbarCondition.secondText, mBind.filterView, tab)
        updateTabColor(mBind.toolbarCondition.thirdText, mBind.secondaryRecyclerView, tab)
        if (isHolderHide) mBind.placeholderView.setGone()
    }

    /**
     * 设置交互回调
     */
    private fun bindListeners() {
        // 区域选择回调--------------------
        mBind.regionPicker.setSelectionListener { countryIds, provinceIds, cityIds ->
            onRegionSelected(countryIds, provinceIds, cityIds)
        }

        // 排序器点击事件--------------------
        // 排序点击事件处理
        sortAdapter.setOnItemSelected { orderType ->
            onOrderTypeSelected(orderType as SortResult.OrderType)
        }

        // 筛选栏选中回调方法
        mBind.filterView.setOnFilterChangedListener { selectedItems ->
            onSchoolFilterSelected(selectedItems)
        }
    }

    // <editor-fold desc="结果处理">
    /**
     * 处理区域选择回调逻辑
     */
    private fun onRegionSelected(cIds: Collection<*>?, pIds: Collection<*>?, ciIds: Collection<*>?) {
        // The three region lists are replaced together in one condition update.
        mViewModel.updateCondition {
            applyRegionIds(cIds, pIds, ciIds)
        }
    }

    private fun CircleCondiction.applyRegionIds(
        cIds: Collection<*>?,
        pIds: Collection<*>?,
        ciIds: Collection<*>?
    ) {
        // A null collection becomes an empty list and each element is stored by toString, e.g. 12
        // becomes "12".
        countryIds = cIds?.map { it.toString() } ?: emptyList()
        provinceIds = pIds?.map { it.toString() } ?: emptyList()
        cityIds = ciIds?.map { it.toString() } ?: emptyList()
    }

    /**
     * 处理排序选择，排序方式未变化时不更新条件
     */
    private fun onOrderTypeSelected(orderType: SortResult.OrderType) {
        // Compares codes as strings, e.g. stored "2" and a tap on the type with code 2 gives no
        // update.
        if (orderType.code.toString() != mViewModel.condition.orderType) {
            mViewModel.updateCondition {
                applyOrderType(orderType)
            }
        }
    }

    private fun CircleCondiction.applyOrderType(orderType: SortResult.OrderType) {
        this.orderType = orderType.code.toString()
    }

    /**
     * 处理学校筛选逻辑
     *
     * @param selectedItems 各筛选组的选中项
     */
    private fun onSchoolFilterSelected(selectedItems: SparseArray<ArraySet<String>>) {
        mViewModel.updateCondition { applySchoolFilters(selectedItems) }
    }

    /**
     * 应用学校筛选项
     *
     * @receiver CircleCondiction
     * @param selectedItems (SparseArray<ArraySet<String>>)
     */
    private fun CircleCondiction.applySchoolFilters(selectedItems: SparseArray<ArraySet<String>>) {
        // Group keys 0 to 4 map to the five fields, a missing key clears its field and other keys
        // are ignored; e.g. {0:[a], 2:[b]} sets schoolStage [a] and curriculumSystem [b] and
        // empties the rest.
        schoolStage = selectedItems[0]?.toList() ?: emptyList()
        schoolNature = selectedItems[1]?.toList() ?: emptyList()
        curriculumSystem = selectedItems[2]?.toList() ?: emptyList()
        serviceScope = selectedItems[3]?.toList() ?: emptyList()
        orgScale = selectedItems[4]?.toList() ?: emptyList()
    }

    // </editor-fold>

    /**
     * 刷新单个tab：非当前tab恢复默认颜色并隐藏其面板
     */
    private val updateTabColor:Function3<TextView,View,TextView?,Unit> = {currTab, currPanelView, reqTab ->
        if (currTab != reqTab){
            // Only tabs other than the requested one are reset, so toggleDropdown decides the
            // requested tab's color and panel; with reqTab null every tab is reset.
            currTab.setTextColor(getColor(ResourceIds.ColorTokens.tabTextNormal))
            currPanelView.setGone()
        }
    }
}
