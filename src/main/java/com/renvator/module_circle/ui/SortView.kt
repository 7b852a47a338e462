/*
 * Shows a vertical list of sort options in a popup and suspends the caller until the user picks
 * one or the popup goes away. Each show method stores the coroutine continuation, highlights the
 * option whose id matches the given type, and displays the view, either in its own PopupWindow or
 * through PopupWindowUtil. A tap on an option resumes the caller with that SortResult, while back,
 * an unhandled touch release or dismissal resumes it with null. resumeOnce clears the continuation
 * first, so only the first of these reaches the caller.
 */
package com.renvator.module_circle.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.module_circle.R
import com.renvator.module_common.util.PopupWindowUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import sort.CircleSort.SortResult

@StabilityInferred(parameters = 0)
class SortView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Must stay above the init block, because initItems reads it during construction; the order
     * here sets the order of the child views.
     */
    private val sortOptions = listOf(
            SortResult.NEWEST,
            SortResult.MOST_COMMENTED

    )

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundResource(R.drawable.sort_view_background)
        layoutParams = LayoutParams(dipToPxInt(88), dipToPxInt(94))
        setPadding(0, dipToPxInt(6), 0, 0)
        initItems()
    }

    /**
     * Set by the show methods and cleared by resumeOnce; null means no caller is waiting.
     */
    private var continuation: Continuation<SortResult?>? = null
    var selectedType: Int = 0
    private var popupWindow: PopupWindow? = null

    suspend fun showPopupSuspend(clickView: View, selectedType: Int): SortResult? {
        return suspendCoroutine<SortResult?> { continuation ->
            this.selectedType = selectedType
            this.continuation = continuation
            popupWindow = PopupWindow(context).apply {
                contentView = this@SortView
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                isOutsideTouchable = true
                // Touches outside the popup dismiss it, and this listener then resumes with null;
                // after select it finds the continuation already cleared.
                setOnDismissListener { resumeOnce(null) }
            }
            popupWindow?.showAsDropDown(clickView, -50, 0)
            setItemSelected(sortOptions.indexOfFirst { it.id == selectedType }, true)
        }
    }

    /**
     * This path sets no dismiss listener, so the caller resumes only through select or cancel.
     */
    suspend fun showBelowAnchorSuspend(anchorView: View, selectedType: Int): SortResult? {
        return suspendCoroutine<SortResult?> { continuation ->
            this.selectedType = selectedType
            this.continuation = continuation
            PopupWindowUtil.showBelowAnchor(anchorView, this, -50)
            setItemSelected(sortOptions.indexOfFirst { it.id == selectedType }, true)
        }
    }

    /**
     * Any failure from removing the window view is ignored, so the PopupWindow below is still
     * dismissed.
     */
    private fun dismissPopup() {
        try {
            PopupWindowUtil.removeWindowView(this)
        } catch (e: Throwable) {
        }
        popupWindow?.dismiss()
        popupWindow = null
    }

    /**
     * Resuming a continuation twice throws, so it is cleared before resume and any later call
     * becomes a no-op.
     */
    private fun resumeOnce(result: SortResult?) {
        val pending = continuation
        continuation = null
        pending?.resume(result)
    }

    fun cancel(): Boolean {
        dismissPopup()
        resumeOnce(null)
        return true
    }

    /**
     * Resumes before dismissing, so the dismiss listener finds nothing to resume and cannot
     * replace the choice with null.
     */
    fun select(data: SortResult) {
        resumeOnce(data)
        dismissPopup()
    }

    private fun initItems() {
        sortOptions.forEach {
            val itemView = createItemView(it.label)
            addView(itemView)
        }

        val size = childCount
        // Child i was built from sortOptions[i], so onOptionClick can map the index straight back.
        for (i in 0..<size) {
            getChildAt(i).setOnClickListener {
                onOptionClick(i, it)
            }
        }
        requestLayout()
    }

    private fun createItemView(text: String): TextView {
        return TextView(context).apply {
            height = dipToPxInt(44)
            width = dipToPxInt(88)
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setText(text)
            setTextColor(Color.WHITE)
        }
    }

    private fun onOptionClick(index: Int, view: View) {
        select(sortOptions[index])
    }

    private fun setItemSelected(index: Int, selected: Boolean) {
        val color = if (selected) Color.parseColor("#FDE501")
        else Color.WHITE
        (getChildAt(index) as TextView).setTextColor(color)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && event.keyCode == KeyEvent.KEYCODE_BACK) {
            return cancel()
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * An ACTION_UP that no child handled, such as one on the padding, cancels the popup and
     * reports the event as consumed.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = super.dispatchTouchEvent(ev)
        if (!handled) {
            if (ev.action == MotionEvent.ACTION_UP) {
                return cancel()
            }
        }
        return handled
    }

    override fun onFilterTouchEventForSecurity(event: MotionEvent): Boolean {
        return super.onFilterTouchEventForSecurity(event)
    }
}
