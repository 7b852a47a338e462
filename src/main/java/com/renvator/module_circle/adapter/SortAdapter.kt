/*
 * Renders a single-choice list of sort options and highlights the row at selectedPosition with
 * bold text, the selected colour and a visible icon. Tapping a row moves the selection through
 * setSelectedPosition, which redraws both the old and the new row. The tapped item is then passed
 * to the callback registered with setOnItemSelected.
 */
package com.renvator.module_circle.adapter

import android.graphics.Typeface
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setClickListener
import com.renvator.library_basics.ext.setVisibleOrInvisible
import com.renvator.module_circle.databinding.ModuleCircleItemSortBinding
import com.renvator.module_common.adapter.BaseBindingAdapter
import app.common.SortResult
import theme.ResourceIds

class SortAdapter : BaseBindingAdapter<ModuleCircleItemSortBinding, SortResult.Item>() {
    /**
     * Starts at 0, so the first option is highlighted before any tap.
     */
    private var selectedPosition = 0
    private var onItemSelected: ((SortResult.Item) -> Unit)? = null

    override fun ModuleCircleItemSortBinding.bindItem(item: SortResult.Item) {
        val position = getItemPosition(item)
        val selected = selectedPosition == position
        val typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT

        val labelColor = getColor(
            if (selected) {
                ResourceIds.ColorTokens.textSelected
            } else {
                ResourceIds.ColorTokens.textNormal
            },
        )

        label.text = item.label
        label.typeface = typeface
        label.setTextColor(labelColor)
        icon.setVisibleOrInvisible(selected)
        // The click uses the position looked up at bind time. The selection moves before the
        // optional callback runs, so the highlight changes even when no callback is set.
        root.setClickListener {
            setSelectedPosition(position)
            onItemSelected?.invoke(item)
        }
    }

    fun setSelectedPosition(position: Int) {
        val lastSelected = selectedPosition
        selectedPosition = position
        // If position equals the previous selection, the same row is notified twice.
        notifyItemChanged(position)
        notifyItemChanged(lastSelected)
    }

    fun setOnItemSelected(cb: (SortResult.Item) -> Unit) {
        onItemSelected = cb
    }
}
