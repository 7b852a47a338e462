package com.renvator.will.ui.component

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.renvator.module_common.data.response.Circle
import com.renvator.will.ui.component.refresh.PagingContainer

/**
 * The target-school picker: the [circles] found for [searchText], loaded page by page. A fresh search
 * ([refreshing]) scrolls back to the top, then [onCancel] clears the flag.
 */
@Composable
fun CircleSection(
    searchText: String,
    circles: List<Circle>,
    onItemClick: (Circle) -> Unit,
    modifier: Modifier = Modifier,
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    onLoadMore: () -> Unit = {},
    refreshing: Boolean = false,
    onCancel: () -> Unit = {},
) {
    val state = rememberLazyListState()
    LaunchedEffect(refreshing) {
        if (refreshing) {
            state.scrollToItem(0)
            onCancel()
        }
    }
    val rows = CircleSearchResultItem(circles, onItemClick, searchText)
    PagingContainer(
        modifier = modifier,
        usePullToRefresh = false,
        isLoadingMore = isLoadingMore,
        hasMore = hasMore,
        onLoadMore = onLoadMore,
        state = state,
    ) {
        items(circles.size) { index -> with(rows) { renderItem(index) } }
    }
}
