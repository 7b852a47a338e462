/*
 * Wires pull-to-refresh and load-more listeners that skip the caller's action when no network is
 * available, and turns a paged result into list changes on a BaseQuickAdapter. A caller binds
 * listeners with bindRefresh and setLoadMoreAction, sets up the adapter's loadMoreModule with
 * configureLoadMore, and after each fetch passes the result, a PagedDataSource or a
 * BasePageListUiState, to one of the apply functions. Those replace the list on a refresh and
 * append on a load-more, then settle the SmartRefreshLayout and the loadMoreModule. Any loading
 * view passed in is set to FINISH first, so a later EMPTY or ERROR wins.
 */
package app.ext

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.util.AppContextHolder
import com.renvator.module_common.util.LogUtils
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.widget.loading.ConciseLoadingView
import com.renvator.module_common.widget.loading.LoadingView
import app.model.BasePageListUiState
import app.ui.base.LoadStateViewProvider
import app.ui.holder.LoadMoreView
import paging.PagedDataSource
import res.ResourceIds

/**
 * Without a network connection refreshAction is not invoked and finishRefresh() runs instead. Returns the
 * receiver so calls can be chained.
 */
fun SmartRefreshLayout.bindRefresh(refreshAction: () -> Unit = {}): SmartRefreshLayout {
    // The network check runs on each pull, not once at binding time.
    setOnRefreshListener {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.application)) {
            LogUtils.logString(getString2(ResourceIds.string.network_unavailable))
            // Ending the refresh here keeps the header from staying in its refreshing state when
            // the action is skipped.
            finishRefresh()
            return@setOnRefreshListener
        }
        refreshAction()
    }
    return this
}

/**
 * Returns the receiver for chaining. preloadNumber defaults to 3 and becomes the preload number unchanged.
 */
fun <T> BaseQuickAdapter<T, *>.configureLoadMore(
    isEnableLoadMore: Boolean = true,
    isAutoLoadMore: Boolean = true,
    preloadNumber: Int = 3,
    loadMoreView: LoadMoreView = LoadStateViewProvider()
): BaseQuickAdapter<T, *> {

    // The four settings are written straight onto the adapter's shared loadMoreModule, so a later
    // call overwrites them; the default LoadStateViewProvider is a new instance on each call.
    loadMoreModule.apply {
        // 设置加载更多视图
        this.loadMoreView = loadMoreView
        // 设置滚动到底部是否自动加载更多
        this.isAutoLoadMore = isAutoLoadMore
        // 启用加载更多功能
        this.isEnableLoadMore = isEnableLoadMore
        // 设置预加载数量
        preLoadNumber = preloadNumber
    }

    return this
}

/**
 * 针对 [PagedDataSource] 的兼容处理。
 *
 * 只负责“把数据源结果映射成列表刷新/加载更多动作”。
 */
@Deprecated(message = "已废弃，后续")
fun <T> BaseQuickAdapter<T, *>.applyLegacyResult(
    it: PagedDataSource<T>,
    refreshKey: String? = null,
    layout: SmartRefreshLayout? = null,
    view: LoadingView? = null,
) {
    // FINISH is set first; only the empty-refresh branch replaces it, with EMPTY.
    view?.setLoadState(LoadingView.LoadingState.FINISH)
    when {
        // Branch order matters: an empty refresh is caught before a loaded refresh, and only a
        // non-refresh result reaches the append branch.
        it.isRefreshEmpty(refreshKey) -> {
            view?.setLoadState(LoadingView.LoadingState.EMPTY)
            // Passing null to setList clears the list.
            setList(null)
            layout?.finishRefresh()
            loadMoreModule.loadMoreComplete()
        }

        it.isRefreshPageLoad(refreshKey) -> {
            setList(it.pageData)
            layout?.finishRefresh()
            if (it.isHasMore) {
                loadMoreModule.loadMoreComplete()
            } else loadMoreModule.loadMoreEnd()
        }

        !it.isEmpty -> {
            // The !! relies on a non-empty source having non-null pageData; otherwise it throws
            // NullPointerException.
            addData(it.pageData!!)
            if (it.isHasMore) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd()
            }
        }

        else -> if (it.isHasMore) {
            loadMoreModule.loadMoreComplete()
        } else {
            loadMoreModule.loadMoreEnd()
        }
    }

}

