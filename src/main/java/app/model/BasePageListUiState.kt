/*
 * Holds the state of one paged list screen: items, refresh type, paging token, loading and error.
 * The helpers combine refreshType with items, so a view can tell an empty first load
 * (isRefreshEmpty) from a refresh that returned items (hasRefreshItems).
 */
package app.model

import app.ext.PageLoadState
import app.ext.RefreshState

data class BasePageListUiState<T>(
    var items: List<T> = emptyList(),
    /**
     * 刷新状态
     */
    var refreshType: RefreshState = RefreshState.Refresh,

    /**
     * 是否有更多数据
     */
    var hasMore: Boolean = false,

    /**
     * 总数
     */
    var totalCount: Int = 0,
    /**
     * 下次请求分页token
     */
    var pageToken: String? = null,

    /**
     *加载状态
     */
    var loading: Boolean = false,
    /**
     * 加载错误信息
     */
    var error: String? = null,
    /**
     * 额外
     */
    var extra: String? = null,
    /**
     * 额外状态
     */
    var loadState: PageLoadState? = null
    ) {

    /**
     * 是否初始化完成
     */
    val initialized: Boolean = true

    // 列表（可空形式）
    fun getItemsOrNull(): List<T>? = items

    //判断列表为空
    fun isItemsEmpty(): Boolean = items.isEmpty()

    // 是否可以加载更多
    fun canLoadMore(): Boolean = hasMore

    //判断刷新且列表为空
    fun isRefreshEmpty(): Boolean = refreshType == RefreshState.Refresh && isItemsEmpty()
    /**
     * True for any refresh load, whether or not items is empty.
     */
    fun isRefresh(): Boolean = RefreshState.Refresh == refreshType

    //判断刷新不为空
    fun hasRefreshItems(): Boolean = refreshType == RefreshState.Refresh && items.isNotEmpty()
}
