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
 * Without a network connection refreshAction is not invoked and x() runs instead. Returns the
 * receiver so calls can be chained.
 */
fun SmartRefreshLayout.bindRefresh(refreshAction: () -> Unit = {}): SmartRefreshLayout {
    setOnRefreshListener {
        // The check runs on each pull, not once at binding, so a connection lost after setup still
        // blocks the action.
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.application)) {
            LogUtils.logString(getString2(ResourceIds.string.network_unavailable))
            x()
            return@setOnRefreshListener
        }
        refreshAction()
    }
    return this
}

/**
 * Returns the receiver for chaining. preloadNumber defaults to 3 and is handed to K unchanged.
 */
fun <T> BaseQuickAdapter<T, *>.configureLoadMore(
    isEnableLoadMore: Boolean = true,
    isAutoLoadMore: Boolean = true,
    preloadNumber: Int = 3,
    loadMoreView: LoadMoreView = LoadStateViewProvider()
): BaseQuickAdapter<T, *> {

    loadMoreModule.apply {
        // 设置加载更多视图
        this.loadMoreView = loadMoreView
        // 设置滚动到底部是否自动加载更多
        this.isAutoLoadMore = isAutoLoadMore
        // 启用加载更多功能
        this.isEnableLoadMore = isEnableLoadMore
        // 设置预加载数量
        K(preloadNumber)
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
    // FINISH is set first so every branch starts from it. Only an empty refresh overrides it with
    // EMPTY.
    view?.setLoadState(LoadingView.LoadingState.FINISH)
    when {
        // Refresh-empty is tested before refresh-page-load, so an empty first page clears the list
        // instead of setting it.
        it.isRefreshEmpty(refreshKey) -> {
            view?.setLoadState(LoadingView.LoadingState.EMPTY)
            setList(null)
            layout?.x()
            loadMoreModule.y()
        }

        it.isRefreshPageLoad(refreshKey) -> {
            setList(it.getPageData())
            layout?.x()
            if (it.isHasMore) {
                loadMoreModule.y()
            } else loadMoreModule.B()
        }

        // A non-refresh page with data is appended. An empty non-refresh page falls to the else
        // branch and only updates load-more.
        !it.isEmpty() -> {
            addData(it.getPageData()!!)
            if (it.isHasMore) {
                loadMoreModule.y()
            } else {
                loadMoreModule.B()
            }
        }

        else -> if (it.isHasMore) {
            loadMoreModule.y()
        } else {
            loadMoreModule.B()
        }
    }

}

fun <T> BaseQuickAdapter<T, *>.applyPageState(
    it: PagedDataSource<T>,
    refreshState: RefreshState = RefreshState.Refresh,
    layout: SmartRefreshLayout? = null,
    view: LoadingView? = null,
) {
    // Refresh replaces the list and LoadMore appends. An empty refresh ends on EMPTY, and every
    // other path ends on FINISH.
    view?.setLoadState(LoadingView.LoadingState.FINISH)
    when (refreshState) {
        RefreshState.Refresh -> {
            if (it.isEmpty()) {
                view?.setLoadState(LoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(it.getPageData())
            layout?.x()
            // y() runs on every refresh. B() follows only when no more pages exist, so the call
            // order matters.
            loadMoreModule.y()
            if (!it.isHasMore) {
                layout?.n0()
                loadMoreModule.B()
            }
        }

        RefreshState.LoadMore -> {
            // addData is skipped for an empty page, but the has-more check below still runs for a
            // final empty page.
            if (!it.isEmpty()) {
                addData(it.getPageData()!!)
            }
            layout?.b0()
            if (it.isHasMore) {
                loadMoreModule.y()
            } else {
                loadMoreModule.B()
                layout?.n0()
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
    view?.setLoadState(ConciseLoadingView.LoadingState.FINISH)
    when (refreshState) {
        RefreshState.Refresh -> {
            if (it.isEmpty()) {
                view?.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(it.getPageData())
            layout?.x()
            loadMoreModule.y()
            if (!it.isHasMore) {
                layout?.n0()
                loadMoreModule.B()
            }
        }

        RefreshState.LoadMore -> {
            if (!it.isEmpty()) {
                addData(it.getPageData()!!)
            }
            layout?.b0()
            if (it.isHasMore) {
                loadMoreModule.y()
            } else {
                loadMoreModule.B()
                layout?.n0()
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
    commonLoadingView.setLoadState(LoadingView.LoadingState.FINISH)
    // Here an empty refresh shows ERROR, not EMPTY. A non-empty result leaves the list untouched
    // and only calls y().
    if (it.isRefreshEmpty(refreshKey)) {
        commonLoadingView.setLoadState(LoadingView.LoadingState.ERROR)
        setList(null)
        refreshLayout.x()
        loadMoreModule.y()
    } else {
        loadMoreModule.y()
    }
}

fun <T> BaseQuickAdapter<T, *>.setLoadMoreAction(
    loadMoreAction: () -> Unit = {},
): BaseQuickAdapter<T, *> {
    loadMoreModule.setOnLoadMoreListener {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.application)) {
            LogUtils.logString(getString2(ResourceIds.string.network_unavailable))
            // Without a network connection loadMoreAction is skipped and C() runs instead.
            loadMoreModule.C()
            return@setOnLoadMoreListener
        }
        loadMoreAction()
    }
    return this
}

fun SmartRefreshLayout.setLoadMoreAction(
    loadMoreAction: () -> Unit = {},
): SmartRefreshLayout {
    setOnLoadMoreListener {
        if (!NetworkUtils.isNetworkAvailable(AppContextHolder.application)) {
            LogUtils.logString(getString2(ResourceIds.string.network_unavailable))
            b0()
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
    view?.setLoadState(LoadingView.LoadingState.FINISH)
    // A null state gives a null refreshTypeValue and reaches the else branch, so only FINISH is
    // applied. Inside the other branches the matched value makes state non-null.
    when (state?.refreshTypeValue) {
        RefreshState.Refresh -> {
            // EMPTY is set before setList, so a null or empty item list still updates the page
            // view.
            if (state.isItemsEmpty()) {
                view?.setLoadState(LoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(state.itemsOrNull)
            layout?.x()
            loadMoreModule.y()
            if (!state.isMoreAvailable()) {
                layout?.n0()
                loadMoreModule.B()
            }
        }

        RefreshState.LoadMore -> {
            if (!state.isItemsEmpty()) {
                addData(state.itemsOrNull!!)
            }
            layout?.b0()
            if (state.isMoreAvailable()) {
                loadMoreModule.y()
            } else {
                loadMoreModule.B()
                layout?.n0()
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
    view?.setLoadState(ConciseLoadingView.LoadingState.FINISH)
    when (state?.refreshTypeValue) {
        RefreshState.Refresh -> {
            if (state.isItemsEmpty()) {
                view?.setLoadState(ConciseLoadingView.LoadingState.EMPTY)
            }
            // 当前逻辑 刷新的时候 是先清空列表数据
            setList(state.itemsOrNull)
            layout?.x()
            loadMoreModule.y()
            if (!state.isMoreAvailable()) {
                layout?.n0()
                loadMoreModule.B()
            }
        }

        RefreshState.LoadMore -> {
            if (!state.isItemsEmpty()) {
                addData(state.itemsOrNull!!)
            }
            layout?.b0()
            if (state.isMoreAvailable()) {
                loadMoreModule.y()
            } else {
                loadMoreModule.B()
                layout?.n0()
            }
        }

        else -> {}
    }

}
