/*
 * Shows a paged list of new followers with pull-to-refresh, load-more and inline follow/unfollow
 * buttons. initViews wires the observers, list, loading view, refresh layout and adapter;
 * onLazyLoad then starts the first refresh. Each fetch passes the cursor in pageCursor to
 * NewFollowsViewModel; the success observer stores the returned token for the next page, and the
 * error observer closes the refresh or load-more spinner and may show the error view. Follow
 * clicks call UserViewModel and flip the row's relation locally, while UserFollowEvent messages
 * update matching rows by user id.
 */
package com.renvator.module_mesg.ui.follows

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.UserFollowEvent
import app.ext.PageLoadState
import app.ext.RefreshState
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import source.FollowSource
import follow.FollowStatus
import resources.R
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.services.UserService
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.adapter.NewFollowsAdapter
import com.renvator.module_mesg.data.viewmodel.NewFollowsViewModel
import com.renvator.module_mesg.databinding.FragmentNewFollowsBinding
import com.renvator.module_mesg.model.response.follows.NewFollowItem
import com.renvator.module_mesg.util.FollowStatusFormatter
import dialog.UnfollowDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewFollowsFragment :
    BaseFragment<NewFollowsViewModel, FragmentNewFollowsBinding>() {

    private val adapter by lazy { NewFollowsAdapter() }
    private val userViewModel by viewModels<UserViewModel>()
    /**
     * An empty string requests the first page; after each successful result it holds that result's
     * pageToken, which may be null.
     */
    private var pageCursor: String? = ""
    /**
     * Only one fetch is tracked at a time, so refreshData can cancel a pending fetch or skip a new
     * one.
     */
    private var refreshJob: Job? = null

    private fun observeViewModels() {
        observeFollowList()
        observeLoadState()
    }

    private fun observeFollowList() {
        viewModel.resultLiveData.observe(this) { uiState ->
            uiState?.let {
                adapter.applyResultState(
                    uiState,
                    binding.refreshList.refreshLayout,
                    binding.refreshList.loadingView
                )
                // The stored token is what the next load-more sends.
                pageCursor = it.pageToken

                // Checked after the result is applied, so a refresh that returns no rows shows the
                // empty state with no retry button.
                if (adapter.data.isEmpty()) {
                    binding.refreshList.loadingView.setShowErrorButton(false)
                    binding.refreshList.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
                }
            }
        }
    }

    private fun observeLoadState() {
        viewModel.errorLiveData.observe(this) { uiState ->
            uiState?.let {
                // A missing loadState counts as Loading, so the retry button shows only on an
                // explicit Fail.
                val loadState = it.loadState ?: PageLoadState.Loading
                binding.refreshList.loadingView.setShowErrorButton(loadState == PageLoadState.Fail)

                if (it.refreshType == RefreshState.Refresh) {
                    binding.refreshList.refreshLayout.finishRefresh()
                    adapter.loadMoreModule.loadMoreFail()
                } else {
                    binding.refreshList.refreshLayout.finishLoadMore()
                    adapter.loadMoreModule.loadMoreFail()
                }

                // The full-screen error appears only when no rows are loaded; otherwise the
                // existing rows stay visible.
                if (loadState == PageLoadState.Fail && adapter.data.isEmpty()) {
                    binding.refreshList.loadingView.setShowErrorButton(true)
                    binding.refreshList.loadingView.setLoadState(LoadingView.LoadingState.ERROR)
                }
            }
        }
    }

    private fun refreshData(isRefresh: Boolean = true) {
        // 取消之前的刷新任务
        if (isRefresh) {
            // A refresh cancels the pending job, whether refresh or load-more; a load-more is
            // skipped while a job is still pending, so the two never run alongside.
            refreshJob?.cancel()
        } else if (refreshJob?.isActive == true) {
            // A load-more that arrives while a fetch is still running is marked complete without
            // fetching.
            adapter.loadMoreModule.loadMoreComplete()
            return
        }

        refreshJob = lifecycleScope.launch {
            if (isRefresh) {
                // The cursor is cleared inside the coroutine, just before the fetch, so a refresh
                // always requests the first page.
                pageCursor = ""
            }
            viewModel.fetchNewFollows(pageToken = pageCursor, isRefresh = isRefresh, showLoading = false)
        }
    }

    private fun setupLoadingView() {
        binding.refreshList.loadingView.apply {
            setEmptyText(getString(R.string.empty_new_follows))
            setShowEmptyImage(true)
            setShowErrorButton(true)
            setOnTryCallBack(object : LoadingView.LoadingStateListener {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    // Retry refreshes only from the ERROR state.
                    if (loadingState == LoadingView.LoadingState.ERROR) {
                        refreshData(true)
                    }
                }
            })
        }
    }

    private fun setupRecyclerView() {
        val linearLayoutManager = LinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }

        binding.refreshList.recyclerView.apply {
            layoutManager = linearLayoutManager
            adapter = this@NewFollowsFragment.adapter
            // With no item animator, the notifyItemChanged call after a follow toggle redraws the
            // row without a change animation.
            itemAnimator = null
            addItemDecoration(
                BaseCustomItemDecoration.Builder().build()
            )
        }
    }

    private fun setupRefreshLayout() {
        binding.refreshList.refreshLayout.apply {
            bindRefresh { refreshData(true) }
        }
    }

    private fun setupAdapter() {
        adapter.apply {
            configureLoadMore()
            setLoadMoreAction { refreshData(false) }

            addChildClickViewIds(R.id.followButton)

            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.followButton) {
                    // The cast assumes every adapter item is a NewFollowItem.
                    val item = adapter.getItem(position) as NewFollowItem
                    handleFollowClick(item, position)
                }
            }

            setOnItemClickListener { adapter, view, position ->
                //跳转用户详情页
                val item = adapter.getItem(position) as NewFollowItem
                // Runs with the default permission level; the follow button asks for
                // PermissionLevel.STANDARD instead.
                withUserStatusPermission {
                    item.user?.userId?.let { userId ->
                        lifecycleScope.launch {
                            // 检查是否可以打开用户页面
                            if (userViewModel.queryFlag(userId)) {
                                UserService.openUserPage(requireActivity(), userId.toString())
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 关注/取消关注
     */
    private fun userFollowAction(item: NewFollowItem, position: Int) {
        lifecycleScope.launch {
            val followParams = UserFollowParams().apply {
                source = FollowSource.follow_list.value
                followedId = item.user?.userId
            }

            // Only a non-null result flips the relation locally; a null result leaves the row
            // unchanged. The position is the one captured at click time.
            userViewModel.followUser(followParams, true)?.let {
                val status = FollowStatusFormatter.formatFollowStatus(item.user?.relation)
                // The relation is set from the value FollowStatus.toggle returns for the current
                // formatted status.
                item.user?.relation = FollowStatus.toggle(status).value
                adapter.notifyItemChanged(position)
            }
        }
    }

    /**
     * 点击关注
     */
    fun handleFollowClick(item: NewFollowItem, position: Int) {
        withUserStatusPermission(PermissionLevel.STANDARD) {
            val status = FollowStatusFormatter.formatFollowStatus(item.user?.relation)

            //判断是否关注
            if (status == FollowStatus.followed.value || status == FollowStatus.followEachOther.value) {
                UnfollowDialog.showUnfollowConfirm(requireActivity()) {
                    userFollowAction(item, position)
                }
            } else {
                userFollowAction(item, position)
            }
        }
    }

    /**
     * Runs on the main thread, so the adapter can be updated directly when a follow change is
     * posted through EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserFollowEvent(userFollowEvent: UserFollowEvent) {
        adapter.updateRelation(userFollowEvent.cruUserId, userFollowEvent.followStatus)
    }

    /**
     * Observers are attached before onLazyLoad starts the first fetch, so the first result has an
     * observer.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBar()
        observeViewModels()
        setupRecyclerView()
        setupLoadingView()
        setupRefreshLayout()
        setupAdapter()
    }

    override fun onLazyLoad() {
        super.onLazyLoad()
        refreshData()
    }
}
