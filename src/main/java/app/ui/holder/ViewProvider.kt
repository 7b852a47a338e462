package app.ui.holder

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The list adapters' load-more row (the library's load-more view) under the app's own method names. */
abstract class ViewProvider : BaseLoadMoreView() {
    abstract fun createItemView(parent: ViewGroup): View
    abstract fun getEmptyView(holder: BaseViewHolder): View
    abstract fun getErrorView(holder: BaseViewHolder): View
    abstract fun getNoMoreView(holder: BaseViewHolder): View

    override fun getRootView(parent: ViewGroup): View = createItemView(parent)
    override fun getLoadComplete(holder: BaseViewHolder): View = getEmptyView(holder)
    override fun getLoadFailView(holder: BaseViewHolder): View = getErrorView(holder)
    override fun getLoadEndView(holder: BaseViewHolder): View = getNoMoreView(holder)
}

/** The load-more row type the list helpers take. */
typealias LoadMoreView = BaseLoadMoreView
