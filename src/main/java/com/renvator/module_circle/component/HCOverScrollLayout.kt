/*
 * Turns an upward drag past the bottom of the inner NestedScrollView into a visible pull: the
 * scroll content moves up with the finger and a bottom view slides in at half that speed. Going
 * more than 500 px opens AllCircleActivity once. dispatchTouchEvent sends each move to handleMove,
 * and reset puts the views back on release. onScrollChange keeps isBottom and lastItem current, so
 * the pull only starts once the content has been scrolled to its end. onAttachedToWindow must run
 * before any touch, because it binds scrollView, bottomView and ancestor from the view tree.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.renvator.library_basics.ext.setInvisible
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.ui.AllCircleActivity

class HCOverScrollLayout : FrameLayout {
    lateinit var scrollView: NestedScrollView
    var lastItem: View? = null
    lateinit var bottomView: View

    /**
     * The view three parents up, set in onAttachedToWindow; handleMove asks it to stop
     * intercepting once the pull starts.
     */
    lateinit var ancestor: ViewParent

    var downX = 0f
    var downY = 0f

    /**
     * True once the pull passed the limit and the activity was opened; while it is true, reset
     * does nothing, so the views stay moved until clearToasted runs.
     */
    var toasted = false
    var isMovingUp = false
    var isBottom = false
    var wasBottom = false
    var isTranslated = false
    /**
     * Set by reset and cleared by ACTION_DOWN; while true, further resets are skipped and a
     * downward drag no longer sets isMovingUp.
     */
    var isIdle = false

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    // Logging is disabled
    fun log(s: String) {

    }

    /**
     * Example with downY=1500 at the bottom: y=1300 gives distance 200, so scrollView moves to
     * -200 and bottomView to -100; y=900 gives 600, which is past 500, so the activity opens
     * instead.
     */
    fun handleMove(x: Float, y: Float) {
        log("moving: y=$y, downY=$downY")
        if (isMovingUp) {
            log("intercept: pull down 0")
            return
        }
        // A downward drag of more than 20 px from downY sets isMovingUp (unless idle), and the
        // early return above then ignores the rest of the gesture.
        if (y - this.downY > 20) {
            log("intercept: pull down 1")
            if (!isIdle) this.isMovingUp = true
            return
        }
        // Until the bottom is reached, downY follows the finger, so distance is measured from the
        // point where the bottom was hit, not from the original touch.
        if (!isBottom) {
            downY = y
            log("intercept: not bottom")
            return
        }
        if (this.downY == y) {
            log("intercept: equal")
            return
        }
        val distance = this.downY - y
        // The finger went back below its start point, so the views are put back.
        if (distance < 0) {
            log("intercept: distance < 0")
            reset()
            return
        }
        // Stops the ancestor from taking over the gesture while the content is moved.
        this.ancestor.requestDisallowInterceptTouchEvent(true)
        log("movePolicy: distance=$distance")
        if (distance <= 500f) {
            lastItem.setInvisible()
            bottomView.setVisible()
            scrollView.translationY = -distance
            bottomView.translationY = (-distance / 2)
            isTranslated = true
        } else if (!toasted) {
            // Pulled past the limit: open the full list once
            toasted = true
            showToast()
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        when (event.action) {
            // 按下时初始化数据
            MotionEvent.ACTION_DOWN -> {
                toasted = false
                wasBottom = isBottom
                isIdle = false
                downX = x
                downY = y
            }
            // 移动时执行移动逻辑
            MotionEvent.ACTION_MOVE -> {
                handleMove(x, y)
            }
            // reset runs first; if the views had been moved, true is returned so the release does
            // not reach the children.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                log("end. down{$downX, $downY}, up{$x, $y}")
                reset()
                if (isTranslated) {
                    isTranslated = false
                    return true
                }
            }
        }
        return super.dispatchTouchEvent(event)
    }
    private fun reset() {
        log("reset: isMovingUp0=$isMovingUp, isIdle=$isIdle, toasted=$toasted")
        if (isIdle || toasted) return
        this.bottomView.translationY = 0.0f
        this.scrollView.translationY = 0.0f
        lastItem.setVisible()
        bottomView.setInvisible()
        isMovingUp = false
        wasBottom = false
        toasted = false
        downX = 0f
        downY = 0f
        isIdle = true
    }

    private fun showToast() {
        AllCircleActivity.start(this.context)
        postDelayed({ clearToasted(this) }, 2000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Child 0 must be a NestedScrollView whose own child 0 is a LinearLayout, and child 1 is
        // the bottom view; other layouts fail these casts.
        this.scrollView = (this.getChildAt(0) as NestedScrollView).apply {
            setOnScrollChangeListener { view, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChange(this@HCOverScrollLayout, view, scrollX, scrollY, oldScrollX, oldScrollY)
            }
        }
        this.bottomView = this.getChildAt(1);
        this.ancestor = parent.parent.parent
    }
    companion object {
        const val TAG = "HCOverScrollLayout"

        @Suppress("UNUSED_PARAMETER")
        fun onScrollChange(layout: HCOverScrollLayout, childView: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            // lastItem is taken again on every scroll event as the last row of the inner
            // LinearLayout.
            run {
                val list = (layout.scrollView.getChildAt(0) as LinearLayout)
                layout.lastItem = list.getChildAt(list.childCount - 1)
            }
            val child = layout.scrollView.getChildAt(0)
            // Example: with content 2000 tall, view 800 tall and scrollY 1200, 1200+800 >= 2000,
            // so isBottom is true.
            layout.isBottom = scrollY + layout.scrollView.height >= child.measuredHeight
            if (layout.isBottom) {
                layout.log("isBottom: 到达底部")
            } else {
                layout.log("isBottom: No: ")
            }
        }
        /**
         * Runs 2000 ms after the activity opens: clearing toasted first lets reset actually
         * restore the views.
         */
        private fun clearToasted(layout: HCOverScrollLayout) {
            layout.toasted = false
            layout.reset()
        }
    }

}
