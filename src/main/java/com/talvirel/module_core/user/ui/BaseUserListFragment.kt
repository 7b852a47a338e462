/*
 * Base for paged user lists. initViews wires the adapter, paging, refresh, retry and row clicks to
 * refreshData and the follow flow. onLazyLoad starts the first load. Subclasses override
 * refreshData to fetch a page, fill the shared adapter and call showLoadFailed on error. Follow
 * changes go through a separate UserViewModel and then update the tapped row in place.
 */
package com.talvirel.module_core.user.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.resources4.R
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.databinding.BaseCommonRefreshRecyclerviewBinding
import com.renvator.module_common.manager.FollowStatusReporter
import com.renvator.module_common.services.UserService
import com.talvirel.module_core.user.adapter.UserListAdapter
import dialog.UnfollowDialog
import follow.FollowStatus
import kotlinx.coroutines.launch
import source.FollowSource

/**
 * A paged list of users with pull-to-refresh and load-more. Subclasses load a page in refreshData
 * (true for the first page); the first load runs once the page is shown. A row opens that user's
 * page and its follow button follows or (after confirming) unfollows, as the fans and follow lists do.
 */
abstract class BaseUserListFragment<VM : BaseViewModel, VB : BaseCommonRefreshRecyclerviewBinding> : BaseFragment<VM, VB>() {
    /**
     * This is public so that subclasses can put each loaded page into the same adapter that
     * initViews wires.
     */
    val adapter by lazy { UserListAdapter() }

    /**
     * This view model is used only for follow requests and is observed in initViews alongside the
     * subclass's own.
     */
    private val userViewModel by viewModels<UserViewModel>()

    override fun initViews(savedInstanceState: Bundle?) {
        binding.recyclerView.adapter = adapter
        adapter.configureLoadMore()
        // Load-more asks for a further page, while pull-to-refresh and retry below ask for the
        // first page.
        adapter.setLoadMoreAction { refreshData(false) }
        binding.refreshLayout.setOnRefreshListener { refreshData(true) }
        binding.loadingView.onTry { refreshData(true) }
        observeViewModel(userViewModel)
        adapter.addChildClickViewIds(R.Id.followButton)
        adapter.setOnItemChildClickListener { _, view, position ->
            val item = adapter.getItem(position)
            if (view.id == R.Id.followButton) {
                // The follow action runs only inside the STANDARD user-status permission check.
                withUserStatusPermission(PermissionLevel.STANDARD) {
                    // A followed user needs confirmation before the toggle runs; any other status
                    // toggles at once.
                    if (FollowStatus.isFollowed(item.followStatus)) {
                        UnfollowDialog.showUnfollowConfirm(mActivity) { toggleFollow(item, position) }
                    } else {
                        toggleFollow(item, position)
                    }
                }
            }
        }
        adapter.setOnItemClickListener { _, _, position -> UserService.openUserPage(mActivity, adapter.getItem(position).userId) }
    }

    private fun toggleFollow(user: OtherUserInfoResponse, position: Int) {
        lifecycleScope.launch {
            val params = UserFollowParams().apply {
                source = FollowSource.follow_list.value
                followedId = user.userId
            }
            // A null result ends here, so the row and its status stay as they were.
            userViewModel.followUser(params, true) ?: return@launch
            // The new status is toggled from the row's current one and stored on the row object
            // itself. The row at the clicked position is redrawn and the status is reported with
            // the user's id.
            val status = FollowStatus.toggle(user.followStatus).value
            user.followStatus = status
            adapter.notifyItemChanged(position)
            FollowStatusReporter.reportFollowStatus(user.userId, status)
        }
    }

    /**
     * The first page loads when the fragment is first shown, not in initViews.
     */
    override fun onLazyLoad() {
        refreshData(true)
    }

    open fun refreshData(isRefresh: Boolean) {
        // The loading view appears only for a first-page request while the list is empty, so a
        // refresh keeps the current rows visible.
        if (isRefresh && adapter.data.isEmpty()) binding.loadingView.showLoading()
    }

    /**
     * Subclasses call this when a load fails to show the error state, whose retry reloads the
     * first page.
     */
    fun showLoadFailed() = binding.loadingView.showError()
}
