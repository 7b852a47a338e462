/*
 * Two-pane region picker. In China mode the left list holds the provinces under the entry named
 * "中国" and the right list holds the cities of the chosen province, with a "全部" row added at
 * position 0. In global mode only the right list is shown, with single selection over the given
 * regions. selectedChildren maps a left-list position to the right-list positions ticked there;
 * saveSelection writes it after each tap, and collectSelection turns it into region ids for the
 * listener on confirm or reset. setData must come before restoreState, because restore reads the
 * mode and the province list.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.renvator.library_basics.ext.setGone
import com.renvator.module_circle.adapter.RegionAdapter
import com.renvator.module_circle.databinding.ModuleCircleViewRegionPickerBinding
import com.renvator.module_common.data.response.UserRegionsResponse

class RegionPicker : LinearLayout {
    private val binding by lazy { inflateBinding(this) }
    private var isGlobalMode = false
    private val globalRegions = ArrayList<UserRegionsResponse>()
    private val regions = ArrayList<UserRegionsResponse>()
    private var selectedPosition = 0
    /**
     * Key is the province position (always 0 in global mode); values are right-list positions,
     * where 0 means "全部" in China mode.
     */
    private var selectedChildren = hashMapOf<Int, List<Int>>()

    private val adapterPrimary by lazy { createPrimaryAdapter() }
    private val adapterSecondary by lazy { createSecondaryAdapter() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Called with (global ids, null, null) in global mode, or (null, province ids, city ids) in
     * China mode.
     */
    private var selectionListener: ((globalSelected: Collection<String>?, selected: Collection<String>?, selectedList: Collection<String>?) -> Unit)? = null
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)  : super(context, attrs, defStyleAttr) {
        bindListeners()
    }
    private fun bindListeners() {
        binding.recyclerViewLeft.adapter = adapterPrimary
        binding.recyclerViewRight.adapter = adapterSecondary

        adapterPrimary.setOnItemClickListener(::onPrimaryItemClick)
        adapterSecondary.setOnItemClickListener(::onSecondaryItemClick)
        binding.leftButton.setOnClickListener(::onResetClick)
        binding.rightButton.setOnClickListener(::onConfirmClick)
    }
    private fun onPrimaryItemClick(adapter: BaseQuickAdapter<*, *>, item: View, position: Int) {
        selectedPosition = position
        adapterPrimary.selectPrimary(position)
        updateSecondaryList()
    }
    /**
     * In China mode row 0 is "全部", so it goes to toggleSelectAll; every other row, and every row
     * in global mode, toggles alone.
     */
    private fun onSecondaryItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (!isGlobalMode && position == 0) {
            adapterSecondary.toggleSelectAll()
        } else {
            adapterSecondary.toggleSecondary(position)
        }
        saveSelection()
    }
    private fun onResetClick(v: View) {
        resetSelection()
    }
    /**
     * 用户点击了“确认”按钮
     */
    private fun onConfirmClick(v: View) {
        confirm()
    }
    /**
     * Hides the picker first, then reports the current selection.
     */
    private fun confirm() {
        setGone()
        collectSelection()
    }
    private fun collectSelection() {
        if (isGlobalMode) {
            val selectedList = ArrayList<String>()
            // 全球区域，只找第一层的选择数据，第一层的子对象不要了
            selectedChildren[0]?.run {
                map { globalRegions[it].regionId!! }
                    .onEach(selectedList::add)
            }
            selectionListener?.invoke(selectedList.toList(), null, null)
        } else {
            // 中国区域，要记录省份和省份内部的市
            val provinceNames = ArrayList<String>()
            val selectedCities = ArrayList<String>()
            // Example: {2:[0], 3:[1,4]} gives province regions[2] and cities 0 and 3 of
            // regions[3]; a key with an empty list adds nothing.
            selectedChildren.map {
                val province = regions[it.key]
                if (it.value.contains(0)) {
                    provinceNames.add(province.regionId!!)
                } else {
                    val cities = province.child!!
                    // Position 0 is the "全部" item, so city positions are shifted by one
                    val childCities = it.value
                        .map { index ->
                            cities[index - 1].regionId!!
                        }
                    selectedCities.addAll(childCities)
                }
            }
            selectionListener?.invoke(null, provinceNames, selectedCities)
        }
    }
    fun setSelectionListener(listener: ((global: Collection<String>?, provinces: Collection<String>?, cities: Collection<String>?) -> Unit)?) {
        this.selectionListener = listener
    }
    /**
     * Clears every choice, shows the first province again, stores its empty selection and reports
     * the now empty result to the listener; in China mode with no provinces loaded it does
     * nothing.
     */
    private fun resetSelection() {
        if (!isGlobalMode && regions.isEmpty())
            return
        selectedChildren.clear()
        selectedPosition = 0
        adapterPrimary.clearSelection()
        adapterPrimary.selectPrimary(0)
        adapterPrimary.setList(regions)
        adapterSecondary.clearSelection()
        saveSelection()
        if (isGlobalMode) showGlobalList() else updateSecondaryList()
        collectSelection()
    }
    fun restoreState(state: HashMap<Int, List<Int>>?) {
        Log.d(TAG, "restore: $state")
        if (state == null) {
            selectedChildren.clear()
        } else {
            // The caller's map itself becomes the live selection, so later saves write into it.
            selectedChildren = state
        }
        if (isGlobalMode) {
            showGlobalList()
            Log.d(TAG, "restore: global: ${selectedChildren[0]}")
            selectedChildren[0]?.onEach{
                adapterSecondary.toggleSecondary(it)
            }
        } else {
            if (selectedChildren.isEmpty()) {
                adapterPrimary.clearSelection()
                adapterPrimary.notifyDataSetChanged()
            } else {
                // Marks on the left only the provinces that have at least one ticked row.
                selectedChildren.filterValues { it.isNotEmpty() }.keys.onEach {
                    adapterPrimary.addSelection(it)
                }
            }
            updateSecondaryList()
        }
    }
    /**
     * Adds to the lists already held rather than replacing them, so each call adds more entries;
     * in China mode nothing is shown if no "中国" entry has children.
     */
    fun setData(list: List<UserRegionsResponse>, isGlobalMode: Boolean = false) {
        this.isGlobalMode = isGlobalMode
        Log.d(TAG, "setData: isGlobalMode=$isGlobalMode")
        when (isGlobalMode) {
            true -> {
                globalRegions.addAll(list)
                adapterSecondary.singleSelect = true
                showGlobalList()
            }
            false -> {
                val cn = list.firstOrNull { it.regionName == "中国" }
                Log.d(TAG, "CN: $cn")
                cn?.child?.run {
                    regions.addAll(this)
                    adapterPrimary.setList(regions)
                    updateSecondaryList()
                }
            }
        }
    }
    private fun showGlobalList() {
        adapterSecondary.setList(globalRegions)
        binding.recyclerViewLeft.setGone()
    }
    /**
     * 保存当前二级界面中的勾选信息到selectedChildren
     */
    private fun saveSelection() {
        // Runs after every right-list tap, so the province that is shown keeps its ticks when
        // another is chosen, and its left row stays marked while any tick remains.
        val selectedPositions = adapterSecondary.selectedPositions
        selectedChildren[selectedPosition] = selectedPositions.toList()
        if (selectedPositions.isNotEmpty()) {
            adapterPrimary.addSelection(selectedPosition)
        } else {
            adapterPrimary.removeSelection(selectedPosition)
        }
    }

    private fun updateSecondaryList() {
        val selectedIndex = selectedChildren[selectedPosition]
        // Needs regions to have an entry at selectedPosition; a province without a child list
        // leaves the right list as it was.
        val cities = regions[selectedPosition].child ?: return
        val retCities = cities.toMutableList()
        // Prepending "全部" moves every city down one place, which is why collectSelection reads
        // cities[index - 1].
        retCities.add(0, UserRegionsResponse(regionId = "0", selected = false, regionName = "全部"))
        adapterSecondary.setList(retCities.toList())
        adapterSecondary.replaceSelection(selectedIndex)
    }

    companion object {
        const val TAG = "RegionPicker"

        @JvmStatic
        fun createPrimaryAdapter() = RegionAdapter(true)
        @JvmStatic
        fun createSecondaryAdapter() = RegionAdapter(false)
        @JvmStatic
        fun inflateBinding(parent: RegionPicker) = ModuleCircleViewRegionPickerBinding.inflate(LayoutInflater.from(parent.context), parent, true)
    }
}
