/*
 * Wraps a PagingDataAdapter in a ConcatAdapter with optional header and footer load-state
 * adapters, assembled through the nested Builder, which returns only the ConcatAdapter. The header
 * follows the refresh load state and is inserted before the list, and the footer follows the
 * append state and goes after it. A listener registered at construction tells both whether the
 * list is empty each time refresh settles into NotLoading.
 */
package app.paging

import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.viewbinding.ViewBinding
import com.renvator.module_common.adapter.BaseLoadStateAdapter

class LoadStateConcatAdapter private constructor(pagingAdapter: PagingDataAdapter<*, *>) {
    private var pagingAdapter: PagingDataAdapter<*, *>? = pagingAdapter
    private val concatAdapter: ConcatAdapter = ConcatAdapter(pagingAdapter)
    /**
     * Only the keys "header" and "footer" are used, so adding a second header or footer replaces
     * the map entry that gets the empty-state updates.
     */
    private val loadStateAdapters: HashMap<String, BaseLoadStateAdapter<*>> =  HashMap<String, BaseLoadStateAdapter<*>>()

    init {
        // The item count is read when each event arrives. Error and Loading leave the previous
        // empty state unchanged.
        pagingAdapter.addLoadStateListener { loadStates ->
            val isListEmpty = pagingAdapter.itemCount == 0

            //做列表本身的加载状态处理
            when (loadStates.refresh) {
                is LoadState.Error, LoadState.Loading -> {}
                is LoadState.NotLoading -> {
                    loadStateAdapters["header"]?.setEmptyState(isListEmpty)
                    loadStateAdapters["footer"]?.setEmptyState(isListEmpty)
                }
            }
        }
    }

    fun addFooter(footer: BaseLoadStateAdapter<*>) {
        // 绑定分页加载中的状态，用作footer
        pagingAdapter?.addLoadStateListener { loadStates -> footer.loadState = loadStates.append }
        concatAdapter.addAdapter(footer)
        loadStateAdapters["footer"] = footer
    }

    fun addHeader(header: BaseLoadStateAdapter<*>) {
        // 绑定分页加载的刷新状态，用作header
        pagingAdapter?.addLoadStateListener { loadStates ->
            header.loadState = loadStates.refresh
        }
        // Index 0 keeps the header ahead of the paging items whatever was added before.
        concatAdapter.addAdapter(0, header)
        loadStateAdapters["header"] = header
    }

    class Builder(
        private val pagingAdapter: PagingDataAdapter<*, *>
    ) {

        private var header: BaseLoadStateAdapter<*>? = null

        private var footer: BaseLoadStateAdapter<*>? = null

        /**
         * The generic bounds require a load-state adapter tied to a ViewBinding type, and apply
         * returns the Builder for chaining.
         */
        fun <B : ViewBinding, A: BaseLoadStateAdapter<B>> header(header: A) = apply {
            this.header = header
        }

        fun <B : ViewBinding, A: BaseLoadStateAdapter<B>> footer(footer: A) = apply {
            this.footer = footer
        }


        fun build(): ConcatAdapter {

            val concatAdapter = LoadStateConcatAdapter(pagingAdapter)
            // Each part is optional. The header is attached before the footer.
            header?.let(concatAdapter::addHeader)
            footer?.let(concatAdapter::addFooter)

            return concatAdapter.concatAdapter
        }
    }
}
