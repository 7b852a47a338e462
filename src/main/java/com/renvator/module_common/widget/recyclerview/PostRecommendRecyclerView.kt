/*
 * Extends RecyclerView with queries that report which adapter positions are on screen. One kind
 * counts items as completely visible, using the layout manager's own lookups. The other counts an
 * item once at least 85% of its area overlaps the container's visible rectangle. A scroll listener
 * added at construction calls getFullyVisibleItemPositions each time scrolling settles and passes
 * the result to onScrollIdleVisibility. The queries handle StaggeredGridLayoutManager and
 * LinearLayoutManager, including its subclasses, and return empty or false for any other layout
 * manager or when none is set.
 */
package com.renvator.module_common.widget.recyclerview

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * PostRecommendRecyclerView - 帖子推荐列表专用 RecyclerView
 *
 * 功能：
 * 1. 提供完全可见与可见度达到阈值的 item 位置
 * 2. 滚动停止时通过 [onScrollIdleVisibility] 回调完全可见位置
 *
 * 使用示例：
 * ```kotlin
 * recyclerView.onScrollIdleVisibility = { completelyVisiblePositions ->
 *     Timber.d("完全可见位置: $completelyVisiblePositions")
 * }
 * ```
 */
class PostRecommendRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    var onItemVisibilityChanged: ((List<Int>) -> Unit)? = null

    /**
     * Called with the completely visible positions, which may be an empty list; while it is null,
     * settling produces no notification.
     */
    var onScrollIdleVisibility: ((List<Int>) -> Unit)? = null

    /**
     * 阈值：项被视为“可见”所需的最小可见比例（0.0-1.0）
     * 该配置在计算 `isPositionVisibleEnough(position)` 时生效。
     */
    private val visibilityThreshold: Float = 0.85f

    init {
        // 监听滚动事件
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 滚动过程中不触发
            }

            // Only the change to SCROLL_STATE_IDLE reports, so a drag or fling gives one callback
            // when it stops instead of one per frame.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // 当滚动状态变为空闲时，回调当前完全可见的 item 位置
                if (newState == SCROLL_STATE_IDLE) {
                    val throttled = getFullyVisibleItemPositions()
                    onScrollIdleVisibility?.invoke(throttled)
                }
            }

        })
    }

    /**
     * 判断指定位置的 item 可见比例是否达到阈值：仅检测其前后各 4 个位置范围内的 item，
     * 位置不在 [0, itemCount) 内时返回 false。
     */
    fun isItemNearbyVisible(position: Int, itemCount: Int): Boolean {
        // Negative positions, positions at or past itemCount, and every position when itemCount is
        // 0 return false before any view lookup.
        if (position !in 0 until itemCount) return false
        val range = 4
        val start = maxOf(0, position - range)
        val end = minOf(itemCount - 1, position + range)
        // Only the target's own entry decides the result, so for an in-range position this equals
        // isPositionVisibleEnough(position); position 2 with itemCount 10 checks 0..6 and returns
        // whether 2 passed.
        val visibleInRange = (start..end).filter { isPositionVisibleEnough(it) }
        return visibleInRange.contains(position)
    }

    /**
     * 判断某个 item 是否完全可见（仅在滚动停止后调用才准确）
     */
    fun isFullyVisible(position: Int): Boolean {
        return getFullyVisibleItemPositions().contains(position)
    }

    /**
     * 判断某个 item 的可见比例是否达到阈值
     */
    fun isPositionVisibleEnough(position: Int): Boolean {
        val lm = layoutManager ?: return false
        // A position with no attached view, for example one scrolled off screen, counts as not
        // visible.
        val view = lm.findViewByPosition(position) ?: return false

        // 容器在窗口中的可见区域，clipToPadding 时扣除内边距
        val displayRect = Rect()
        getGlobalVisibleRect(displayRect)
        // When clipToPadding is set, children are not drawn in the padding, so each side of the
        // usable area shrinks by its padding.
        val top = if (clipToPadding) displayRect.top + paddingTop else displayRect.top
        val bottom = if (clipToPadding) displayRect.bottom - paddingBottom else displayRect.bottom
        val left = if (clipToPadding) displayRect.left + paddingLeft else displayRect.left
        val right = if (clipToPadding) displayRect.right - paddingRight else displayRect.right

        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        val vLeft = loc[0]
        val vTop = loc[1]
        val vRight = vLeft + view.width
        val vBottom = vTop + view.height

        val totalArea = view.width * view.height
        // A zero-sized view would make the ratio divide by zero, so it counts as not visible.
        if (totalArea <= 0) return false

        // Each axis overlap is clamped to 0, so a view fully outside the area gives 0 instead of a
        // negative product.
        val visibleWidth = maxOf(0, minOf(vRight, right) - maxOf(vLeft, left))
        val visibleHeight = maxOf(0, minOf(vBottom, bottom) - maxOf(vTop, top))
        val visibleArea = visibleWidth * visibleHeight

        // A 100x200 view showing 100x170 gives 17000/20000 = 0.85 and passes; showing 169 rows
        // gives 0.845 and fails.
        val ratio = visibleArea.toFloat() / totalArea.toFloat()
        return ratio >= visibilityThreshold
    }

    /**
     * 获取精确可见位置：不仅仅依赖 layoutManager 的 first/last 位置，
     * 而是遍历候选 item，基于视图窗口坐标与容器可见区域计算可见比例
     */
    fun getAccurateFullyVisiblePositions(): List<Int> {
        val lm = layoutManager ?: return emptyList()

        // The candidates come from the partly visible bounds, so an item that is not wholly on
        // screen still counts once it meets the 85% ratio.
        val candidatePositions = when (lm) {
            is StaggeredGridLayoutManager -> {
                val spanCount = lm.spanCount
                val first = IntArray(spanCount)
                lm.findFirstVisibleItemPositions(first)
                val last = IntArray(spanCount)
                lm.findLastVisibleItemPositions(last)

                // Each span reports its own position, and NO_POSITION marks an empty span; if
                // every span is empty the result is empty.
                val minPos = first.filter { it != RecyclerView.NO_POSITION }.minOrNull() ?: return emptyList()
                val maxPos = last.filter { it != RecyclerView.NO_POSITION }.maxOrNull() ?: return emptyList()
                (minPos..maxPos)
            }
            is LinearLayoutManager -> {
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                if (first == RecyclerView.NO_POSITION) return emptyList()
                (first..last)
            }
            else -> return emptyList()
        }

        return candidatePositions.filter { isPositionVisibleEnough(it) }
    }

    /**
     * 获取当前完全可见的 item 位置列表
     */
    fun getFullyVisibleItemPositions(): List<Int> {
        val lm = layoutManager

        return when (lm) {
            is StaggeredGridLayoutManager -> {
                // StaggeredGridLayoutManager 需要特殊处理
                val spanCount = lm.spanCount

                val firstCompletelyVisibleItems = IntArray(spanCount)
                lm.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItems)

                val lastCompletelyVisibleItems = IntArray(spanCount)
                lm.findLastCompletelyVisibleItemPositions(lastCompletelyVisibleItems)

                // 取最小和最大位置
                val minPosition = firstCompletelyVisibleItems.filter { it != RecyclerView.NO_POSITION }.minOrNull()
                val maxPosition = lastCompletelyVisibleItems.filter { it != RecyclerView.NO_POSITION }.maxOrNull()

                // Positions between the lowest first and highest last can still be clipped in
                // another span, so each one is re-checked with completelyVisible set to true.
                if (minPosition != null && maxPosition != null) {
                    (minPosition..maxPosition).filter { pos ->
                        lm.findViewByPosition(pos)?.let { lm.isViewPartiallyVisible(it, true, true) } == true
                    }
                } else {
                    emptyList()
                }
            }
            is LinearLayoutManager -> {
                // LinearLayoutManager 直接获取范围
                val firstVisible = lm.findFirstCompletelyVisibleItemPosition()
                val lastVisible = lm.findLastCompletelyVisibleItemPosition()

                // With no completely visible item, for example a single item taller than the list,
                // the result is empty.
                if (firstVisible == RecyclerView.NO_POSITION) {
                    emptyList()
                } else {
                    (firstVisible..lastVisible).toList()
                }
            }
            else -> {
                emptyList()
            }
        }
    }
}
