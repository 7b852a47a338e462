/*
 * Draws a thin divider under every search-result row except the two header types. getItemOffsets
 * reserves dividerHeight below each such row, and onDraw paints a rectangle into that space. Both
 * use findItem, which reads rows only from a SearchResultAdapter. For any other adapter findItem
 * returns null, which falls into the else branch, so every row gets a divider. create builds an
 * instance with a 1dp height and the shared divider color token.
 */
package com.renvator.module_mesg.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util.DensityUtils
import com.renvator.library_basics.ext.getColor
import com.renvator.module_mesg.adapter.share.SearchResultAdapter
import com.renvator.module_mesg.adapter.share.ShareListItem
import res.ResourceIds.ColorTokens

class SearchResultItemDecoration(
    private val dividerHeight: Int,
    private val dividerColor: Int
) : RecyclerView.ItemDecoration() {

    private val dividerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = dividerColor
        style = Paint.Style.FILL
    }

    /**
     * Null here is not a header, so callers treat it as an ordinary row.
     */
    private fun findItem(adapter: RecyclerView.Adapter<*>?, position: Int): ShareListItem? {
        if (adapter is SearchResultAdapter) {
            return adapter.getItem(position)
        }
        return null
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        val item = findItem(parent.adapter, position)
        when (item) {
            // Headers get no divider.
            is ShareListItem.GroupChatHeader, is ShareListItem.MutualFollowHeader -> {
            }

            else -> {
                outRect.bottom = dividerHeight
            }
        }
    }

    /**
     * onDraw runs before the children are drawn, so the divider sits beneath the item views in the
     * reserved gap.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        // The divider spans the parent's width inside its padding, not the width of the child.
        val right = parent.width - parent.paddingRight
        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            val item = findItem(parent.adapter, position)
            when (item) {
                is ShareListItem.GroupChatHeader, is ShareListItem.MutualFollowHeader -> {
                    continue
                }

                else -> {
                    val params = child.layoutParams as RecyclerView.LayoutParams
                    // Starts below the child's bottom margin, inside the space getItemOffsets
                    // added past that margin.
                    val top = child.bottom + params.bottomMargin
                    val bottom = top + dividerHeight
                    canvas.drawRect(
                        left.toFloat(),
                        top.toFloat(),
                        right.toFloat(),
                        bottom.toFloat(),
                        dividerPaint
                    )
                }
            }

        }
    }

    companion object {
        fun create(context: Context): SearchResultItemDecoration {
            // One dp converted to pixels for the current screen density.
            val height = DensityUtils.dp2px(context, 1f)
            val color = getColor(ColorTokens.divider)
            return SearchResultItemDecoration(height, color)
        }
    }
}
