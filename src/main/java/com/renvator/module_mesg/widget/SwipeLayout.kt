/*
 * A horizontal swipe-to-reveal container for exactly two children: a main view that fills the
 * width and an action view placed just past its right edge. Drags shift both children left by
 * currentTranslateX, which is clamped between 0 and the action view's measured width. On release,
 * an ObjectAnimator slides the children fully open or fully closed. onFinishInflate binds the
 * children and onMeasure sets actionWidth, so both must run before layout or touch handling.
 * onInterceptTouchEvent takes over the gesture once horizontal travel passes the touch slop and
 * stops the parent from intercepting.
 */
package com.renvator.module_mesg.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import kotlin.math.abs

class SwipeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ViewGroup(context, attrs, defStyle) {

    private lateinit var mainView: View
    private lateinit var actionView: View
    private var isSwiping = false
    /**
     * downX is the press position and is used only for the slop test, while lastTouchX moves with
     * every event so each drag step is incremental.
     */
    private var downX = 0f
    private var lastTouchX = 0f
    // Public so that ObjectAnimator can find the setter by reflection
    var currentTranslateX = 0f
        set(value) {
            field = value
            updateTranslation()
        }
    /**
     * Measured width of the action view, set in onMeasure; it caps the translation, and before the
     * first measure it is 0, so drags clamp to 0.
     */
    private var actionWidth = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var isAnimating = false
    private var animator: ObjectAnimator? = null
    var isOpen = false
        private set
    var isSwipeEnabled: Boolean = true
        set(value) {
            field = value
            // Turning swiping off while the row is open or partly dragged slides it back closed.
            if (!value && (isOpen || currentTranslateX > 0f)) animateClose()
        }


    private fun updateTranslation() {
        // Both children move left together, e.g. with actionWidth 200 and translation 200 the
        // action view moves from x=width to width-200 and is fully shown.
        mainView.translationX = -currentTranslateX
        actionView.translationX = -currentTranslateX
    }


    fun animateClose() {
        // A call made while an animation is running replaces it, and isOpen only changes when an
        // animation ends.
        animator?.removeAllListeners()
        animator?.cancel()
        isAnimating = true
        // The animation starts from the current offset, so a release in the middle of a drag
        // continues from there.
        animator = ObjectAnimator.ofFloat(this, "currentTranslateX", currentTranslateX, 0f).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    isOpen = false
                }
            })
            start()
        }
    }

    private fun animateOpen() {
        // Opening is blocked while disabled, but closing is not.
        if (!isSwipeEnabled) return
        animator?.removeAllListeners()
        animator?.cancel()
        isAnimating = true
        animator = ObjectAnimator.ofFloat(this, "currentTranslateX", currentTranslateX, actionWidth).apply {
            duration = 250
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    isAnimating = false
                    isOpen = true
                }
            })
            start()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        if (childCount != 2) {
            throw IllegalStateException("SwipeLayout must have exactly 2 children")
        }
        mainView = getChildAt(0)
        actionView = getChildAt(1)
    }


    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isSwipeEnabled) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                lastTouchX = event.x
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                // dx is positive when the finger moves left, e.g. last 300 and now 280 gives dx
                // 20, which opens the row 20px further.
                val dx = lastTouchX - event.x
                lastTouchX = event.x

                currentTranslateX = (currentTranslateX + dx).coerceIn(0f, actionWidth)
                updateTranslation()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // An open row needs more than 75% to stay open, but a closed row needs more than
                // 50% to open; with actionWidth 200, a release at 110 opens a closed row, and a
                // release at 140 closes an open one.
                val shouldOpen =
                    if (isOpen) currentTranslateX > actionWidth * 0.75f else currentTranslateX > actionWidth * 0.5f
                if (shouldOpen) animateOpen() else animateClose()
                isSwiping = false
                return true
            }
        }
        return super.onTouchEvent(event)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {

        if (!isSwipeEnabled) return false

        return when (ev.action) {
            // ACTION_DOWN is not intercepted, so children still receive taps.
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                lastTouchX = ev.x
                isSwiping = false
                false
            }

            MotionEvent.ACTION_MOVE -> {
                // lastTouchX still holds the press position, so the first move that onTouchEvent
                // handles applies the whole distance, slop included.
                if (abs(ev.x - downX) > touchSlop) {
                    isSwiping = true
                    parent.requestDisallowInterceptTouchEvent(true)
                    true
                } else false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                isSwiping = false
                false
            }

            else -> false
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val width = r - l
        val height = b - t
        mainView.layout(0, 0, width, height)
        actionView.apply {
            val actionWidth = measuredWidth
            // The action view sits just beyond the right edge and stays hidden until it is
            // translated.
            layout(width, 0, width + actionWidth, height)
        }
        // The current offset is reapplied after layout, so an open row stays open.
        updateTranslation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        actionView.apply {
            // The action view is measured first with the parent's specs, giving the width used as
            // the swipe limit.
            measureChild(this, widthMeasureSpec, heightMeasureSpec)
            actionWidth = measuredWidth.toFloat()
        }

        val measuredWidth = MeasureSpec.getSize(widthMeasureSpec)

        val childWidthSpec = MeasureSpec.makeMeasureSpec(
            measuredWidth, MeasureSpec.getMode(widthMeasureSpec)
        )
        measureChild(mainView, childWidthSpec, heightMeasureSpec)


        // Height comes from the main view and is resolved against the parent's height spec.
        val computedHeight = mainView.measuredHeight
        setMeasuredDimension(
            measuredWidth,
            resolveSize(computedHeight, heightMeasureSpec)
        )
    }

}
