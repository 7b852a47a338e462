/*
 * Shows group chat search results in a pull-to-refresh list with paging, an empty or error state
 * view and a tap action on each row. initViews wires everything in one pass: the adapter must
 * exist before the load-more setup uses it, and then the view model's two LiveData streams drive
 * the UI. Result pages go through applyResultState into the adapter, refresh layout and loading
 * view. The page token of the latest page is stored so the next load-more call can send it back.
 * Error states only close the running indicator and mark load-more as failed, while search()
 * starts a new query from outside.
 */
package com.renvator.module_mesg.ui.search

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.RefreshState
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.model.BasePageListUiState
import app.resources2.ResourceIds
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.adapter.GroupSearchResultAdapter
import com.renvator.module_mesg.data.viewmodel.SearchResultViewModel
import com.renvator.module_mesg.databinding.FragmentSearchResultBinding
import com.renvator.module_mesg.util.GroupChatHelper

class SearchResultFragment : BaseFragment<SearchResultViewModel, FragmentSearchResultBinding>() {
    private lateinit var searchResultAdapter: GroupSearchResultAdapter
    /**
     * Holds the page token from the latest result state, not the typed query; it starts empty and
     * is the value loadMore receives.
     */
    private var keyword: String? = ""

    companion object {
        fun newInstance(): SearchResultFragment = SearchResultFragment()
    }

    override fun getLayoutId(): Int = ResourceIds.layout.fragment_search_result

    override fun initViews(savedInstanceState: Bundle?) {
        // setupRecyclerView must run before setupLoadMore, because the lateinit adapter is created
        // there and reading it earlier throws.
        setupRecyclerView()
        observeViewModel()
        setupLoadingView()
        setupRefreshLayout()
        setupLoadMore()
    }

    private fun setupRecyclerView() {
        searchResultAdapter = GroupSearchResultAdapter()
        binding.refreshLayout.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchResultAdapter
        }

        setupItemClick()
    }

    private fun setupLoadingView() {
        binding.refreshLayout.loadingView.apply {
            setEmptyText(getString(ResourceIds.string.group_search_no_results))
            setLoadingEnabled(true)
            setShowErrorButton(false)
            setShowEmptyButton(false)
            setOnTryCallBack(object : LoadingView.LoadingStateListener {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    // Retry reloads only from the error state; taps in other states, such as
                    // empty, are ignored.
                    if (loadingState != LoadingView.LoadingState.ERROR) {
                        return
                    }
                    refreshList()
                }
            })
            // Starts in the loading state, so a spinner shows until the first result state
            // arrives.
            setLoadState(LoadingView.LoadingState.LOADING)
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshLayout.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Auto load-more on the refresh layout is off; further pages are requested through the
            // adapter's load-more action set up below.
            setEnableAutoLoadMore(false)
            bindRefresh {
                viewModel.refresh()
            }
        }
    }

    private fun refreshList() {
        viewModel.refresh()
    }

    private fun setupLoadMore() {
        searchResultAdapter.configureLoadMore()
        searchResultAdapter.setLoadMoreAction {
            viewModel.loadMore(keyword)
        }
    }

    private fun setupItemClick() {
        searchResultAdapter.setOnGroupClickListener { groupDetail ->
            onSearchResultClick(groupDetail)
        }
    }

    private fun observeViewModel() {
        viewModel.searchResultsLiveData.observe(this) { it.applyResults() }
        viewModel.errorStateLiveData.observe(this) { it.applyLoadState() }
    }

    private fun BasePageListUiState<GroupChatInfo>?.applyResults() {
        if (this == null) {
            return
        }

        searchResultAdapter.applyResultState(
            this,
            binding.refreshLayout.refreshLayout,
            binding.refreshLayout.loadingView,
        )

        // Stored after the adapter update, so the next loadMore call sends the token of the page
        // just shown.
        keyword = this.pageToken
    }

    private fun BasePageListUiState<GroupChatInfo>?.applyLoadState() {
        if (this == null) {
            return
        }

        val refreshState: RefreshState = this.refreshType
        val smartRefreshLayout = binding.refreshLayout.refreshLayout
        // Close whichever indicator matches the finished request
        if (refreshState == RefreshState.Refresh) {
            smartRefreshLayout.finishRefresh()
        } else {
            smartRefreshLayout.finishLoadMore()
        }
        // Whether the refresh or the paging request failed, the adapter's load-more footer is also
        // set to failed.
        searchResultAdapter.loadMoreModule.loadMoreFail()
    }

    fun onSearchResultClick(groupDetail: GroupChatInfo) {
        // The popup opens only when the FULL-level permission check runs the block; a null groupId
        // is passed as an empty string.
        withUserStatusPermission(PermissionLevel.FULL) {
            GroupChatHelper.showGroupChatDetailPopup(
                requireContext(),
                groupDetail.groupId ?: "",
                lifecycleScope = lifecycleScope,
            )
        }
    }

    fun search(keyword: String) {
        // Empty input is dropped, so clearing the box leaves the previous results on screen.
        if (keyword.isNotEmpty()) {
            viewModel.performSearch(keyword)
        }
    }
}
