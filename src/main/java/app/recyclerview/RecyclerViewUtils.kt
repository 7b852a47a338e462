/*
 * Decides whether the adapter item at a position is fully or partially on screen in a
 * RecyclerView. Each public method picks a strategy by layout manager type: staggered grids use
 * per-span first and last visible positions, linear managers use their first and last visible
 * positions, and any other manager measures the item's attached view against the RecyclerView's
 * bounds. No state is kept, and results reflect the last layout pass.
 */
package app.recyclerview

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

object RecyclerViewUtils {

    /**
     * Whether the item at [position] lies completely inside the visible area of [recyclerView].
     */
    fun isItemFullyVisible(recyclerView: RecyclerView, position: Int): Boolean {
        // GridLayoutManager extends LinearLayoutManager, so grids take the linear branch;
        // StaggeredGridLayoutManager does not, hence its own branch.
        return when (val layoutManager = recyclerView.layoutManager) {
            null -> false
            is StaggeredGridLayoutManager -> layoutManager.isStaggeredItemFullyVisible(position)
            is LinearLayoutManager -> layoutManager.isLinearItemFullyVisible(position)
            else -> recyclerView.isViewFullyVisible(position)
        }
    }

    private fun RecyclerView.isViewFullyVisible(position: Int): Boolean {
        // findViewByPosition returns null for positions that are not currently laid out, which
        // counts as not visible.
        val view = this.layoutManager?.findViewByPosition(position)
        when (view) {
            null -> return false
        }

        val rect = Rect()
        view.getDrawingRect(rect)
        // getDrawingRect is in the item's own coordinates; this converts it into the
        // RecyclerView's coordinates so it can be compared with the bounds below.
        this.offsetDescendantRectToMyCoords(view, rect)

        // With clipToPadding, children are clipped at the padding, so the visible area shrinks
        // inward; for height 1000 and paddingBottom 50, bottom becomes 950.
        val top: Int = if (this.clipToPadding) this.paddingTop else 0
        val bottom: Int = if (this.clipToPadding)  this.height - this.paddingBottom else this.height
        val left: Int = if (this.clipToPadding) this.paddingLeft else 0
        val right: Int = if (this.clipToPadding) this.width - this.paddingRight else this.width

        return rect.left >= left && rect.right <= right && rect.top >= top && rect.bottom <= bottom
    }

    private fun LinearLayoutManager.isLinearItemFullyVisible(position: Int): Boolean {
        // Both calls return NO_POSITION when no item is fully shown; otherwise every position
        // between them is treated as fully shown.
        val firstVisible = findFirstCompletelyVisibleItemPosition()
        val lastVisible = findLastCompletelyVisibleItemPosition()
        return firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION && firstVisible <= position && position <= lastVisible
    }

    private fun StaggeredGridLayoutManager.isStaggeredItemFullyVisible(position: Int): Boolean {
        val spanCount = this.spanCount

        // One entry per span; spans with no fully shown item report NO_POSITION, which the loops
        // below drop.
        val firstVisible = IntArray(spanCount).also {
            this.findFirstCompletelyVisibleItemPositions(it)
        }

        val lastVisible = IntArray(spanCount).also {
            this.findLastCompletelyVisibleItemPositions(it)
        }

        val visibleItems = ArrayList<Int>().apply {
            for (i in 0 until spanCount)
                if (firstVisible[i] != RecyclerView.NO_POSITION) {
                    add(firstVisible[i])
                }
        }

        val lastVisibleItems = ArrayList<Int>().apply {
            for (i in 0 until spanCount)
                if (lastVisible[i] != RecyclerView.NO_POSITION) {
                    add(lastVisible[i])
                }
        }

        // If every span reported NO_POSITION, nothing is fully visible and the method falls
        // through to false.
        if (visibleItems.isNotEmpty() && lastVisibleItems.isNotEmpty()) {
            // Compares against the lowest first entry and the highest last entry across spans. For
            // firsts [3, 4] and lasts [9, 10], positions 3..10 count.
            if ((visibleItems.minOrNull() ?: -1) <= position && position <= (lastVisibleItems.maxOrNull() ?: -1)) {
                return true
            }
        }

        return false
    }

    /**
     * Whether any part of the item at [position] lies inside the visible area of [recyclerView].
     */
    fun isItemPartiallyVisible(recyclerView: RecyclerView, position: Int): Boolean {
        return when (val layoutManager = recyclerView.layoutManager) {
            null -> false
            is StaggeredGridLayoutManager -> layoutManager.isStaggeredItemPartiallyVisible(position)
            is LinearLayoutManager -> layoutManager.isLinearItemPartiallyVisible(position)
            else -> recyclerView.isViewPartiallyVisible(position)
        }
    }

    private fun RecyclerView.isViewPartiallyVisible(position: Int): Boolean {
        val view = this.layoutManager?.findViewByPosition(position)
        when (view) {
            null -> return false
        }

        // Only the vertical extent is bounded here; the item's horizontal position is not checked
        // in this variant.
        val top: Int = if (this.clipToPadding) this.paddingTop else 0
        val bottom: Int = if (this.clipToPadding)  this.height - this.paddingBottom else this.height

        val rect = Rect()
        view.getDrawingRect(rect)
        this.offsetDescendantRectToMyCoords(view, rect)

        // Strict comparisons mean an item whose edge only touches the visible area is not counted;
        // with top 100 and bottom 950, an item spanning 900..1100 passes, one spanning 950..1100
        // does not.
        return rect.top < bottom && rect.bottom > top
    }

    private fun LinearLayoutManager.isLinearItemPartiallyVisible(position: Int): Boolean {
        // Unlike the completely-visible calls, these include items only partly on screen.
        val firstVisible = findFirstVisibleItemPosition()
        val lastVisible = findLastVisibleItemPosition()
        return firstVisible != RecyclerView.NO_POSITION && lastVisible != RecyclerView.NO_POSITION && firstVisible <= position && position <= lastVisible
    }

    private fun StaggeredGridLayoutManager.isStaggeredItemPartiallyVisible(position: Int): Boolean {
        val spanCount = this.spanCount

        val firstVisibleItemPositions = IntArray(spanCount).also {
            // Per-span positions of the first item with any part shown; NO_POSITION marks spans
            // without one.
            this.findFirstVisibleItemPositions(it)
        }

        val lastVisibleItemPositions = IntArray(spanCount).also {
            this.findLastVisibleItemPositions(it)
        }

        val visibleItems = ArrayList<Int>().apply {
            for (i in 0 until spanCount)
                if (firstVisibleItemPositions[i] != RecyclerView.NO_POSITION) {
                    add(firstVisibleItemPositions[i])
                }
        }

        val lastVisibleItems = ArrayList<Int>().apply {
            for (i in 0 until spanCount)
                if (lastVisibleItemPositions[i] != RecyclerView.NO_POSITION) {
                    add(lastVisibleItemPositions[i])
                }
        }

        // Same lowest-first, highest-last range as the fully visible check; firsts [2,
        // NO_POSITION] and lasts [8, 7] give the range 2..8.
        if (visibleItems.isNotEmpty() && lastVisibleItems.isNotEmpty()) {
            if ((visibleItems.minOrNull() ?: -1) <= position && position <= (lastVisibleItems.maxOrNull() ?: -1)) {
                return true
            }
        }

        return false
    }

}
