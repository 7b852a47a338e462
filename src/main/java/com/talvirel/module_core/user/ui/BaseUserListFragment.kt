package com.talvirel.module_core.user.ui

import android.os.Bundle
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding
import com.talvirel.module_core.user.adapter.UserListAdapter

/**
 * A paged list of users with pull-to-refresh and load-more. Subclasses load a page in refreshData
 * (true for the first page); the first load runs once the page is shown.
 */
abstract class BaseUserListFragment<VM : BaseViewModel, VB : BaseCommonRefreshRecyclerviewBinding> : BaseFragment<VM, VB>() {
    val adapter by lazy { UserListAdapter() }

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        adapter.configureLoadMore()
        adapter.setLoadMoreAction { refreshData(false) }
        binding.refreshLayout.setOnRefreshListener { refreshData(true) }
        binding.loadingView.onTry { refreshData(true) }
    }

    override fun onLazyLoad() {
        refreshData(true)
    }

    open fun refreshData(isRefresh: Boolean) {
        if (isRefresh && adapter.data.isEmpty()) binding.loadingView.showLoading()
    }

    fun showLoadFailed() = binding.loadingView.showError()
}
