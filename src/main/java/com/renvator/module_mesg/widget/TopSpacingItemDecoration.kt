/*
 * Adds topSpacing pixels above the first adapter item only, pushing the list's first row down.
 */
package com.renvator.module_mesg.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TopSpacingItemDecoration(private val topSpacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
    ) {
        // The default sets outRect to zero, so other items get no offset.
        super.getItemOffsets(outRect, view, parent, state)
        // 仅对第一项设置顶部间距
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = topSpacing
        }
    }
}
