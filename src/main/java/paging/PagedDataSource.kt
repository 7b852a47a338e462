/*
 * Abstract view of paged data: refresh-load and refresh-empty checks per key, the loaded items,
 * emptiness and whether more pages exist.
 */
package paging

/**
 * Description: 分页数据源
 */
abstract class PagedDataSource<T> {

    /**
     * 是否已经获取到刷新的数据
     */
    abstract fun isRefreshPageLoad(key: String? = ""): Boolean

    /**
     * 判断是否需要显示数据为空的界面
     */
    abstract fun isRefreshEmpty(key: String? = ""): Boolean

    /**
     * 获取分页数据
     */
    abstract val pageData: List<T>?

    /**
     * 数据源是否为空
     */
    abstract val isEmpty: Boolean

    abstract val isHasMore: Boolean
}
