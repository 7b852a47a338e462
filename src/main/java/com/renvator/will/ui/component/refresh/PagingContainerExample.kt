/*
 * Shows PagingContainer set up four ways: pull-to-refresh only, load-more only, both together, and
 * a stateless version that takes its state and callbacks from the caller. Each stateful example
 * keeps its list and busy flags in remembered state. Its callback sets a flag, then launches a
 * coroutine in the composition scope that waits two seconds, replaces or extends the list and
 * clears the flag. Every row is drawn by the private ListItemCard.
 */
package com.renvator.will.ui.component.refresh

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 下拉刷新组件使用示例
 * 
 * 这个文件包含了各种使用场景的示例代码
 */

// ============================================
// 示例：只有下拉刷新
// ============================================

@Composable
fun OnlyPullToRefreshExample() {
    // Starts with 20 rows labelled Item 0 to Item 19; remember keeps the list across
    // recompositions.
    var items by remember { mutableStateOf(List(20) { "Item $it" }) }
    var isRefreshing by remember { mutableStateOf(false) }
    // The scope is tied to this composable, so a pending delayed update is cancelled if the
    // example leaves the composition.
    val coroutineScope = rememberCoroutineScope()

    PagingContainer(
        usePullToRefresh = true,
        loadMoreEnabled = false,  // 不显示加载更多
        isRefreshing = isRefreshing,
        onRefresh = {
            isRefreshing = true
            coroutineScope.launch {
                // The isRefreshing flag set above stays true for these 2000 ms.
                delay(2000)
                items = List(20) { "刷新后的数据 $it" }
                // The flag is cleared only after the new list is assigned.
                isRefreshing = false
            }
        }
    ) {
        items(items) { item ->
            ListItemCard(text = item)
        }
    }
}

// ============================================
// 示例：只有上拉加载
// ============================================

@Composable
fun OnlyLoadMoreExample() {
    var items by remember { mutableStateOf(List(20) { "Item $it" }) }
    // This flag is passed as isLoadingMore, not loadMoreEnabled.
    var isLoadingMore by remember { mutableStateOf(false) }
    // Passed as hasMore, so it decides whether more pages are offered.
    var loadMoreEnabled by remember { mutableStateOf(true) }
    val coroutineScope = rememberCoroutineScope()

    PagingContainer(
        usePullToRefresh = false,  // 不显示下拉刷新头部
        loadMoreEnabled = true,
        isLoadingMore = isLoadingMore,
        hasMore = loadMoreEnabled,
        onLoadMore = {
            isLoadingMore = true
            coroutineScope.launch {
                delay(2000)
                // Worked example: with 20 rows, the new labels run 20 to 39; the next load gives
                // 40 to 59.
                val currentCount = items.size
                val newItems = List(20) { "加载的数据 ${currentCount + it}" }
                // A new list is assigned instead of changing the old one, so the state change is
                // seen and the list recomposes.
                items = items + newItems
                isLoadingMore = false

                // 如果没有更多数据，设置为 false（显示"没有更多"）
                if (newItems.isEmpty()) {
                    loadMoreEnabled = false
                }
            }
        }
    ) {
        items(items) { item ->
            ListItemCard(text = item)
        }
    }
}

// ============================================
// 示例：完整功能（上拉刷新 + 下拉加载 + 上拉加载）
// ============================================

@Composable
fun FullFeaturesExample() {
    // 三种状态
    var items by remember { mutableStateOf(List(20) { "Item $it" }) }
    // By position in the call below, refreshEnabled feeds isRefreshing, pullEnabled feeds
    // isLoadingMore and loadMoreEnabled feeds hasMore.
    var refreshEnabled by remember { mutableStateOf(false) }  // 上拉刷新
    var pullEnabled by remember { mutableStateOf(false) }     // 下拉加载
    var loadMoreEnabled by remember { mutableStateOf(true) }  // 上拉加载

    val coroutineScope = rememberCoroutineScope()

    PagingContainer(
        usePullToRefresh = true,
        loadMoreEnabled = true,
        isRefreshing = refreshEnabled,
        isLoadingMore = pullEnabled,
        hasMore = loadMoreEnabled,
        onRefresh = {
            refreshEnabled = true
            coroutineScope.launch {
                delay(2000)
                items = List(20) { "刷新后的数据 $it" }
                refreshEnabled = false
                // A refresh sets hasMore back to true, so loading can start again after an earlier
                // end of data.
                loadMoreEnabled = true  // 重置加载更多
            }
        },
        onLoadMore = {
            pullEnabled = true
            coroutineScope.launch {
                delay(2000)
                val currentCount = items.size
                val newItems = List(20) { "加载的数据 ${currentCount + it}" }
                items = items + newItems
                // Clearing this flag lets onLoadMore be triggered again.
                pullEnabled = false

                // 如果没有更多数据，设置为 false（显示"没有更多"）
                if (newItems.isEmpty()) {
                    loadMoreEnabled = false
                }
            }
        }
    ) {
        items(items) { item ->
            ListItemCard(text = item)
        }
    }
}

// ============================================
// 示例：真实项目应用场景
// ============================================

@Composable
fun RealWorldExample(
    items: List<Any>,
    refreshEnabled: Boolean,
    pullEnabled: Boolean,
    loadMoreEnabled: Boolean,
    onRefresh: () -> Unit,
    onLoadMore: () -> Unit
) {
    // Holds no state; the caller must set and clear each flag in its own onRefresh and onLoadMore.
    PagingContainer(
        usePullToRefresh = true,
        loadMoreEnabled = true,
        isRefreshing = refreshEnabled,
        isLoadingMore = pullEnabled,
        hasMore = loadMoreEnabled,
        onRefresh = onRefresh,
        onLoadMore = onLoadMore
    ) {
        // Items are typed Any, so each one is shown through toString().
        items(items) { item ->
            // 根据实际业务渲染不同类型的 item
            ListItemCard(text = item.toString())
        }
    }
}

// ============================================
// 辅助组件：列表项卡片
// ============================================

@Composable
private fun ListItemCard(text: String) {
    // Horizontal padding of 16 dp and vertical padding of 4 dp separate the white rounded cards
    // from the screen edges and from each other.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 4.dp),
        color = Color.White,
        shape = RoundedCornerShape(8.dp)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(16.dp),
            fontSize = 16.sp
        )
    }
}
