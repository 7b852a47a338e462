/*
 * Shows a Compose loading animation by adding a tagged ComposeView; an earlier tagged view is
 * removed first, so repeated calls keep one. Hiding removes every child, not only that view.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.compose.ui.platform.ComposeView
import ui.LoadingViewSingletons

/**
 * 加载视图，使用Compose库的加载动画。
 */
class BjLoadingView constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {
    fun showLoading() {
        findViewWithTag<ComposeView>("loading")?.let(::removeView)
        addView(ComposeView(context).apply {
            tag = "loading"
            setContent(LoadingViewSingletons.loadingLambda)
        })
    }

    fun hideLoading() {
        removeAllViews()
    }
}
