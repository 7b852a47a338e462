/*
 * Resolves nested-scroll conflicts for a horizontal image list inside a swipeable parent. When
 * either flag is on, onInterceptTouchEvent records the down point, and both touch methods classify
 * the gesture once, after it passes the touch slop, as horizontal or vertical. The two methods
 * share this state in downX, lastX and the drag flags. Horizontal drags ask the parent not to
 * intercept, vertical drags hand control back, and UP or CANCEL restores the parent. With both
 * flags off, every event goes straight to RecyclerView.
 */
package com.talvirel.module_core.post.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 帖子图片横向列表 RecyclerView
 *
 * 自定义 RecyclerView，适用于帖子内嵌入的图片横向排列场景
 * 功能包括：
 * - 精细化的触摸事件拦截，确保横向滑动优先
 * - 配置页面滑动锁定（图片超过3张时自动锁定父页面的横向滑动）
 *
 * @property disallowParentInterceptOnHorizontalScroll 是否在水平滑动时禁止父视图拦截事件
 * @property lockParentPagerSwipeWhenImageMoreThanThree 图片超过3张时是否锁定父页面横向滑动
 * @property imageCount 图片总数，自动限制在0以上
 * @property touchSlop 触摸滑动阈值（px）
 */
class CorePostImageRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * Distance in px a finger must move before a drag is classified.
     */
    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    var disallowParentInterceptOnHorizontalScroll: Boolean = false
    var lockParentPagerSwipeWhenImageMoreThanThree: Boolean = false
    var imageCount: Int = 0
        set(value) {
            // Negative counts become 0; shouldLockPager compares against 3, so locking starts at 4
            // images.
            field = value.coerceAtLeast(0)
        }

    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var isDragging = false
    private var isHorizontalDrag = false

    /**
     * 判断是否需要禁止父视图拦截事件
     * @return true 表示需要阻止父视图拦截
     */
    private fun shouldDisallowParentIntercept(): Boolean {
        return disallowParentInterceptOnHorizontalScroll || shouldLockPager()
    }

    /**
     * 判断是否应该锁定父页面横向滑动
     * @return true 表示应该锁定
     */
    private fun shouldLockPager(): Boolean {
        return lockParentPagerSwipeWhenImageMoreThanThree && imageCount > 3
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        if (shouldDisallowParentIntercept()) {
            when (e.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    lastX = downX
                    lastY = downY
                    isDragging = false
                    isHorizontalDrag = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(e.x - downX)
                    val dy = abs(e.y - downY)

                    if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                        // The direction is fixed once per gesture; a tie, where dx equals dy,
                        // counts as vertical.
                        isHorizontalDrag = dx > dy
                        isDragging = true
                    }

                    if (isDragging && isHorizontalDrag) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                        lastX = e.x
                        lastY = e.y
                        // Lets RecyclerView decide whether to take over the horizontal drag.
                        return super.onInterceptTouchEvent(e)
                    }
                    parent?.requestDisallowInterceptTouchEvent(false)
                    lastX = e.x
                    lastY = e.y
                    // Before the slop is passed, or on a vertical drag, this view does not
                    // intercept and the parent is free to intercept.
                    return false
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    isDragging = false
                    isHorizontalDrag = false
                }
            }
        }
        return super.onInterceptTouchEvent(e)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (shouldDisallowParentIntercept()) {
            when (e.action) {
                MotionEvent.ACTION_MOVE -> {
                    val dx = abs(e.x - downX)
                    val dy = abs(e.y - downY)

                    if (!isDragging && (dx > touchSlop || dy > touchSlop)) {
                        isHorizontalDrag = dx > dy
                        isDragging = true
                    }

                    // A vertical drag releases the parent and returns false without passing the
                    // move to RecyclerView.
                    if (isDragging && !isHorizontalDrag) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                        return false
                    }

                    // A positive x delta since the previous move means the finger moved right, so
                    // the list must be able to scroll toward its start (-1); otherwise it checks
                    // toward its end (1).
                    val scrollingLeft = e.x - lastX > 0
                    val canScroll = if (scrollingLeft) {
                        canScrollHorizontally(-1)
                    } else {
                        canScrollHorizontally(1)
                    }

                    // At a scroll end the parent may take over, unless the lock applies, in which
                    // case the parent stays blocked even when the list cannot move further.
                    if (canScroll || shouldLockPager()) {
                        parent?.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    lastX = e.x
                    lastY = e.y
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    parent?.requestDisallowInterceptTouchEvent(false)
                    isDragging = false
                    isHorizontalDrag = false
                }
            }
        }
        return super.onTouchEvent(e)
    }
}
