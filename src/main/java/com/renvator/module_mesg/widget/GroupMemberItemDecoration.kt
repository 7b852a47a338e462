/*
 * Spaces a five-column grid by giving each cell half the gap on its inner sides and no gap on the
 * outer edges. The gap is worked out from the parent's current width on every call and kept
 * between 8 and 22.
 */
package com.renvator.module_mesg.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

class GroupMemberItemDecoration : RecyclerView.ItemDecoration() {

    private fun getItemSpacing(parent: RecyclerView): Int {
        // Treated as pixels and compared directly against parent.width.
        val itemWidth = 48
        val parentWidth = parent.width
        // Reserves one item width more than the columns take.
        val totalGapWidth = parentWidth - (itemWidth * (COLUMNS + 1))
        val spacingCount = COLUMNS - 1
        // Example: width 400 gives (400 - 288) / 4 = 28, clamped to 22; width 300 gives 12 / 4 =
        // 3, raised to 8.
        val calculatedSpacing = totalGapWidth / spacingCount
        return max(MIN_SPACING, min(MAX_SPACING, calculatedSpacing))
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val childAdapterPosition = parent.getChildAdapterPosition(view)

        if (childAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }

        val spacing = getItemSpacing(parent)
        val column = childAdapterPosition % COLUMNS

        // Neighbouring half gaps add up to one full gap between columns, while the first and last
        // columns sit flush with the edges.
        outRect.set(
            if (column == 0) 0 else spacing / 2,
            0,
            if (column == COLUMNS - 1) 0 else spacing / 2,
            0
        )
    }

    companion object {
        private const val MIN_SPACING = 8
        private const val MAX_SPACING = 22
        private const val ITEM_WIDTH = 48
        private const val ITEM_HEIGHT = 48
        private const val COLUMNS = 5
    }
}
