/*
 * Shows category tabs and marks one as selected. The selected index is kept here and compared with
 * each item's list position at bind time. Changing it through `setSelectedPosition` rebinds every
 * row, so the old tab is unstyled and the new one styled in the same pass.
 */
package com.renvator.module_circle.adapter

import android.graphics.Typeface
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.databinding.ModuleCircleItemCategoryBinding
import com.renvator.module_circle_data.pod.CircleCategory
import com.renvator.module_common.adapter.BaseBindingAdapter
import theme.ResourceIds

class CircleCategoryAdapter :
    BaseBindingAdapter<ModuleCircleItemCategoryBinding, CircleCategory>() {

    /**
     * Starts at 0, so the first category is highlighted before any selection is made.
     */
    private var selectedPosition = 0

    override fun ModuleCircleItemCategoryBinding.bindItem(
        item: CircleCategory
    ) {
        labelText.setText(item.name)
        // The selected tab gets bold accent text and a visible background; every other tab is
        // reset to default text and has no background, which clears recycled views.
        if (getItemPosition(item) == selectedPosition) {
            labelText.typeface = Typeface.DEFAULT_BOLD
            labelText.setTextColor(getColor(ResourceIds.ColorTokens.accent))
            shapeBackground.setVisible()
        } else {
            labelText.typeface = Typeface.DEFAULT
            labelText.setTextColor(getColor(ResourceIds.ColorTokens.textNormal))
            shapeBackground.setGone()
        }
    }

    /**
     * Returns false without a rebind when the position is already selected, so callers can skip
     * reloading. Otherwise it stores the position and refreshes all rows.
     */
    fun setSelectedPosition(position: Int): Boolean {
        if (position == selectedPosition) {
            return false
        }
        selectedPosition = position
        notifyDataSetChanged()
        return true
    }
}
