/*
 * Shows one category's groups from GroupChatListViewModel. The list's own pull-to-refresh and
 * load-more are switched off, and paging uses the adapter's load-more, which is enabled only when
 * the caller asks for it. Each result state updates the adapter and stores the page token that the
 * next load-more sends. The fragment also observes the plaza host's view model, found as the
 * parent GroupPlazaMainFragment or as the GroupChatPlazaActivity. It refreshes when that view
 * model emits this category's code with the refresh flag set. Joining goes through a FULL
 * permission check.
 */
package com.renvator.module_mesg.ui.groupchat

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.applyResultState
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_mesg.adapter.groupchat.GroupChatListAdapter
import com.renvator.module_mesg.data.viewmodel.GroupChatListViewModel
import com.renvator.module_mesg.data.viewmodel.GroupChatPlazaViewModel
import com.renvator.module_mesg.databinding.FragmentGroupChatListBinding
import com.renvator.module_mesg.ui.plaza.GroupPlazaMainFragment
import com.renvator.module_mesg.util.GroupChatHelper
import kotlinx.coroutines.launch

/**
 * 群聊广场中一个分类的群聊列表（分页），宿主下拉刷新时随当前分类刷新
 */
class GroupChatListFragment : BaseFragment<GroupChatListViewModel, FragmentGroupChatListBinding>() {

    companion object {
        private const val KEY_CATEGORY = "category_code"
        private const val KEY_LOAD_MORE = "load_more"

        fun newInstance(categoryCode: String?, loadMore: Boolean) = GroupChatListFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_CATEGORY, categoryCode)
                putBoolean(KEY_LOAD_MORE, loadMore)
            }
        }
    }

    private val adapter = GroupChatListAdapter()
    private var categoryCode: String? = null
    /**
     * Starts as an empty string; each observed state replaces it, and loadMoreGroups sends
     * whatever value is current.
     */
    private var pageToken: String? = ""

    override fun initViews(savedInstanceState: Bundle?) {
        categoryCode = arguments?.getString(KEY_CATEGORY)
        val list = binding.contentBinding
        list.recyclerView.layoutManager = LinearLayoutManager(context)
        list.recyclerView.adapter = adapter
        // The layout's own gestures are disabled; refreshes come from the host's signal or from
        // initViews.
        list.refreshLayout.setEnableRefresh(false)
        list.refreshLayout.setEnableLoadMore(false)
        // A missing argument means load-more stays off.
        adapter.configureLoadMore(isEnableLoadMore = arguments?.getBoolean(KEY_LOAD_MORE) ?: false)
        adapter.setLoadMoreAction {
            lifecycleScope.launch { viewModel.loadMoreGroups(categoryCode, pageToken) }
        }
        adapter.setItemClickCallback { group ->
            val groupId = group.groupId ?: return@setItemClickCallback
            GroupChatHelper.showGroupChatDetailPopup(requireContext(), groupId, lifecycleScope = lifecycleScope)
        }
        adapter.setActionClickCallback { group ->
            withUserStatusPermission(PermissionLevel.FULL) { GroupChatHelper.joinGroupChat(requireContext(), group) }
        }
        viewModel.listLiveData.observe(viewLifecycleOwner) { state ->
            adapter.applyResultState(state, list.refreshLayout, list.loadingView)
            pageToken = state.pageToken
        }
        // The parent fragment is tried first; if neither host matches, no follow-change observer
        // is registered.
        val host = (parentFragment as? GroupPlazaMainFragment)?.viewModel
            ?: (activity as? GroupChatPlazaActivity)?.viewModel as GroupChatPlazaViewModel?
        host?.followChangesLiveData?.observe(viewLifecycleOwner) { (code, refresh) ->
            if (refresh && code == categoryCode.orEmpty()) refresh()
        }
        // The first page loads as soon as the views are set up.
        refresh()
    }

    private fun refresh() {
        lifecycleScope.launch { viewModel.refreshGroups(categoryCode) }
    }

    fun scrollToTop() {
        binding.contentBinding.recyclerView.scrollToPosition(0)
    }
}
