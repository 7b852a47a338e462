package com.talvirel.module_core.post.component

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A bottom sheet inside this view: the content slides up from the bottom to sheetHeight, and
 * slide offsets (0 hidden .. 1 expanded) and states go to stateChangeCallback.
 */
class CoreBottomSheetComponent(context: Context) : FrameLayout(context) {

    enum class BottomSheetState { HIDDEN, COLLAPSED, EXPANDED }

    interface StateChangeCallback {
        fun onSlide(bottomSheet: CoreBottomSheetComponent, slideOffset: Float)
        fun onStateChanged(bottomSheet: CoreBottomSheetComponent, newState: BottomSheetState)
    }

    var stateChangeCallback: StateChangeCallback? = null
    var state = BottomSheetState.HIDDEN
        private set
    var sheetHeight = 0
        private set
    private var collapsedHeight = 0
    private var collapsible = false
    private var draggable = true
    private var cancelableOnTouchOutside = true
    private var animationDuration = 300L
    private var contentView: View? = null
    private var animator: ValueAnimator? = null

    fun setContentView(view: View) {
        contentView?.let { removeView(it) }
        contentView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, sheetHeight, Gravity.BOTTOM))
        view.translationY = sheetHeight.toFloat()
    }

    fun setSheetHeight(sheetHeight: Int) {
        this.sheetHeight = sheetHeight
        contentView?.layoutParams?.height = sheetHeight
        contentView?.requestLayout()
    }

    fun setAnimationDuration(animationDuration: Long) { this.animationDuration = animationDuration }
    fun setCancelableOnTouchOutside(cancelable: Boolean) { cancelableOnTouchOutside = cancelable }
    fun setCollapsedHeight(collapsedHeight: Int) { this.collapsedHeight = collapsedHeight }
    fun setCollapsible(collapsible: Boolean) { this.collapsible = collapsible }
    fun setDraggable(draggable: Boolean) { this.draggable = draggable }

    fun isExpanded(): Boolean = state == BottomSheetState.EXPANDED

    fun show(animate: Boolean = true) = slideTo(1f, BottomSheetState.EXPANDED, animate)

    fun hide() = dismiss(true)

    /** Collapses to collapsedHeight when collapsible, else hides the sheet. */
    fun dismiss(animate: Boolean) {
        if (collapsible && collapsedHeight > 0 && sheetHeight > 0) {
            slideTo(collapsedHeight.toFloat() / sheetHeight, BottomSheetState.COLLAPSED, animate)
        } else {
            slideTo(0f, BottomSheetState.HIDDEN, animate)
        }
    }

    private fun slideTo(offset: Float, target: BottomSheetState, animate: Boolean) {
        val view = contentView ?: return
        animator?.cancel()
        val from = if (sheetHeight > 0) 1f - view.translationY / sheetHeight else 0f
        animator = ValueAnimator.ofFloat(from, offset).apply {
            duration = if (animate) animationDuration else 0L
            addUpdateListener {
                val value = it.animatedValue as Float
                view.translationY = (1f - value) * sheetHeight
                stateChangeCallback?.onSlide(this@CoreBottomSheetComponent, value)
            }
            start()
        }
        state = target
        stateChangeCallback?.onStateChanged(this, target)
    }

    /** While shown, the sheet takes the touches; a tap above it closes it. */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val top = height - sheetHeight
        if (state == BottomSheetState.HIDDEN || event.actionMasked != MotionEvent.ACTION_UP) {
            return state != BottomSheetState.HIDDEN
        }
        if (event.y < top && cancelableOnTouchOutside) dismiss(true)
        return true
    }
}
