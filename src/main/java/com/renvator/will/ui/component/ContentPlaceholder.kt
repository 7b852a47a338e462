/*
 * Wraps LoadingComponent with the empty-content image, passing an empty message when placeholder
 * is null and a do-nothing retry when onAction is null.
 */
package com.renvator.will.ui.component

import androidx.compose.runtime.Composable
import com.renvator.module_common.ui.compose.LoadingComponent
import resources.R
import app.ui.state.UiState

@Composable
fun showPlaceholder(
    uiState: UiState<*>,
    placeholder: String? = "暂无内容",
    onAction: (() -> Unit)? = {}
) {
    LoadingComponent(
        uiState = uiState,
        message = placeholder ?: "",
        imageRes = R.drawable.ic_empty_content,
        onEmptyRetry = onAction ?: {}
    )
}
