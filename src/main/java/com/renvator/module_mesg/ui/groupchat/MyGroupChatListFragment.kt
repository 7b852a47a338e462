/*
 * Shows a paged, pull-to-refresh list of one type of the user's group chats, where the type comes
 * from the fragment arguments. loadGroupChats asks the view model for the first page on every
 * resume, pull-down or error retry, and onLoadMore asks for later pages using the saved token.
 * Results come back through groupListLiveData, which fills the adapter, stores the next token and
 * switches the empty-state views, while errorLiveData stops whichever spinner is running. Group
 * taps and the action button only act inside withUserStatusPermission at FULL level.
 */
package com.renvator.module_mesg.ui.groupchat

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_mesg.adapter.MyGroupChatAdapter
import com.renvator.module_mesg.data.viewmodel.MyGroupChatListViewModel
import com.renvator.module_mesg.databinding.FragmentMyGroupChatListBinding
import com.renvator.module_mesg.util.GroupChatHelper
import app.ext.RefreshState
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.model.BasePageListUiState
import resources.R

class MyGroupChatListFragment :
        BaseFragment<MyGroupChatListViewModel, FragmentMyGroupChatListBinding>() {

    companion object {
        const val GROUP_TYPE_KEY = "group_type"

        /**
         * Stores groupType under GROUP_TYPE_KEY. initViews reads it back and falls back to
         * "public" when it is missing.
         */
        fun newInstance(groupType: String): MyGroupChatListFragment {
            return MyGroupChatListFragment().apply {
                arguments = Bundle().apply { putString(GROUP_TYPE_KEY, groupType) }
            }
        }
    }

    val adapter: MyGroupChatAdapter by lazy { MyGroupChatAdapter() }
    /**
     * Token for the next page. It is cleared to null on each refresh, replaced by the pageToken of
     * every loaded state, and passed to loadMoreGroupList.
     */
    private var pageToken: String? = ""
    private var groupType = "public"

    /**
     * Holds the latest refresh coroutine so that a new refresh cancels one still running, for
     * example when a resume and a pull-down happen close together.
     */
    private var mRefreshJob: Job? = null

    private fun loadGroupChats(isRefresh: Boolean = true) {
        if (isRefresh) {
            mRefreshJob?.cancel()
        }

        // The token is cleared inside the coroutine, just before the request, so a first-page load
        // never sends a stale token.
        mRefreshJob = lifecycleScope.launch {
            if (isRefresh) {
                pageToken = null
            }
            viewModel.loadMyGroupList(groupType, pageToken, isRefresh, false)
        }
    }

    /**
     * Every resume reloads from the first page, including the first display, because initViews
     * starts no load itself.
     */
    override fun onResume() {
        super.onResume()
        loadGroupChats()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // 初始化 groupType
        groupType = arguments?.getString(GROUP_TYPE_KEY, "public") ?: "public"
        // Observers are registered before the views are configured, so states delivered later find
        // the adapter and loading view ready.
        observeViewModels()
        setupRecyclerView()
        setupLoadingView()
        setupRefreshLayout()
        setupAdapter()
    }

    private fun observeViewModels() {
        observeGroupChats()
        observeRefreshState()
    }

    private fun observeGroupChats() {
        viewModel.groupListLiveData.observe(this) { state -> onGroupChatsLoaded(state) }
    }

    private fun onGroupChatsLoaded(state: BasePageListUiState<GroupChatInfo>) {
        // applyResultState updates the adapter, refresh layout and loading view from the state.
        // The token for the next onLoadMore is then taken from this same state.
        adapter.applyResultState(state, binding.refreshList.refreshLayout, binding.refreshList.loadingView)
        pageToken = state.pageToken
        updateEmptyState(state)
    }

    private fun observeRefreshState() {
        viewModel.errorLiveData.observe(this) { state -> onRefreshStateChanged(state) }
    }

    /**
     * Null states are ignored. Both branches mark the adapter's load-more as failed, and they
     * differ only in which refresh layout spinner they stop.
     */
    private fun onRefreshStateChanged(state: BasePageListUiState<GroupChatInfo>?) {
        if (state == null) return

        // RefreshState.Refresh stops the pull-down spinner, and any other type stops the footer
        // load.
        if (state.refreshType == RefreshState.Refresh) {
            binding.refreshList.refreshLayout.finishRefresh()
            adapter.loadMoreModule.loadMoreFail()
        } else {
            binding.refreshList.refreshLayout.finishLoadMore()
            adapter.loadMoreModule.loadMoreFail()
        }
    }

    private fun setupAdapter() {
        adapter.configureLoadMore()
        // 设置加载更多监听器
        adapter.setLoadMoreAction { onLoadMore() }

        // 设置点击监听器
        adapter.setGroupClickListener { group -> onGroupClick(group) }

        binding.actionButton.setOnClickListener {
            // 根据当前的 groupType 决定创建的群聊类型
            val groupTypeParam =
                    when (groupType) {
                        "public" -> "PUBLIC"
                        "private" -> "PRIVATE"
                        else -> "PUBLIC" // 默认为公开群聊
                    }
            withUserStatusPermission(PermissionLevel.FULL) {
                ChatServiceProxy.openGroupCreate(requireActivity(), groupTypeParam)
            }
        }
    }

    private fun onLoadMore() {
        // This job is neither stored nor cancelled. It sends the current pageToken, which stays
        // null after a refresh until the first page arrives.
        lifecycleScope.launch { viewModel.loadMoreGroupList(groupType, pageToken) }
    }

    private fun onGroupClick(group: GroupChatInfo) {
        // 点击群聊item，进入聊天页面
        withUserStatusPermission(PermissionLevel.FULL) {
            // startGroupChat wraps the open in withUserStatusPermission again, so a tap passes
            // through the check twice.
            startGroupChat(group)
        }
    }

    private fun setupLoadingView() {
        binding.refreshList.loadingView.apply {
            setEmptyText(getString(R.string.empty_hint))
            setShowEmptyImage(true)
            setShowErrorButton(false)
            setShowEmptyButton(false)
            setOnTryCallBack(
                object : LoadingView.LoadingStateListener {
                    override fun onTry(loadingState: LoadingView.LoadingState) {
                        // Only a retry from the ERROR state reloads. Taps in any other state do
                        // nothing.
                        if (loadingState == LoadingView.LoadingState.ERROR) {
                            loadGroupChats(isRefresh = true)
                        }
                    }
                }
            )
            // Shows LOADING until the first state is applied.
            setLoadState(LoadingView.LoadingState.LOADING)
        }
    }

    private fun setupRecyclerView() {
        binding.refreshList.recyclerView.layoutManager =
                LinearLayoutManager(context).apply { orientation = LinearLayoutManager.VERTICAL }
        binding.refreshList.recyclerView.adapter = adapter
        // With no item animator, adapter updates are drawn without change animations.
        binding.refreshList.recyclerView.itemAnimator = null
        binding.refreshList.recyclerView.addItemDecoration(BaseCustomItemDecoration.Builder().build())
    }

    private fun setupRefreshLayout() {
        binding.refreshList.refreshLayout.apply {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            // Load-more stays enabled on the layout but does not start automatically at the
            // bottom.
            setEnableAutoLoadMore(false)
        }
        // A pull-down goes through the same path as onResume and cancels any refresh still
        // running.
        binding.refreshList.refreshLayout.bindRefresh { onRefresh() }
    }

    private fun onRefresh() {
        loadGroupChats()
    }

    /**
     * Runs after applyResultState, so it has the last word on the loading view's visibility. With
     * no items, buttonLayout is shown and the loading view is hidden, and any items reverse this.
     */
    fun updateEmptyState(state: BasePageListUiState<GroupChatInfo>) {
        if (state.items.isEmpty()) {
            binding.buttonLayout.isVisible = true
            binding.refreshList.loadingView.isVisible = false
        } else {
            binding.buttonLayout.isVisible = false
            binding.refreshList.loadingView.isVisible = true
        }
    }

    fun startGroupChat(groupInfo: GroupChatInfo) {
        // 进入群聊页面
        withUserStatusPermission(PermissionLevel.FULL) {
            GroupChatHelper.openGroupChat(requireContext(), groupInfo)
        }
    }
}
