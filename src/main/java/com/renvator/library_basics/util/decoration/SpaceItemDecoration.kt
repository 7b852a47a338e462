package com.renvator.library_basics.util.decoration

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 滚动视图装饰
 *
 * @property spacing 垂直
 * @property horizontalSpacing 水平
 * @property isIncludeEdge 包括边缘
 */
class SpaceItemDecoration(
    private val horizontalSpacing: Int,
    private val spacing: Int,
    private val isIncludeEdge: Boolean = true,
) : RecyclerView.ItemDecoration() {

    @SuppressLint("WrongConstant")
    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        // The cast fails with ClassCastException when the parent uses a layout manager that is not
        // a LinearLayoutManager.
        val layoutManager = parent.layoutManager as LinearLayoutManager
        if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
            // Only the last item gets a bottom offset, and only when edges are included. The gaps
            // between items come from each item's top, so they are not doubled.
            if (isIncludeEdge && parent.getChildAdapterPosition(view) == layoutManager.itemCount - 1) {
                outRect.bottom = spacing
            }
            if (!isIncludeEdge && parent.getChildAdapterPosition(view) == 0) {
                outRect.top = 0
            } else {
                outRect.top = spacing
            }
            outRect.left = horizontalSpacing * 1
            outRect.right = horizontalSpacing * 1
        } else {
            // Horizontal lists put the gap to the right of every item except the last. Left is
            // always 0.
            if (parent.getChildAdapterPosition(view) != layoutManager.itemCount - 1) {
                outRect.right = horizontalSpacing
            }
            outRect.top = spacing
            outRect.left = 0
            outRect.bottom = spacing
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
    }
}
