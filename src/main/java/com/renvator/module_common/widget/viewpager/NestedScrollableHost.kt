/*
 * A FrameLayout that wraps one scrollable child inside a ViewPager2 and decides, gesture by
 * gesture, whether the pager may take the touch. Its onInterceptTouchEvent never intercepts on its
 * own, but it runs on each event of a gesture. It records the DOWN point and then calls
 * requestDisallowInterceptTouchEvent on its parent. A gesture across the pager's axis lets the
 * pager intercept, while one along the axis stays with the child as long as the child can still
 * scroll that way. If the child cannot scroll along the pager's axis in either direction, nothing
 * is requested.
 */
package com.renvator.module_common.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewParent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import com.stx.xhb.androidx.XBanner
import kotlin.jvm.JvmOverloads

/**
 * 嵌套滚动容器 — 解决 ViewPager2 嵌套场景下的滑动冲突
 *
 * 此容器检测触摸方向，在子视图可沿父 ViewPager2 的轴向继续滚动时请求父级不拦截，
 * 子视图无法继续滚动或手势与父轴垂直时允许父级拦截。
 */
class NestedScrollableHost
    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
    ) : FrameLayout(context, attrs) {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f

        // 子视图为 XBanner 时取其内部的 ViewPager
        private val child: View?
            get() =
                if (childCount > 0) {
                    // Only the first child is checked. For an XBanner the check goes to its inner
                    // viewPager instead. The value is re-read on each access.
                    if (getChildAt(0) is XBanner) (getChildAt(0) as XBanner).viewPager else getChildAt(0)
                } else {
                    null
                }

        private val parentViewPager: ViewPager2?
            get() {
                var v: ViewParent? = parent
                // Re-walked on every call. It returns null when there is no ViewPager2 ancestor,
                // and updateParentIntercept then does nothing.
                while (v != null && v !is ViewPager2) {
                    v = v.parent
                }
                return v as? ViewPager2
            }

        // 检测子视图是否可沿指定方向滚动
        private fun canScrollAlongAxis(
            orientation: Int,
            delta: Float,
        ): Boolean {
            // The sign flips because a finger moving left scrolls content toward its end. A delta
            // of -30 gives direction 30, which asks whether the child can scroll right.
            val direction = -delta.toInt()
            // 0 and 1 are ViewPager2's horizontal and vertical orientation values; any other value
            // throws.
            return if (orientation == 0) {
                // ViewPager HORIZONTAL
                child?.canScrollHorizontally(direction) ?: false
            } else if (orientation == 1) {
                // ViewPager VERTICAL
                child?.canScrollVertically(direction) ?: false
            } else {
                throw IllegalArgumentException()
            }
        }

        /**
         * 根据触摸方向与父 ViewPager2 的轴向关系，动态设置 requestDisallowInterceptTouchEvent
         */
        private fun updateParentIntercept(ev: MotionEvent) {
            val parentPager = parentViewPager ?: return
            val orientation = parentPager.orientation

            // 子视图无法沿父轴滚动时不做处理
            if (!canScrollAlongAxis(orientation, -1f) &&
                !canScrollAlongAxis(orientation, 1f)
            ) return

            // Matches raw action codes, so UP, CANCEL and pointer actions change nothing here.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.x
                    downY = ev.y
                    // 默认禁止父拦截，由子视图优先处理
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - downX
                    val dy = ev.y - downY
                    val isVpHorizontal = orientation == 0

                    // 父轴方向的位移减半
                    val scaledDx = kotlin.math.abs(dx) * if (isVpHorizontal) 0.5f else 1f
                    // Example for a horizontal pager: dx 40 and dy 25 scale to 20 and 25. Vertical
                    // wins, so the pager may intercept even though the finger moved further
                    // sideways.
                    val scaledDy = kotlin.math.abs(dy) * if (isVpHorizontal) 1f else 0.5f

                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the scaled movement runs across the pager's axis. With equal
                        // scaled values, a horizontal pager treats the gesture as along its axis
                        // and a vertical pager treats it as across.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            // 手势方向与父轴垂直 → 允许父拦截
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // 手势沿父轴方向 → 检查子是否可沿滚动方向继续滚动
                            if (canScrollAlongAxis(
                                    orientation,
                                    if (isVpHorizontal) dx else dy,
                                )
                            ) {
                                // 子视图可继续滚动 → 子优先消费
                                parent.requestDisallowInterceptTouchEvent(true)
                            } else {
                                // 子视图已到边界 → 允许父拦截继续切换
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }

        override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
            updateParentIntercept(e)
            // Returns FrameLayout's result, so this host never takes the gesture itself.
            return super.onInterceptTouchEvent(e)
        }
    }