fun <T> BaseQuickAdapter<T, *>.applyPageState(
    it: PagedDataSource<T>,
    refreshState: RefreshState = RefreshState.Refresh,
    layout: SmartRefreshLayout? = null,
    view: LoadingView? = null,
) {
    // FINISH first, so the EMPTY below overrides it for an empty refresh.
    view?.setLoadState(LoadingView.LoadingState.FINISH)
    when (refreshState) {
        RefreshState.Refresh -> {
            if (it.isEmpty) {
                view?.setLoadState(LoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(it.pageData)
            layout?.finishRefresh()
            // load-more completes on every refresh. loadMoreEnd follows only when no more pages exist, so the call
            // order matters.
            loadMoreModule.loadMoreComplete()
            // Example: a refresh whose isHasMore is false first completes load-more, then marks
            // both the layout footer and the module as having no more data.
            if (!it.isHasMore) {
                layout?.finishLoadMoreWithNoMoreData()
                loadMoreModule.loadMoreEnd()
            }
        }

        RefreshState.LoadMore -> {
            // An empty load-more page appends nothing, but the footer is still finished and the
            // status still updated.
            if (!it.isEmpty) {
                // The !! assumes pageData is non-null whenever isEmpty is false.
                addData(it.pageData!!)
            }
            // finishLoadMore runs before the status change so the footer's loading state is always
            // closed, with or without more data.
            layout?.finishLoadMore()
            if (it.isHasMore) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd()
                layout?.finishLoadMoreWithNoMoreData()
            }
        }

    }

}

fun <T> BaseQuickAdapter<T, *>.applyPageStateConcise(
    it: PagedDataSource<T>,
    refreshState: RefreshState = RefreshState.Refresh,
    layout: SmartRefreshLayout? = null,
    view: ConciseLoadingView? = null,
) {
    // Same steps as applyPageState, applied to a ConciseLoadingView and its own LoadingState
    // values.
    view?.setLoadState(ConciseLoadingView.LoadingState.FINISH)
    when (refreshState) {
        RefreshState.Refresh -> {
            if (it.isEmpty) {
                view?.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(it.pageData)
            layout?.finishRefresh()
            loadMoreModule.loadMoreComplete()
            if (!it.isHasMore) {
                layout?.finishLoadMoreWithNoMoreData()
                loadMoreModule.loadMoreEnd()
            }
        }

        RefreshState.LoadMore -> {
            if (!it.isEmpty) {
                addData(it.pageData!!)
            }
            layout?.finishLoadMore()
            if (it.isHasMore) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd()
                layout?.finishLoadMoreWithNoMoreData()
            }
        }

    }

}

fun <T> BaseQuickAdapter<T, *>.applyRefreshResult(
    it: PagedDataSource<T>,
    refreshKey: String? = null,
    refreshLayout: SmartRefreshLayout,
    commonLoadingView: LoadingView,
) {
    // Both the layout and the loading view are required here, so there are no null-safe calls.
    commonLoadingView.setLoadState(LoadingView.LoadingState.FINISH)
    // Here an empty refresh shows ERROR, not EMPTY. A non-empty result leaves the list untouched
    // and only completes load-more.
    if (it.isRefreshEmpty(refreshKey)) {
        commonLoadingView.setLoadState(LoadingView.LoadingState.ERROR)
        setList(null)
        refreshLayout.finishRefresh()
        loadMoreModule.loadMoreComplete()
    } else {
        // A non-empty result neither changes the list nor finishes the refresh layout.
        loadMoreModule.loadMoreComplete()
    }
}

fun <T> BaseQuickAdapter<T, *>.setLoadMoreAction(
    loadMoreAction: () -> Unit = {},
): BaseQuickAdapter<T, *> {
    // The check runs each time the module asks for more, when the user scrolls near the end.
    loadMoreModule.setOnLoadMoreListener {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.application)) {
            LogUtils.logString(getString2(ResourceIds.string.network_unavailable))
            // Without a network connection loadMoreAction is skipped and load-more fails instead.
            loadMoreModule.loadMoreFail()
            return@setOnLoadMoreListener
        }
        loadMoreAction()
    }
    return this
}

