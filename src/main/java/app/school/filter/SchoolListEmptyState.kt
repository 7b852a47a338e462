package app.school.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import app.ui.state.UiState
import com.renvator.module_common.ui.compose.LoadingComponent

/**
 * 学校列表空状态渲染。
 *
 * 支持错误状态与重试操作。
 */
@Composable
fun SchoolListEmptyState(
    emptyMessage: String,
    errorMessage: String?,
    onRetry: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A non-null errorMessage wins and yields the error state; otherwise an empty Success list
    // goes to LoadingComponent together with emptyText.
    val uiState = when {
        errorMessage != null -> UiState.Error(errorMessage)
        else -> UiState.Success(emptyList<Any>())
    }
    // showRetry is true whether or not there is an error, and onRetry is passed through as given.
    // LoadingComponent takes no modifier, so the caller's one is applied to a box around it.
    Box(modifier) {
        LoadingComponent(
            uiState = uiState,
            message = emptyMessage,
            showEmptyRetry = true,
            emptyRetryText = "重新加载",
            onEmptyRetry = onRetry,
            onErrorRetry = onRetry,
        )
    }
}

/**
 * These previews cover the empty, error and reworded-empty cases on a 375x600 dp canvas.
 */
@Preview(showBackground = true, widthDp = 375, heightDp = 600)
@Composable
fun SchoolListEmptyStateDefaultPreview() {
    SchoolListEmptyState(
        emptyMessage = "暂无学校数据",
        errorMessage = null,
        onRetry = {},
    )
}

@Preview(showBackground = true, widthDp = 375, heightDp = 600)
@Composable
fun SchoolListEmptyStateErrorPreview() {
    SchoolListEmptyState(
        emptyMessage = "暂无学校数据",
        errorMessage = "网络异常，请稍后再试",
        onRetry = {},
    )
}

@Preview(showBackground = true, widthDp = 375, heightDp = 600)
@Composable
fun SchoolListEmptyStateRefinedPreview() {
    SchoolListEmptyState(
        emptyMessage = "没有找到相关学校，换个词试试",
        errorMessage = null,
        onRetry = {},
    )
}
