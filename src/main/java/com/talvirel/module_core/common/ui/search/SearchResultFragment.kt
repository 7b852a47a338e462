/*
 * Runs one kind of search and shows its results in a list with a loading view. Subclasses name the
 * search type, supply the adapter, put a response into it and decide what a tap does. initViews
 * wires the list and watches this fragment's result data to switch between empty and finished. It
 * also watches the activity-wide keyword, so each tab searches again when that keyword changes.
 * The keyword from the arguments is used only while the shared keyword is still unset.
 */
package com.talvirel.module_core.common.ui.search

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talvirel.module_core.common.data.response.CoreSearchResponse
import com.talvirel.module_core.common.data.viewmodel.CoreCommonViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.databinding.BaseCommonConciseRecyclerviewBinding
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.widget.loading.ConciseLoadingView

/**
 * One tab of the search results: searches its [searchType] for the keyword it was made with, and
 * again for each keyword the search page searches later.
 */
abstract class SearchResultFragment : BaseFragment<CoreCommonViewModel, BaseCommonConciseRecyclerviewBinding>() {
    abstract val searchType: String
    abstract val adapter: BaseQuickAdapter<*, *>

    /** Lists the results of this tab's kind from [response]; gives how many there are. */
    abstract fun showResults(response: BasePageResponse<CoreSearchResponse>?): Int
    abstract fun onResultClick(position: Int)

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onResultClick(position) }
        // The state follows the count that showResults returns: 0 gives EMPTY, and 5 gives FINISH.
        viewModel.searchResult.observe(this) {
            binding.loadingView.setLoadState(
                if (showResults(it) == 0) ConciseLoadingView.LoadingState.EMPTY else ConciseLoadingView.LoadingState.FINISH
            )
        }
        // Taken from the activity's provider, so every tab in one activity sees the same keyword
        // data.
        val searchKeyword = ViewModelProvider(requireActivity())[CoreCommonViewModel::class.java].searchKeyword
        searchKeyword.observe(this) { search(it) }
        // A keyword that is already set reaches the observer above once the fragment starts, so
        // the argument is used only when none is set, which avoids a second search.
        if (searchKeyword.value == null) search(arguments?.getString(ARG_KEYWORD))
    }

    private fun search(keyword: String?) {
        // Each search first shows LOADING, which the result observer then replaces.
        binding.loadingView.setLoadState(ConciseLoadingView.LoadingState.LOADING)
        viewModel.searchData(keyword = keyword, searchType = searchType)
    }

    companion object {
        const val ARG_KEYWORD = "keyword_key"

        fun <F : SearchResultFragment> F.withKeyword(keyword: String?): F =
            apply { arguments = bundleOf(ARG_KEYWORD to keyword) }
    }
}
