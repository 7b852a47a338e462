/*
 * Shows hot circles from MainCircleViewModel inside a loading view and a nested scroll view, under
 * a header text that carries an icon. Loading starts from onLazyLoad or from a retry tap; both
 * show the loading state first and then ask the view model to load. Results come back through
 * hotCircleLiveData, and load failures come back through onLoadStatusChanged. A collector on the
 * shared refreshFlow also reloads the data while the fragment is resumed.
 */
package com.renvator.module_circle.ui

import android.os.Bundle
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.library_basics.net.LoadStatus
import com.renvator.module_circle.R
import com.renvator.module_circle.databinding.ModuleCircleFragHotBinding
import com.renvator.module_circle_data.pod.HotCircle
import com.renvator.module_circle_data.vm.MainCircleViewModel
import com.renvator.module_common.widget.loading.LoadingView
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.ext.setCompoundDrawable

@StabilityInferred(parameters = 0)
class HotCircleFragment : BaseVbFragment<MainCircleViewModel, ModuleCircleFragHotBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        binding.loadingView.onTry {
            onRetryClick(this)
        }
        binding.textView.setCompoundDrawable(
            5,
            R.drawable.hot_circle_icon,
            dipToPxInt(16),
            dipToPxInt(16),
        )
    }

    /**
     * The scroll view gets the data even when it is null or empty, after the loading view has
     * switched to empty or content.
     */
    private fun onCirclesChanged(coreHotCircle: HotCircle?) {
        val circles = coreHotCircle?.circles
        if (coreHotCircle == null || circles == null || circles.isEmpty()) {
            binding.loadingView.showEmpty()
        }else{
            binding.loadingView.showContent()
        }
        binding.nestedScrollView.setData(coreHotCircle)
    }

    private fun onRetryClick(it: LoadingView) {
        onLazyLoad()
    }

    override fun onLazyLoad() {
        binding.loadingView.showLoading()
        viewModel.loadData()
    }

    /**
     * A success answer without data shows the empty view; any other status shows the error view.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        if (isNoDataCode(loadStatus.errorCode)) binding.loadingView.showEmpty() else binding.loadingView.showError()
    }

    override fun onInitData() {
        val data: LiveData<HotCircle?> = viewModel.hotCircleLiveData
        data.observe(this) { onCirclesChanged(it) }

        // Collection runs in the fragment's lifecycleScope, so it stops when the fragment is
        // destroyed.
        lifecycleScope.launch {
            MainCircleViewModel.refreshFlow.collect(RefreshCollector(this@HotCircleFragment))
        }
    }

    /**
     * Each emitted count reloads only when it is positive and the fragment is resumed; for example
     * 3 while paused, or 0 at any time, only logs the pre line.
     */
    class RefreshCollector(private val fragment: HotCircleFragment) : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            refresh(value)
        }

        private fun refresh(count: Int) {
            Log.d(TAG, "refresh: pre")
            if (count > 0 && fragment.isResumed) {
                Log.d(TAG, "refresh: start")
                fragment.viewModel.loadData()
            }
        }
    }

    companion object {
        const val TAG = "HotCircleFragment"
    }
}
