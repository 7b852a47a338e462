/*
 * Wraps a lazy list with optional pull-to-refresh and an automatic load-more trigger, while the
 * caller owns isRefreshing, isLoadingMore and hasMore and only hears back through onRefresh and
 * onLoadMore. A derived boolean watches the list's scroll position and the flags, and an effect
 * keyed on it calls onLoadMore when it turns true. Both branches build the same item list: the
 * caller's items followed by one footer item when load-more is enabled.
 */
package com.renvator.will.ui.component.refresh

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.renvator.module_common.ui.compose.LoadingFooter

/**
 * 分页容器：支持下拉刷新与滚动加载。
 */
@Composable
fun PagingContainer(
    modifier: Modifier = Modifier,
    usePullToRefresh: Boolean = true,
    loadMoreEnabled: Boolean = true,
    isRefreshing: Boolean = false,
    isLoadingMore: Boolean = false,
    hasMore: Boolean = true,
    onRefresh: () -> Unit = {},
    onLoadMore: () -> Unit = {},
    state: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit,
) {
    // Reads the list's layout info, so it recomputes as the list scrolls and notifies only when
    // the result flips; keyed on the flags so it sees their current values.
    val shouldLoadMore by remember(loadMoreEnabled, isLoadingMore, hasMore) {
        derivedStateOf {
            computeShouldLoadMore(
                loadMoreEnabled = loadMoreEnabled,
                state = state,
                isLoadingMore = isLoadingMore,
                hasMore = hasMore,
            )
        }
    }

    // Keyed on the boolean, so onLoadMore runs once per false-to-true change, not on every scroll
    // frame; if the caller sets isLoadingMore during the load, the value drops to false and can
    // turn true again afterward, retriggering while the list still sits at the bottom.
    LaunchedEffect(shouldLoadMore) {
        if (shouldLoadMore) {
            onLoadMore()
        }
    }

    // Without pull-to-refresh, isRefreshing and onRefresh are never used.
    if (usePullToRefresh) {
        PullToRefreshBox(
            isRefreshing = isRefreshing,
            onRefresh = onRefresh,
            modifier = modifier.fillMaxSize(),
        ) {
            PullToRefreshContent(
                state = state,
                content = content,
                loadMoreEnabled = loadMoreEnabled,
                isLoadingMore = isLoadingMore,
                hasMore = hasMore,
            )
        }
    } else {
        // The content lambda is remembered on content and the flags, so LazyColumn gets the same
        // lambda across recompositions and rebuilds its items only when one of them changes.
        LazyColumn(
            modifier = modifier.fillMaxSize(),
            state = state,
            content = remember(content, loadMoreEnabled, isLoadingMore, hasMore) {
                {
                    populateLoadMoreList(
                        content = content,
                        loadMoreEnabled = loadMoreEnabled,
                        isLoadingMore = isLoadingMore,
                        hasMore = hasMore,
                    )
                }
            },
        )
    }
}

@Composable
private fun BoxScope.PullToRefreshContent(
    state: LazyListState,
    content: LazyListScope.() -> Unit,
    loadMoreEnabled: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = state,
        content = remember(content, loadMoreEnabled, isLoadingMore, hasMore) {
            {
                populateRefreshList(
                    content = content,
                    loadMoreEnabled = loadMoreEnabled,
                    isLoadingMore = isLoadingMore,
                    hasMore = hasMore,
                )
            }
        },
    )
}

/**
 * Caller items come first, so the footer is always the last index and is included in the
 * totalItemsCount that computeShouldLoadMore reads.
 */
private fun LazyListScope.populateRefreshList(
    content: LazyListScope.() -> Unit,
    loadMoreEnabled: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
) {
    content()
    if (loadMoreEnabled) {
        item { RefreshFooterItem(isLoadingMore, hasMore) }
    }
}

@Composable
private fun LazyItemScope.RefreshFooterItem(
    isLoadingMore: Boolean,
    hasMore: Boolean,
) {
    LoadingFooter(isLoading = isLoadingMore, hasMore = hasMore)
}

private fun LazyListScope.populateLoadMoreList(
    content: LazyListScope.() -> Unit,
    loadMoreEnabled: Boolean,
    isLoadingMore: Boolean,
    hasMore: Boolean,
) {
    content()
    if (loadMoreEnabled) {
        item { LoadMoreFooterItem(isLoadingMore, hasMore) }
    }
}

/**
 * Shows the same footer as RefreshFooterItem; the two list paths differ only in which item
 * function they use.
 */
@Composable
private fun LazyItemScope.LoadMoreFooterItem(
    isLoadingMore: Boolean,
    hasMore: Boolean,
) {
    LoadingFooter(isLoading = isLoadingMore, hasMore = hasMore)
}

private fun computeShouldLoadMore(
    loadMoreEnabled: Boolean,
    state: LazyListState,
    isLoadingMore: Boolean,
    hasMore: Boolean,
): Boolean {
    // Returning before any layoutInfo read means the derived state records no scroll reads while
    // disabled, so scrolling doesn't make it recompute.
    if (!loadMoreEnabled) return false
    val lastVisibleItem = state.layoutInfo.visibleItemsInfo.lastOrNull()
    val totalItems = state.layoutInfo.totalItemsCount
    // With 20 caller items plus the footer, totalItems is 21 and the check passes once index 19 or
    // 20 is the last visible item; an empty list or no visible items gives false.
    val isAtBottom = lastVisibleItem?.index?.let { totalItems > 0 && it >= totalItems - 2 } ?: false
    return isAtBottom && !isLoadingMore && hasMore
}
