/*
 * Shows a paged list of blocked users and keeps a loading view in step with it. The view model's
 * paging flow is collected into BlacklistAdapter, and the adapter's refresh state switches
 * loadingView between error, loading, empty and content. A remove request from an item comes back
 * through removeFromBlacklist, which runs a view model check and then either reloads the paging
 * source or clears the adapter's selection.
 */
package com.renvator.module_user.ui.user.setting

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.paging.LoadStateConcatAdapter
import com.talvirel.module_user.databinding.ActivityBlacklistBinding
import com.renvator.library_basics.base.BaseVBActivity
import com.renvator.library_basics.ext.MessageHelper
import com.renvator.module_common.adapter.MyLoadStateFooter
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_user.adapter.BlacklistAdapter
import kotlinx.coroutines.launch

class BlacklistActivity : BaseVBActivity<UserViewModel, ActivityBlacklistBinding>() {

    /**
     * Built lazily with removeFromBlacklist as the item callback; the same instance feeds the
     * collector, the load-state listener and the concat adapter.
     */
    private val adapter by lazy { BlacklistAdapter(::removeFromBlacklist) }

    override fun initData() {
        lifecycleScope.launch {
            // collect never returns while the scope lives, so it needs its own launch; each new
            // PagingData replaces the previous one in the adapter.
            viewModel.userInfoPagingFlow.collect { adapter.submitData(it) }
        }
        lifecycleScope.launch {
            adapter.addLoadStateListener(::updateLoadState)
        }
    }

    private fun updateLoadState(combinedLoadStates: CombinedLoadStates) {
        // Only the refresh state is checked, so append or prepend states never switch the whole
        // screen.
        when (combinedLoadStates.refresh) {
            is LoadState.Error -> {
                binding.loadingView.showError()
            }

            is LoadState.Loading -> {
                binding.loadingView.showLoading()
            }

            is LoadState.NotLoading -> {
                // NotLoading also follows an empty first page, so itemCount decides between the
                // empty message and the list.
                if (adapter.itemCount == 0) {
                    binding.loadingView.showEmpty("你还没有拉黑任何人")
                } else {
                    binding.loadingView.showContent()
                }
            }
        }
    }

    fun removeFromBlacklist(userId: String) {
        lifecycleScope.launch {
            // On a true result a message is shown and the paging source is invalidated; on false
            // only the adapter's selection is cleared.
            if(viewModel.queryVerified(userId)){
                MessageHelper.showMessage("已移出黑名单")
                viewModel.invalidatePagingSource()
            }else{
                adapter.clearSelection()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // With no item animator, list updates after invalidation appear without item animations.
        binding.recyclerView.itemAnimator = null
        binding.recyclerView.adapter =
            LoadStateConcatAdapter.Builder(adapter).footer(MyLoadStateFooter()).build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Edge-to-edge lets content draw under the system bars, so contentLayout is padded by
        // their insets; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }
}
