/*
 * A ViewPager whose own paging can be switched off while horizontal swipes still move the nearest
 * ViewPager ancestor. With scrollEnabled false it neither intercepts nor consumes touches, so its
 * children still get them. dispatchTouchEvent judges each gesture once movement passes the touch
 * slop, and hands a horizontal drag to the ancestor found at attach time. The hand-over runs in a
 * fixed order: a CANCEL to itself, a synthetic DOWN to the ancestor, then every later MOVE and the
 * closing UP or CANCEL, shifted into the ancestor's coordinates. The per-gesture flags are fields
 * reset on each DOWN.
 */
package com.renvator.module_common.widget.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.ViewParent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

/**
 * 嵌套 ViewPager，支持可控滚动
 *
 * 此组件通过 dispatchTouchEvent 分流触摸事件：
 * - scrollEnabled = true：正常处理触摸
 * - scrollEnabled = false：自身不滑动，横向触摸事件转交给外层 ViewPager 处理
 */
class NestedScrollViewPager
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewPager(context, attrs) {
    // When true, every touch path uses the stock ViewPager behaviour and nothing is forwarded.
    var scrollEnabled: Boolean = false

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var horizontalDrag = false
    private var gestureDecided = false
    private var parentPager: ViewPager? = null
    // Set while a forwarded event is in flight. If the ancestor routes that event back down into
    // this view, the nested call goes straight to super instead of being forwarded again.
    private var forwarding = false
    // Makes the CANCEL to itself and the synthetic DOWN happen once per gesture, on the first
    // horizontal MOVE.
    private var cancelSent = false

    /**
     * 查找父 ViewPager 引用，用于转发横向滑动事件
     */
    private fun findParentViewPager() {
        // Cleared first so that a view re-attached under a hierarchy with no ViewPager does not
        // keep a stale ancestor.
        parentPager = null
        var parent: ViewParent? = this.parent
        while (parent != null) {
            if (parent is ViewPager) {
                parentPager = parent
                return
            }
            // The walk stops at the first parent that is not a ViewGroup, such as the window root,
            // and leaves parentPager null.
            parent = if (parent is ViewGroup) parent.parent else null
        }
    }

    /**
     * 将触摸事件转发到父级 ViewPager 的 dispatchTouchEvent
     * 翻译事件坐标从当前 View 坐标系到父 ViewPager 坐标系
     */
    private fun dispatchToParent(ev: MotionEvent): Boolean {
        val pager = parentPager ?: return false
        val translated = translateEventToPager(ev, pager)
        val result = pager.dispatchTouchEvent(translated)
        translated.recycle()
        return result
    }

    /**
     * 向父 ViewPager 发送 ACTION_DOWN 事件，与 cancel 一起构成完整的事件序列
     */
    private fun sendDownToParent(ev: MotionEvent) {
        val pager = parentPager ?: return
        // The DOWN is built from the current MOVE, so the ancestor's drag starts where the gesture
        // was judged horizontal, not at the original touch point.
        val copy = MotionEvent.obtain(ev)
        copy.action = MotionEvent.ACTION_DOWN
        val translated = translateEventToPager(copy, pager)
        pager.dispatchTouchEvent(translated)
        translated.recycle()
        copy.recycle()
    }

    /**
     * 将事件坐标从当前 View 坐标系翻译到目标 ViewPager 坐标系
     */
    private fun translateEventToPager(
        ev: MotionEvent,
        pager: ViewPager,
    ): MotionEvent {
        val copy = MotionEvent.obtain(ev)
        val myLocation = IntArray(2)
        getLocationInWindow(myLocation)
        val pagerLocation = IntArray(2)
        pager.getLocationInWindow(pagerLocation)
        // Example: with this view at window x 300 and the ancestor at x 0, an event at local x 40
        // becomes x 340 for the ancestor.
        copy.offsetLocation(
            (myLocation[0] - pagerLocation[0]).toFloat(),
            (myLocation[1] - pagerLocation[1]).toFloat(),
        )
        return copy
    }

    /**
     * 在最顶层拦截触摸事件，确保横向滑动优先转发给父 ViewPager
     *
     * 在 dispatchTouchEvent 最顶层检测第一个移动方向，如果是横向主导就
     * 直接转发给父 ViewPager。同时发送一次 CANCEL 给自身，清除可能已启动的内部状态。
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (scrollEnabled) return super.dispatchTouchEvent(ev)
        if (forwarding) return super.dispatchTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                horizontalDrag = false
                gestureDecided = false
                cancelSent = false
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                if (!gestureDecided) {
                    // Example with a slop of 16 px: a move 20 px across and 5 px down decides a
                    // horizontal drag. A move of 20 and 20 decides vertical, because only a
                    // strictly larger dx counts as horizontal.
                    val dx = kotlin.math.abs(ev.x - downX)
                    val dy = kotlin.math.abs(ev.y - downY)
                    if (dx > touchSlop || dy > touchSlop) {
                        gestureDecided = true
                        horizontalDrag = dx > dy
                    }
                }
                if (horizontalDrag && parentPager != null) {
                    // 发送一次 CANCEL 给自身，清除可能已启动的内部状态
                    if (!cancelSent) {
                        val cancel = MotionEvent.obtain(ev)
                        cancel.action = MotionEvent.ACTION_CANCEL
                        // Sent through super, so it reaches this pager's children and ends any
                        // touch handling they began with the DOWN.
                        super.dispatchTouchEvent(cancel)
                        cancel.recycle()
                        // 父 ViewPager 没有收到过 DOWN，先补发一个 DOWN
                        sendDownToParent(ev)
                        cancelSent = true
                    }
                    forwarding = true
                    val handled = dispatchToParent(ev)
                    forwarding = false
                    return handled
                }
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                if (horizontalDrag && parentPager != null) {
                    forwarding = true
                    try {
                        // The reset sits in finally, so a throwing dispatch cannot leave
                        // forwarding set. Vertical gestures skip this reset and rely on the next
                        // DOWN.
                        return dispatchToParent(ev)
                    } finally {
                        forwarding = false
                        horizontalDrag = false
                        gestureDecided = false
                        cancelSent = false
                    }
                }
                return super.dispatchTouchEvent(ev)
            }
        }
        // Other actions, such as extra pointers going down or up, are never forwarded.
        return super.dispatchTouchEvent(ev)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The ancestor is looked up once per attach.
        findParentViewPager()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        if (scrollEnabled) super.onInterceptTouchEvent(ev) else false

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        if (scrollEnabled) super.onTouchEvent(ev) else false
}
