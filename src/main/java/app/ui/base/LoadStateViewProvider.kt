/*
 * Provides the load-state row: createItemView inflates one layout, and the four getters fetch its
 * loading, empty, error and no-more children by id through the holder.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup
import app.ui.holder.ViewProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import app.res.ResourceIds
import view.inflate

class LoadStateViewProvider : ViewProvider() {

    override fun getLoadingView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.Id.loadingView)
    }

    override fun getEmptyView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.Id.emptyView)
    }

    override fun getErrorView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.Id.errorView)
    }

    override fun getNoMoreView(holder: BaseViewHolder): View {
        return holder.getView(ResourceIds.Id.noMoreView)
    }

    /**
     * The layout inflated here into parent must contain all four ids that the getters above look
     * up.
     */
    override fun createItemView(parent: ViewGroup): View {
        return parent.inflate(ResourceIds.Layout2.loadStateView)
    }
}
