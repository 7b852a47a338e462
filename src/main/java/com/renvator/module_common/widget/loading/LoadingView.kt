package com.renvator.module_common.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A page's loading, empty and error states over its content: a spinner while loading, a message
 * (and a retry text that calls back) when empty or failed, nothing when finished.
 */
open class LoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    enum class LoadingState { LOADING, EMPTY, ERROR, FINISH }

    fun interface OnTryCallBack {
        fun onTry(loadingState: LoadingState)
    }

    interface LoadingStateListener : OnTryCallBack

    var loadingState = LoadingState.FINISH
        private set
    private var tryCallBack: OnTryCallBack? = null
    private var emptyText = "暂无数据"
    private var errorRetry = true
    /** The texts of the error and loading states. */
    var errorStr = "加载失败"
    var loadingText = ""
    /** Each shows only in its state: a page's status layout makes this view visible while it is finished, and it draws nothing then. */
    private val progress = ProgressBar(context).apply { visibility = GONE }
    private val message = TextView(context).apply { gravity = Gravity.CENTER }
    private val retry = TextView(context).apply { gravity = Gravity.CENTER; text = "点击重试"; visibility = GONE }
    private var buttonText = "点击重试"

    init {
        addView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            addView(progress)
            addView(message)
            addView(retry)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        retry.setOnClickListener { tryCallBack?.onTry(loadingState) }
        visibility = GONE
    }

    fun setOnTryCallBack(callBack: OnTryCallBack?) {
        tryCallBack = callBack
    }

    fun setEmptyText(text: String) {
        emptyText = text
    }

    /** This view draws no empty image and no empty button, so only the error's retry text can be switched. */
    fun setShowEmptyImage(show: Boolean) {}

    fun setShowEmptyButton(show: Boolean) {}

    fun setShowErrorButton(show: Boolean) {
        errorRetry = show
    }

    /** Moves the state's text down from the top by [dp]. */
    fun setTopOffset(dp: Float) = setPadding(paddingLeft, (dp * resources.displayMetrics.density).toInt(), paddingRight, paddingBottom)

    /** The states this view shows; a state switched off hides it instead. */
    private val shownStates = mutableSetOf(LoadingState.LOADING, LoadingState.EMPTY, LoadingState.ERROR)

    fun setEmptyEnabled(enabled: Boolean) = showState(LoadingState.EMPTY, enabled)

    fun setErrorEnabled(enabled: Boolean) = showState(LoadingState.ERROR, enabled)

    fun setLoadingEnabled(enabled: Boolean) = showState(LoadingState.LOADING, enabled)

    private fun showState(state: LoadingState, enabled: Boolean) {
        if (enabled) shownStates += state else shownStates -= state
    }

    fun setLoadState(state: LoadingState) {
        if (state !in shownStates) return hide()
        when (state) {
            LoadingState.LOADING -> show(state, loadingText, false)
            LoadingState.EMPTY -> show(state, emptyText, false)
            LoadingState.ERROR -> show(state, errorStr, errorRetry)
            LoadingState.FINISH -> hide()
        }
    }

    private fun show(state: LoadingState, text: String, withRetry: Boolean) {
        loadingState = state
        visibility = VISIBLE
        progress.visibility = if (state == LoadingState.LOADING) VISIBLE else GONE
        message.text = text
        message.visibility = if (text.isEmpty()) GONE else VISIBLE
        retry.text = buttonText
        retry.visibility = if (withRetry) VISIBLE else GONE
    }

    fun showLoading(loadingText: String = "", cancelable: Boolean = false) {
        show(LoadingState.LOADING, loadingText, false)
    }

    fun hideLoading() = hide()

    fun showContent() = hide()

    fun hide() {
        loadingState = LoadingState.FINISH
        visibility = GONE
    }

    fun showErrorText(text: String) = show(LoadingState.ERROR, text, false)

    fun showError() = setLoadState(LoadingState.ERROR)

    fun showEmpty(text: String = emptyText) = show(LoadingState.EMPTY, text, false)

    /** Shows the error state; the retry text runs [action]. */
    fun error(action: () -> Unit) {
        tryCallBack = OnTryCallBack { action() }
        setLoadState(LoadingState.ERROR)
    }

    /** The retry text runs [action] on this view. */
    fun onTry(action: LoadingView.() -> Unit) {
        tryCallBack = OnTryCallBack { action() }
    }

    /** With [overlay], the states are drawn above the views beside this one. */
    fun setOverlay(overlay: Boolean) {
        if (overlay) bringToFront()
    }

    fun setButtonText(text: String): LoadingView = apply { buttonText = text; retry.text = text }

    private var title = ""

    fun setTitle(text: String) {
        title = text
    }

    fun withTitle(text: String): LoadingView = apply { title = text }

    /** Shows the empty state: the title over [text], and the retry text too when [withButton]. */
    fun setContent(text: String, withButton: Boolean) =
        show(LoadingState.EMPTY, listOf(title, text).filter { it.isNotEmpty() }.joinToString("\n"), withButton)

    fun empty() = setContent("", false)

    /** The retry text runs [action]; with [showLoading], the loading state shows first. */
    fun onTry(showLoading: Boolean, action: (LoadingView) -> Unit) {
        tryCallBack = OnTryCallBack {
            if (showLoading) showLoading()
            action(this)
        }
    }

    /** Shows the error state with [text]; the retry text runs [action]. */
    fun error(text: String, action: () -> Unit) {
        tryCallBack = OnTryCallBack { action() }
        show(LoadingState.ERROR, text, true)
    }

    /** Shows [text], and the retry text too when [withButton]. */
    fun showEmpty(text: String, withButton: Boolean) = show(LoadingState.EMPTY, text, withButton)

    /** Shows [message] with a retry text [actionText] that runs [action]. */
    fun emptyWithAction(actionText: String, message: String, action: () -> Unit) {
        tryCallBack = OnTryCallBack { action() }
        show(LoadingState.EMPTY, message, true)
        retry.text = actionText
    }
}
