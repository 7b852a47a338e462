/*
 * Binds region rows and tracks two kinds of selection by adapter position: one primary row in
 * primarySelected and a set of secondary rows in selectedPositions. bindItem derives text colour,
 * weight, icon and, in multi-select mode, the background from these two. Callers change the state
 * through the toggle, select, add, remove and replace methods, which also request redraws.
 * clearSelection notifies nothing, so a refresh has to follow it. In the default mode, position 0
 * works as an "all" entry that toggleSecondary keeps in step with the other rows.
 */
package com.renvator.module_circle.adapter

import android.graphics.Typeface
import android.util.ArraySet
import android.util.Log
import com.renvator.library_basics.ext.getColor
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleItemRegionBinding
import com.renvator.module_common.adapter.BaseBindingAdapter
import com.renvator.module_common.data.response.UserRegionsResponse
import theme.ResourceIds

class RegionAdapter(
    val multiSelect: Boolean,
) : BaseBindingAdapter<ModuleCircleItemRegionBinding, UserRegionsResponse>() {

    /**
     * When true, toggleSecondary skips the "all" bookkeeping, just as it does in multi-select
     * mode.
     */
    var singleSelect = false

    /**
     * Starts at 0, so the first row is primary until selectPrimary moves it.
     */
    var primarySelected: Int = 0

    val selectedPositions = ArraySet<Int>()

    override fun ModuleCircleItemRegionBinding.bindItem(item: UserRegionsResponse) {
        label.text = item.regionName

        val position = getItemPosition(item)
        val selected = selectedPositions.contains(position)
        val isPrimary = primarySelected == position
        // In multi-select mode the primary row is bold even when it is not in the set. Text colour
        // follows only isPrimary.
        val selectedType = selected || (multiSelect && isPrimary)
        val labelColor = getColor(
            if (isPrimary) {
                ResourceIds.ColorTokens.textSelected
            } else {
                ResourceIds.ColorTokens.textNormal
            }
        )

        label.setTextColor(labelColor)
        label.typeface = if (selectedType) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        if (multiSelect) {
            // 多选模式
            icon.setImageResource(if (selected) R.drawable.ic_selected_tick else 0)
            val backgroundColor = getColor(
                if (isPrimary) {
                    ResourceIds.ColorTokens.backgroundSelected
                } else {
                    ResourceIds.ColorTokens.backgroundNormal
                },
            )
            root.setBackgroundColor(backgroundColor)
        } else {
            // 单选模式
            icon.setImageResource(
                if (selected) R.drawable.ic_checkbox_checked
                else R.drawable.ic_checkbox_unchecked
            )
        }
    }

    fun toggleSecondary(position: Int) {
        Log.d(TAG, "selectSecondary: $position")
        val selected = selectedPositions.contains(position)
        if (!selected) {
            selectedPositions.add(position)
        } else {
            selectedPositions.remove(position)
        }
        notifyItemChanged(position)
        // Only the toggled row is redrawn in these modes. The "all" row is not touched.
        if (multiSelect || singleSelect) {
            return
        }
        if (!selected) {
            // 由无到有，检查是否全选
            val allSelected = selectedPositions.size == data.size - 1
            if (allSelected) {
                // 如果全选，选中“全部”
                selectedPositions.add(0)
                notifyItemChanged(0)
            }
        } else {
            // 由有到无，检查是否需要取消“全部”选中状态
            if (selectedPositions.contains(0)) {
                selectedPositions.remove(0)
                notifyItemChanged(0)
            }
        }
    }

    fun toggleSelectAll() {
        // Only a full set clears. Any smaller set adds every index from 0 to size-1, and the set
        // ignores duplicates.
        if (selectedPositions.size == data.size) {
            selectedPositions.clear()
        } else {
            selectedPositions.addAll(data.indices.toList())
        }
        notifyDataSetChanged()
    }

    fun selectPrimary(position: Int) {
        val lastSelected = primarySelected
        primarySelected = position
        // Both rows are redrawn. If the new position equals the old one, the same row is notified
        // twice.
        notifyItemChanged(lastSelected)
        notifyItemChanged(position)
    }

    fun addSelection(position: Int) {
        // Notifies only on an actual add. removeSelection below notifies even when the position
        // was absent.
        if (!selectedPositions.contains(position)) {
            selectedPositions.add(position)
            notifyItemChanged(position)
        }
    }

    fun removeSelection(position: Int) {
        selectedPositions.remove(position)
        notifyItemChanged(position)
    }

    fun clearSelection() {
        selectedPositions.clear()
    }

    fun replaceSelection(selection: Collection<Int>?) {
        selectedPositions.clear()
        // A null selection leaves the set empty.
        if (selection != null) selectedPositions.addAll(selection)
        notifyDataSetChanged()
    }

    companion object {

        const val TAG = "RegionAdapter"
    }

}
