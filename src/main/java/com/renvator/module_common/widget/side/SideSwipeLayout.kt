/*
 * A leftward drag slides the first child out to the left while the last child slides in from the
 * right edge; this needs at least two children. onInterceptTouchEvent decides from the down point
 * and the move whether to take the gesture. onTouchEvent then moves both children with the finger
 * and, on release, opens or closes the panel. Once the panel is open the layout takes no more
 * drags, so it is closed by calling animateClose.
 */
package com.renvator.module_common.widget.side

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A page whose content slides left to show a side panel (its last child) by a leftward drag.
 * Drags that start on an ignored view or in the bottom exclusion band stay with the content.
 */
class SideSwipeLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface SideStateListener {
        fun onOpened()
        fun onDragStarted()
        fun onClosed()
    }

    var swipeEnabled = true
    var sideStateListener: SideStateListener? = null
    var bottomExclusionHeight = 0f
    var isOpened = false
        private set

    private val ignoredViews = mutableListOf<View>()
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    fun addIgnoredView(view: View) {
        ignoredViews.add(view)
    }

    private fun content(): View? = if (childCount > 1) getChildAt(0) else null
    private fun side(): View? = if (childCount > 1) getChildAt(childCount - 1) else null

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Keeps the side panel one width to the right while it is closed, so it is off screen
        // after each layout.
        side()?.translationX = if (isOpened) 0f else width.toFloat()
    }

    private fun startsOnIgnored(x: Float, y: Float): Boolean {
        val rect = Rect()
        // getGlobalVisibleRect gives screen coordinates, so the caller has to pass screen
        // coordinates too.
        return ignoredViews.any { it.isShown && it.getGlobalVisibleRect(rect) && rect.contains(x.toInt(), y.toInt()) }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!swipeEnabled || isOpened || side() == null) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = downX - ev.x
                // The down point is shifted by the current event's raw-minus-local offset, which
                // gives its screen position.
                val blocked = downY > height - bottomExclusionHeight || startsOnIgnored(downX + ev.rawX - ev.x, downY + ev.rawY - ev.y)
                // The drag must go left past the touch slop and be more than twice as horizontal
                // as vertical. With a slop of 8, moving 20 left and 9 down qualifies (20 > 18);
                // moving 20 left and 11 down does not.
                if (!blocked && dx > touchSlop && dx > abs(ev.y - downY) * 2) {
                    dragging = true
                    sideStateListener?.onDragStarted()
                }
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!dragging) return super.onTouchEvent(event)
        // Clamped so that the content moves between 0 and one full width to the left.
        val dx = (downX - event.x).coerceIn(0f, width.toFloat())
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> moveTo(dx)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                // The panel opens only past one third of the width: on a 900px layout, a release
                // at 301px opens it and a release at 300px closes it.
                if (dx > width / 3f) open() else animateClose()
            }
        }
        return true
    }

    private fun moveTo(dx: Float) {
        content()?.translationX = -dx
        side()?.translationX = width - dx
    }

    fun open() {
        content()?.animate()?.translationX(-width.toFloat())
        side()?.animate()?.translationX(0f)
        isOpened = true
        sideStateListener?.onOpened()
    }

    fun animateClose() {
        content()?.animate()?.translationX(0f)
        side()?.animate()?.translationX(width.toFloat())
        isOpened = false
        sideStateListener?.onClosed()
    }
}
