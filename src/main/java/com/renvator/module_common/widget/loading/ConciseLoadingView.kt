/*
 * Shows one of four states over a list: a centred spinner while loading, a tappable text line when
 * empty or failed, and nothing when finished. setLoadState sets all visibility and text.
 * configEmpty and configError only change the texts that later setLoadState calls use, so a
 * message already on screen changes only when the state is set again.
 */
package com.renvator.module_common.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.renvator.library_basics.ext.dipToPxFloat

/** A list's small loading, empty and error states: a spinner or one line of text that retries on tap. */
class ConciseLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class LoadingState { LOADING, EMPTY, ERROR, FINISH }

    fun interface OnTryCallBack {
        fun onTry(loadingState: LoadingState)
    }

    var onTryCallBack: OnTryCallBack? = null
    var emptyText = "暂无数据"
    var errorText = "加载失败，点击重试"
    var loadingState = LoadingState.FINISH
        private set
    private val progress = ProgressBar(context)
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private var emptySpanner: CharSequence? = null

    /** The line that shows the empty and error messages. */
    val emptyTip1View: TextView get() = message

    init {
        addView(progress, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(message, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // A tap passes the current state to the callback, so one listener can tell an empty retry
        // from an error retry.
        message.setOnClickListener { onTryCallBack?.onTry(loadingState) }
        visibility = GONE
    }

    fun setLoadState(state: LoadingState) {
        loadingState = state
        visibility = if (state == LoadingState.FINISH) GONE else VISIBLE
        progress.visibility = if (state == LoadingState.LOADING) VISIBLE else GONE
        message.visibility = if (state == LoadingState.EMPTY || state == LoadingState.ERROR) VISIBLE else GONE
        // ERROR uses the error text. Every other state uses the styled empty text if configEmpty
        // set one, or else the plain empty text. LOADING and FINISH set the text too, but the line
        // is hidden then.
        message.text = if (state == LoadingState.ERROR) errorText else emptySpanner ?: emptyText
    }

    fun configEmpty(config: StateConfigs.EmptyConfig.() -> Unit) {
        val empty = StateConfigs.EmptyConfig().apply(config)
        emptyText = empty.emptyTextTip1 ?: emptyText
        // This is assigned every time, so a configEmpty call that leaves the styled text unset
        // clears an earlier one.
        emptySpanner = empty.emptyTextSpanner1
    }

    fun configError(config: StateConfigs.ErrorConfig.() -> Unit) {
        errorText = StateConfigs.ErrorConfig().apply(config).errorTextTip1 ?: errorText
    }

    /** Puts the spinner and message [offsetDp] below the top instead of in the middle. */
    fun setContentOffset(offsetDp: Float) {
        for (view in listOf(progress, message)) {
            // The cast holds because init added both children with this layout's own LayoutParams.
            view.layoutParams = (view.layoutParams as LayoutParams).apply {
                gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                topMargin = dipToPxFloat(offsetDp).toInt()
            }
        }
    }

}
