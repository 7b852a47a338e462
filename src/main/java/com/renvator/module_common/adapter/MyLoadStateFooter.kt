/*
 * Paging footer that shows an ItemFooterBinding row while loading, after an error or at the end of
 * pagination, but never while isEmpty is true. Each bind sets the tip text from the state, along
 * with a click listener that calls retryAction only for errors and reports the click to the
 * SensorsData tracker.
 */
package com.renvator.module_common.adapter

import android.util.Log
import android.view.View
import androidx.paging.LoadState
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.renvator.module_common.databinding.ItemFooterBinding

class MyLoadStateFooter(
    private val retryAction: (() -> Unit)? = null
) : BaseLoadStateAdapter<ItemFooterBinding>() {

    /**
     * Extends LoadStateAdapter's default of showing only Loading or Error, so the end-of-list
     * message also appears.
     */
    override fun displayLoadStateAsItem(loadState: LoadState): Boolean {
        Log.d("MyConcatFooter", "display: isEmpty=$isEmpty, state: $loadState")
        if (isEmpty) { // 空页不显示
            return false
        }
        return loadState is LoadState.Loading
                || loadState is LoadState.Error
                || loadState is LoadState.NotLoading && loadState.endOfPaginationReached
    }

    override fun ItemFooterBinding.bindLoadState(loadState: LoadState) {
        Log.d("MyConcatFooter", "onBind: isEmpty=$isEmpty, state: $loadState")
        tipsView.run {
            text = when (loadState) {
                LoadState.Loading -> {
                    "···加载中···"
                }

                is LoadState.Error -> {
                    // localizedMessage may be null, which leaves the tip text empty.
                    loadState.error.localizedMessage
                }

                is LoadState.NotLoading -> {
                    if (loadState.endOfPaginationReached) {
                        "已经到底啦"
                    } else {
                        "- 加载更多 -"
                    }
                }
            }
            // The listener is replaced on each bind, so it always acts on the state this row was
            // last bound with.
            setOnClickListener { loadStateClick(loadState, this@MyLoadStateFooter, it) }
        }
    }

    companion object {
        const val TAG = "MyLoadStateFooter"

        @SensorsDataInstrumented
        private fun loadStateClick(
            loadState: LoadState,
            self: MyLoadStateFooter,
            view: View,
        ) {
            // Loading and NotLoading clicks do nothing beyond being tracked.
            if (loadState is LoadState.Error) {
                self.retryAction?.invoke()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