fun SmartRefreshLayout.setLoadMoreAction(
    loadMoreAction: () -> Unit = {},
): SmartRefreshLayout {
    // This layout variant finishes load-more on a missing network, while the adapter variant above
    // reports a failure.
    setOnLoadMoreListener {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.application)) {
            LogUtils.logString(getString2(ResourceIds.string.network_unavailable))
            finishLoadMore()
            return@setOnLoadMoreListener
        }
        loadMoreAction()
    }
    return this
}

/**
 * [BasePageListUiState] 到最终列表刷新动作的通用映射。
 *
 * 它可以安全用于：
 * 1. 只有 adapter + state 的最小场景；
 * 2. 同时带 [SmartRefreshLayout] 的标准场景；
 * 3. 还要同步切换 [LoadingView] 的页面级场景。
 */
fun <T> BaseQuickAdapter<T, *>.applyResultState(
    state: BasePageListUiState<T>? = null,
    layout: SmartRefreshLayout? = null,
    view: LoadingView? = null,
) {
    // FINISH is set even for a null state, which is the only change that case makes.
    view?.setLoadState(LoadingView.LoadingState.FINISH)
    // A null state gives a null refreshType and reaches the else branch, so only FINISH is
    // applied. Inside the other branches the matched value makes state non-null.
    when (state?.refreshType) {
        RefreshState.Refresh -> {
            if (state.isItemsEmpty()) {
                view?.setLoadState(LoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(state.getItemsOrNull())
            layout?.finishRefresh()
            loadMoreModule.loadMoreComplete()
            // With no further pages, load-more is first completed and then ended, the same order
            // as applyPageState.
            if (!state.canLoadMore()) {
                layout?.finishLoadMoreWithNoMoreData()
                loadMoreModule.loadMoreEnd()
            }
        }

        RefreshState.LoadMore -> {
            if (!state.isItemsEmpty()) {
                // The !! assumes getItemsOrNull is non-null whenever isItemsEmpty is false.
                addData(state.getItemsOrNull()!!)
            }
            // The footer is closed for any load-more result, before the page status is set.
            layout?.finishLoadMore()
            if (state.canLoadMore()) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd()
                layout?.finishLoadMoreWithNoMoreData()
            }
        }

        else -> {}
    }

}

/**
 * 配合 [ConciseLoadingView] 的状态版映射。
 *
 * 逻辑和 [applyResultState] 完全一致，只是页面级 loading 容器换成了 [ConciseLoadingView]。
 */
fun <T> BaseQuickAdapter<T, *>.applyResultStateConcise(
    state: BasePageListUiState<T>? = null,
    layout: SmartRefreshLayout? = null,
    view: ConciseLoadingView? = null,
) {
    // A null state or an unmatched refreshType leaves the view at FINISH and touches neither the
    // list nor the layout.
    view?.setLoadState(ConciseLoadingView.LoadingState.FINISH)
    when (state?.refreshType) {
        RefreshState.Refresh -> {
            if (state.isItemsEmpty()) {
                view?.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(state.getItemsOrNull())
            layout?.finishRefresh()
            loadMoreModule.loadMoreComplete()
            if (!state.canLoadMore()) {
                layout?.finishLoadMoreWithNoMoreData()
                loadMoreModule.loadMoreEnd()
            }
        }

        RefreshState.LoadMore -> {
            if (!state.isItemsEmpty()) {
                // The !! assumes getItemsOrNull is non-null whenever isItemsEmpty is false.
                addData(state.getItemsOrNull()!!)
            }
            layout?.finishLoadMore()
            if (state.canLoadMore()) {
                loadMoreModule.loadMoreComplete()
            } else {
                loadMoreModule.loadMoreEnd()
                layout?.finishLoadMoreWithNoMoreData()
            }
        }

        else -> {}
    }

}
