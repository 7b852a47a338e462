/*
 * A full-size overlay FrameLayout that holds one inner sheet at its bottom and slides it with
 * translationY by an offset from 0 to 1. show, hide and dismiss all go through settle, which
 * either jumps to the target offset or animates there, and reports the new state only once the
 * move ends. Touches on the sheet go to drag, which follows the finger downward and, on release,
 * settles open or closed by a 0.7 threshold. The offset, the running animator and the state are
 * shared by these paths, and applyOffset is the one place that moves the sheet and reports
 * onSlide.
 */
package com.talvirel.module_core.post.component

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.animation.doOnEnd

/**
 * 底部滑出面板：内容高 sheetHeight，从父布局底部滑入（EXPANDED）或滑出（HIDDEN），可向下拖动关闭；
 * 滑动比例 1 为完全展开、0 为隐藏，经 stateChangeCallback 通知。
 */
@SuppressLint("ViewConstructor", "ClickableViewAccessibility")
class CoreBottomSheetComponent(context: Context) : FrameLayout(context) {

    enum class BottomSheetState { EXPANDED, COLLAPSED, HIDDEN }

    interface StateChangeCallback {
        fun onSlide(bottomSheet: CoreBottomSheetComponent, slideOffset: Float)
        fun onStateChanged(bottomSheet: CoreBottomSheetComponent, newState: BottomSheetState)
    }

    /**
     * Gets onSlide on every applyOffset; the call in init runs before any callback can be set, so
     * nobody sees it.
     */
    var stateChangeCallback: StateChangeCallback? = null
    /**
     * Changes only in changeState, at the end of a settle; during a drag or an animation it still
     * holds the previous state.
     */
    var state = BottomSheetState.HIDDEN
        private set
    /**
     * While this is 0, translationY stays 0 at any offset, drag ignores moves, and COLLAPSED maps
     * to offset 0.
     */
    var sheetHeight = 0
        private set
    private var collapsedHeight = 0
    private var collapsible = false
    private var draggable = true
    private var cancelableOnTouchOutside = true
    private var animationDuration = 300L
    private var offset = 0f
    private var downY = 0f
    private var downOffset = 0f
    /**
     * The running settle animation, if any; settle clears it before cancelling so the cancelled
     * run cannot report its state.
     */
    private var animator: ValueAnimator? = null
    private val sheet = FrameLayout(context)

    init {
        addView(sheet, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        sheet.isClickable = true
        // setOnClickListener also makes the overlay clickable; the applyOffset(0f) below must come
        // after it to undo that while hidden.
        setOnClickListener { if (cancelableOnTouchOutside) hide() }
        // Returning true for every event while draggable keeps the whole gesture on the sheet.
        sheet.setOnTouchListener { _, e -> draggable && drag(e) }
        applyOffset(0f)
    }

    fun setContentView(view: View) {
        sheet.removeAllViews()
        sheet.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun setSheetHeight(sheetHeight: Int) {
        this.sheetHeight = sheetHeight
        sheet.layoutParams = sheet.layoutParams.apply { height = sheetHeight }
        // Reapplies the current offset so the translation matches the new height; a hidden sheet
        // of height 600 gets translationY 600.
        applyOffset(offset)
    }

    fun setCollapsedHeight(collapsedHeight: Int) {
        this.collapsedHeight = collapsedHeight
    }

    fun setCollapsible(collapsible: Boolean) {
        this.collapsible = collapsible
    }

    fun setDraggable(draggable: Boolean) {
        this.draggable = draggable
    }

    fun setCancelableOnTouchOutside(cancelable: Boolean) {
        cancelableOnTouchOutside = cancelable
    }

    fun setAnimationDuration(animationDuration: Long) {
        this.animationDuration = animationDuration
    }

    fun isExpanded() = state == BottomSheetState.EXPANDED

    fun show(animate: Boolean = true) = settle(BottomSheetState.EXPANDED, animate)

    fun hide() = settle(BottomSheetState.HIDDEN, true)

    /** Closes the sheet, down to its collapsed height when it is collapsible. */
    fun dismiss(animate: Boolean) =
        settle(if (collapsible && collapsedHeight > 0) BottomSheetState.COLLAPSED else BottomSheetState.HIDDEN, animate)

    /**
     * Example: sheetHeight 800 and collapsedHeight 200 give 0.25, which is translationY 600,
     * leaving 200 px in view.
     */
    private fun targetOffset(target: BottomSheetState) = when (target) {
        BottomSheetState.EXPANDED -> 1f
        BottomSheetState.COLLAPSED -> if (sheetHeight > 0) collapsedHeight / sheetHeight.toFloat() else 0f
        BottomSheetState.HIDDEN -> 0f
    }

    private fun settle(target: BottomSheetState, animate: Boolean) {
        val end = targetOffset(target)
        // cancel() runs doOnEnd at once; because the field is already null, the `it === animator`
        // check fails and the cancelled run reports nothing.
        animator?.let { animator = null; it.cancel() }
        if (!animate) {
            applyOffset(end)
            changeState(target)
            return
        }
        // Starts from the current offset, so a settle after a drag or mid-animation continues from
        // where the sheet is.
        animator = ValueAnimator.ofFloat(offset, end).apply {
            duration = animationDuration
            addUpdateListener { applyOffset(it.animatedValue as Float) }
            doOnEnd { if (it === animator) { animator = null; changeState(target) } }
            start()
        }
    }

    private fun drag(e: MotionEvent): Boolean {
        when (e.actionMasked) {
            // rawY is in screen coordinates, so the sheet's own movement under the finger does not
            // skew the distance.
            MotionEvent.ACTION_DOWN -> { downY = e.rawY; downOffset = offset }
            MotionEvent.ACTION_MOVE -> if (sheetHeight > 0) {
                // Only downward travel counts. Example: start offset 1, sheetHeight 1000, finger
                // 250 px down gives 0.75.
                applyOffset((downOffset - (e.rawY - downY).coerceAtLeast(0f) / sheetHeight).coerceIn(0f, 1f))
            }
            // Example: release at 0.75 returns to expanded, and release at 0.6 dismisses. A tap
            // with no movement keeps the offset and settles open again.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> if (offset < 0.7f) dismiss(true) else show()
        }
        return true
    }

    private fun applyOffset(value: Float) {
        offset = value
        sheet.translationY = sheetHeight * (1f - value)
        // The overlay catches outside taps only while some of the sheet is shown; when hidden,
        // touches pass through.
        isClickable = value > 0f
        stateChangeCallback?.onSlide(this, value)
    }

    private fun changeState(newState: BottomSheetState) {
        state = newState
        stateChangeCallback?.onStateChanged(this, newState)
    }
}
