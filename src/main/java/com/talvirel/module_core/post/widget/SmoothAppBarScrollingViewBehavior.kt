/*
 * Makes a scrolling view below an AppBarLayout react to a tap made during or just after a nested
 * scroll: the app bar expands without animation and the list stops. The nested-scroll callbacks
 * keep nestedScrollActive true from a scroll's start until 200 ms after its stop. A cancellable
 * job lets a new start keep the flag set. While the flag is set, a touch down is intercepted,
 * which sends that touch to onTouchEvent. There, expandAndStopScroll finds the first AppBarLayout
 * and the first RecyclerView or NestedScrollView among the CoordinatorLayout's direct children.
 */
package com.talvirel.module_core.post.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 嵌套滑动进行中时拦截按下事件，按下时立即展开 [AppBarLayout] 并停止列表滚动
 */
class SmoothAppBarScrollingViewBehavior : AppBarLayout.ScrollingViewBehavior {
    /**
     * True from any nested scroll start until the delayed reset after its stop; read only when a
     * touch goes down.
     */
    private var nestedScrollActive = false
    /**
     * Set only when a nested scroll starts; the reset job measures its 200 ms quiet period from
     * this time.
     */
    private var lastScrollTime: Long = 0
    /**
     * Pending reset from the last stop; each start and each later stop cancels it, so at most one
     * reset is waiting.
     */
    private var scrollTimeoutJob: Job? = null

    // 触摸事件拦截标记
    private var lastTouchDownTime: Long = 0
    private var touchActive = false

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: View,
        ev: MotionEvent
    ): Boolean {
        // Returning true here makes CoordinatorLayout hand the rest of this touch to this
        // behavior's onTouchEvent, which is where the app bar is expanded and the list stopped.
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchDownTime = System.currentTimeMillis()
                touchActive = true
                // 当存在正在进行的嵌套滑动时延迟处理触摸事件
                if (nestedScrollActive) {
                    delayTouchHandling()
                    true
                } else {
                    super.onInterceptTouchEvent(parent, child, ev)
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                touchActive = false
                super.onInterceptTouchEvent(parent, child, ev)
            }

            else -> super.onInterceptTouchEvent(parent, child, ev)
        }
    }

    /**
     * Clears touchActive on the main thread 50 ms after an intercepted down, even if no up or
     * cancel arrives.
     */
    fun delayTouchHandling() {
        // 延迟50ms后重置触摸状态
        CoroutineScope(Dispatchers.Main).launch {
            delay(50)
            touchActive = false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Every nested scroll is accepted whatever its axes, and the value returned by super is
        // discarded.
        nestedScrollActive = true
        lastScrollTime = System.currentTimeMillis()
        scrollTimeoutJob?.cancel()
        super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        // 接受嵌套滑动，保证 onStopNestedScroll 会被回调以重置滑动状态
        return true
    }

    override fun onStopNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        type: Int
    ) {
        super.onStopNestedScroll(coordinatorLayout, child, target, type)
        scrollTimeoutJob?.cancel()
        // 200ms 内没有新的嵌套滑动开始时才重置滑动状态
        scrollTimeoutJob = CoroutineScope(Dispatchers.Main).launch {
            delay(200)
            // Example: start at 0 ms, stop at 50 ms, job runs at 250 ms; 250 - 0 >= 200, so the
            // flag clears. A start before then would already have cancelled this job.
            if (System.currentTimeMillis() - lastScrollTime >= 200) {
                nestedScrollActive = false
            }
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // 触摸按下时立即中断任何进行中的滚动
                expandAndStopScroll(parent)
            }
        }
        return super.onTouchEvent(parent, child, ev)
    }

    fun expandAndStopScroll(coordinatorLayout: CoordinatorLayout) {
        val appBarLayout = findAppBarLayout(coordinatorLayout)
        appBarLayout?.setExpanded(true, false) // 同步展开

        // 立即停止列表滚动
        val scrollingChild = findScrollingChild(coordinatorLayout)
        // fling(0) replaces any running NestedScrollView fling with a zero-velocity one, and
        // stopScroll halts a RecyclerView; any other child type is left alone.
        when (scrollingChild) {
            is NestedScrollView -> scrollingChild.fling(0)
            is RecyclerView -> scrollingChild.stopScroll()
        }
    }

    /**
     * Scans direct children only and returns the first AppBarLayout, or null if there is none, in
     * which case only the list is stopped.
     */
    fun findAppBarLayout(coordinatorLayout: CoordinatorLayout): AppBarLayout? {
        return (0 until coordinatorLayout.childCount)
            .map { coordinatorLayout.getChildAt(it) }
            .firstOrNull { it is AppBarLayout } as? AppBarLayout
    }

    /**
     * Returns the first direct child that is a RecyclerView or NestedScrollView, or null; lists
     * nested deeper are not found, so nothing is stopped.
     */
    fun findScrollingChild(coordinatorLayout: CoordinatorLayout): View? {
        return (0 until coordinatorLayout.childCount)
            .map { coordinatorLayout.getChildAt(it) }
            .firstOrNull { it !is AppBarLayout && (it is RecyclerView || it is NestedScrollView) }
    }
}
