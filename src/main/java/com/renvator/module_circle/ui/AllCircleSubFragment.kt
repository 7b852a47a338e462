/*
 * Shows one circle category as a paged list, with a tab indicator for its sub-categories when it
 * has any. newInstance puts the category into the arguments, and onInitParams reads it back.
 * initViews builds the indicator and the list. onInitData then starts paging and maps each refresh
 * state onto the loading view. Picking a tab writes the sub-category code into the view model's
 * condition.
 */
package com.renvator.module_circle.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import app.paging.LoadStateConcatAdapter
import com.renvator.library_basics.base.BaseVbFragment
import com.renvator.library_basics.ext.setVisible
import com.renvator.module_circle.adapter.AllCirclePagingAdapter
import com.renvator.module_circle.adapter.AllCircleSubHeader
import com.renvator.module_circle.component.AllCircleCondEventHub
import com.renvator.module_circle.databinding.ModuleCircleFragmentAllBinding
import com.renvator.module_circle_data.pod.CircleCategory
import com.renvator.module_circle_data.vm.AllCircleViewModel
import com.renvator.module_common.adapter.MyLoadStateFooter
import com.renvator.module_common.widget.ComMagNav
import com.renvator.module_common.widget.loading.LoadingView
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AllCircleSubFragment : BaseVbFragment<AllCircleViewModel, ModuleCircleFragmentAllBinding>() {
    /**
     * Created on first use, so the category code and order flag are read from the view model once,
     * at that moment.
     */
    private val adapter: AllCirclePagingAdapter by lazy {
        AllCirclePagingAdapter(
            viewModel.getCurrentCategoryCode(),
            viewModel.isMostDiscussedOrder()
        )
    }
    private val retainState = true
    private lateinit var category: CircleCategory

    override fun onInitParams() {
        // The !! makes a missing argument crash here, so create the fragment through newInstance.
        category =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                requireArguments().getParcelable(
                    ARG_CATEGORY,
                    CircleCategory::class.java
                )!!
            } else {
                requireArguments().getParcelable<CircleCategory>(ARG_CATEGORY)!!
            }
    }

    override val shareViewModel: Boolean
        get() = retainState

    override fun initViews(
        savedInstanceState: Bundle?
    ) {
        setupIndicator()
        setupList()
        AllCircleCondEventHub(viewModel, binding, 0)
        binding.loadingView.setOnTryCallBack { adapter.retry() }
    }


    override fun onInitData() {
        lifecycleScope.launch {
            viewModel.invalidatePaging()
            // collectLatest cancels the previous submitData when a newer PagingData arrives.
            viewModel.pagingFlow.collectLatest { adapter.submitData(it) }
        }

        // Only the refresh state drives the loading view. For example, a finished refresh with
        // zero items shows the empty view rather than an empty list.
        adapter.addLoadStateListener { loadState ->
            when (loadState.refresh) {
                is LoadState.Error -> binding.loadingView.showError()
                is LoadState.Loading -> binding.loadingView.showLoading()
                is LoadState.NotLoading -> {
                    if (adapter.itemCount == 0) {
                        binding.loadingView.showEmpty()
                    } else {
                        binding.loadingView.showContent()
                    }
                }
            }
            Log.d(TAG, "loadStateFlow: $loadState")
        }
    }



    private fun setupList() {
        val concatAdapter = LoadStateConcatAdapter.Builder(adapter).apply {
            val footer = MyLoadStateFooter { adapter.retry() }
            // The header is added only when the view model returns a non-null category name.
            viewModel.getCategoryName()?.let { header(AllCircleSubHeader(checkNotNull(it))) }
            footer(footer)
        }.build()
        binding.primaryRecyclerView.adapter = concatAdapter
    }


    private fun setupIndicator() {
        // With no sub-categories the method returns early, leaving the indicator unset and not
        // made visible.
        val categories = viewModel.category.sub ?: return
        binding.magicIndicator.navigator = ComMagNav(
            requireContext(),
            categories.map { it.name }) { position ->
            viewModel.setCategoryIndex(position)
            Log.d(TAG, "select: ${categories[position].code}")
            viewModel.updateCondition {
                categoryCode = categories[position].code
            }
        }
        // Selects the view model's stored sub index so the indicator starts in step with it.
        binding.magicIndicator.navigator.onPageSelected(viewModel.category.subSelectedIdx)
        binding.magicIndicator.setVisible()
    }


    companion object {
        const val TAG = "AllCircleSubFragment"
        private const val ARG_CATEGORY = "category"
        /**
         * Arguments are restored by Android when the fragment is recreated, so the category
         * survives that.
         */
        fun newInstance(category: CircleCategory) = AllCircleSubFragment().apply {
            val bundle = Bundle()
            bundle.putParcelable(ARG_CATEGORY, category)
            arguments = bundle
        }
    }
}
