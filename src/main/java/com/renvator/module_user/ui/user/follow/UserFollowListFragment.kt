/*
 * Shows a paged, searchable list of the users that a given user follows, with two tabs, a sort
 * toggle and a follow/unfollow button on each row. Every load goes through loadFollowList, which
 * asks CoreUserViewModel for a page built from the current cursor, keyword, sort order, target
 * user and list type. Results come back through the two LiveData observers, which feed the
 * adapter, store the next cursor and refresh the title count. Errors reported through
 * onLoadStatusChanged swap an empty list for an empty-state message. Follow toggles go through
 * UserViewModel and update the row in place.
 */
package com.renvator.module_user.ui.user.follow

import com.renvator.library_basics.ext.setAllGone
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.KeyboardUtils
import com.talvirel.module_core.user.adapter.UserListAdapter
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.talvirel.module_user.databinding.FragmentUserFollowListBinding
import com.renvator.library_basics.ext.addAfterTextChanged
import com.renvator.library_basics.ext.setGone
import com.renvator.library_basics.net.LoadStatus
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.FollowStatusReporter
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.UserService
import com.renvator.module_common.util.NetworkUtils
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_common.widget.recyclerview.BaseCustomItemDecoration
import res.ResourceIds
import com.renvator.module_common.util.ToastUtil
import dialog.UnfollowDialog
import app.event.UserFollowEvent
import follow.FollowStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.ext.RefreshState
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.view.ext.hasText
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.module_common.data.response.UserFollowPageDTO
import app.resources4.R
import source.FollowSource

class UserFollowListFragment : BaseFragment<CoreUserViewModel,FragmentUserFollowListBinding>() {
    /**
     * Read from the fragment arguments in initViews, so the empty text, the title and each request
     * depend on initViews having run first.
     */
    private var targetUserId: String? = null
    private var searchKeyword: String?=null
    /**
     * Holds the most recent load coroutine so that a refresh can cancel a pending load before it
     * starts a new one.
     */
    private var searchJob: Job?=null
    /**
     * Starts at -1 so the first selectTab(0) call passes the same-tab guard and triggers the
     * initial load.
     */
    private var currentTab: Int = -1
    /**
     * Next-page token taken from each result state; a refresh resets it to null so the request
     * starts from the first page.
     */
    private var pageCursor: String? = ""
    /**
     * Sent as the order flag of each page request and flipped by toggleSortOrder.
     */
    private var newestFirst = true
    /**
     * Set only by selectTab: tab 0 sends "0" and tab 1 sends "1".
     */
    private var followListType = "0"
    private val userViewModel by viewModels<UserViewModel>()
    private val listAdapter by lazy { createListAdapter() }
    /**
     * Recomputed on each read, so it follows whichever user targetUserId names at that moment.
     */
    private val emptyText
        get() =
            if (UserManager.isCurrentUser(targetUserId)) "\u4f60\u6682\u65f6\u8fd8\u6ca1\u5173\u6ce8\u7684\u7528\u6237\u54e6\uff5e"
            else "Ta\u6682\u65f6\u8fd8\u6ca1\u5173\u6ce8\u7684\u7528\u6237\u54e6\uff5e"
    companion object {
        /**
         * The argument key must match the one read back in initViews, or targetUserId stays null.
         */
        fun newInstance(targetUserId:String?): Fragment
            = UserFollowListFragment().apply {
                arguments = Bundle().apply {
                    putString("cru_user_id", targetUserId)
                }
            }
    }

    /**
     * Observers are registered before selectTab(0), because that call starts the first request.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.let {
            targetUserId = it.getString("cru_user_id")
        }
        // The content layout is hidden when targetUserId names someone other than the signed-in
        // user.
        if(targetUserId.hasText() && !UserManager.isCurrentUser(targetUserId)){
            setAllGone(binding.contentLayout)
        }
        observeViewModel(userViewModel)
        bindViewModelObservers()
        setupViews()
        updateTitle()
        selectTab(0)
    }

    private fun bindViewModelObservers() {
        // Each result is handed to the adapter together with the refresh layout and loading view,
        // and its page token is stored for the next load-more. Only a refresh updates the title
        // count, and a missing extra shows as "0".
        viewModel.userStateLiveData.observe(this) { state ->
            listAdapter.applyResultState(state, binding.refreshRecycler.refreshLayout, binding.refreshRecycler.loadingView)
            pageCursor = state.pageToken
            if(state.refreshType == RefreshState.Refresh){
                updateTitle(state.extra?.toString()?:"0")
            }
        }
        // Stops whichever spinner matches the refresh type and always completes the adapter's
        // load-more, so neither indicator stays stuck.
        viewModel.fallbackStateLiveData.observe(this) { state ->
            state?.let {
                if (it.refreshType == RefreshState.Refresh) {
                    binding.refreshRecycler.refreshLayout.finishRefresh()
                    listAdapter.loadMoreModule.loadMoreComplete()
                } else {
                    binding.refreshRecycler.refreshLayout.finishLoadMore()
                    listAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    private fun setupViews() {
        binding.refreshRecycler.apply {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = RecyclerView.VERTICAL
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = listAdapter
            // Without an item animator, notifyItemChanged after a follow toggle redraws the row
            // without a change animation.
            recyclerView.itemAnimator = null
            recyclerView.addItemDecoration(BaseCustomItemDecoration.createDividerWithOffsets())
            loadingView.apply {
                showLoadingState(LoadingView.LoadingState.EMPTY, customTitle = emptyText, showIcon = true, showButton = false, showRetry = false)
                setOnTryCallBack(object : LoadingView.LoadingStateListener {
                    override fun onTry(loadingState: LoadingView.LoadingState) {
                        // Retry reloads from the first page, but only from the ERROR state and
                        // while the host activity is still alive.
                        if (!mActivity.isFinishing && (loadingState === LoadingView.LoadingState.ERROR)) {
                            loadFollowList(true)
                        }
                    }
                })
            }
            loadingView.setLoadState(LoadingView.LoadingState.LOADING)
            refreshLayout.apply {
                setEnableRefresh(true)
                // The refresh layout only handles pull-to-refresh; paging is driven by the
                // adapter's load-more module set up below.
                setEnableLoadMore(false)
                setEnableAutoLoadMore(false)
                bindRefresh {
                    loadFollowList()
                }
            }
            //initial load more
            listAdapter.apply {
                configureLoadMore(true)
                setLoadMoreAction {loadFollowList(false) }
                addChildClickViewIds(R.Id.followButton)
                // The follow button sits behind the user-status permission check. A row already
                // followed or mutually followed asks for confirmation first, and any other status
                // toggles at once.
                setOnItemChildClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as OtherUserInfoResponse
                    val id = view.id
                    if (id == R.Id.followButton) {
                        withUserStatusPermission(PermissionLevel.STANDARD) {
                            if(item.followStatus == FollowStatus.followed.value || item.followStatus == FollowStatus.followEachOther.value){
                                UnfollowDialog.showUnfollowConfirm(mActivity){
                                    toggleUserFollow(item,position)
                                }
                            }else {
                                toggleUserFollow(item,position)
                            }
                        }
                    }
                }
                setOnItemClickListener { adapter, view, position ->
                    val item = adapter.getItem(position) as OtherUserInfoResponse
                    UserService.openUserPage(mActivity, item.userId)
                }
            }
        }
        binding.editText.let {
            // Fires only when a search was active and the box has just become empty; it then
            // clears the keyword and reloads the full list, so ordinary typing never triggers a
            // load.
            it.addAfterTextChanged { content ->
                if (!TextUtils.isEmpty(searchKeyword) && TextUtils.isEmpty(content)) {
                    searchKeyword = null
                    loadFollowList()
                }
            }
            // The search runs on key-up of Enter, and the event is consumed so the key is not
            // handled again.
            it.setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_UP) {
                    doSearch()
                    return@setOnKeyListener true
                }
                return@setOnKeyListener false
            }
            it.setOnEditorActionListener { _,actionId, _ ->
                // 3 is the IME search action
                if(actionId == 3){
                    doSearch()
                    return@setOnEditorActionListener true
                }else{
                    return@setOnEditorActionListener false
                }
            }
        }
        binding.secondTextView.setOnClickListener {
            toggleSortOrder()
        }
        binding.firstCheckedText.setOnClickListener {
            selectTab(0)
        }
        binding.secondCheckedText.setOnClickListener {
            selectTab(1)
        }
    }

    /**
     * The label is chosen from the value before the flip, then the order is inverted and the list
     * reloads from the first page.
     */
    fun toggleSortOrder() {
        if(newestFirst){
            binding.secondTextView.text = "\u6700\u8fd1\u5173\u6ce8"
        }else{
            binding.secondTextView.text = "\u6700\u65e9\u5173\u6ce8"
        }
        newestFirst = !newestFirst
        loadFollowList()
    }

    /**
     * A null result from followUser ends the coroutine with the row unchanged. Otherwise the local
     * status is toggled, only that row is redrawn, and the new status is reported for other
     * listeners.
     */
    private fun toggleUserFollow(user: OtherUserInfoResponse,position: Int) {
        lifecycleScope.launch {
            val params = UserFollowParams().apply {
                source = FollowSource.follow_list.value
                followedId = user.userId
            }
            val result = userViewModel.followUser(params, true) ?: return@launch
            val status = FollowStatus.toggle(user.followStatus)
            user.followStatus = status.value
            listAdapter.notifyItemChanged(position)
            FollowStatusReporter.reportFollowStatus(user.userId,status.value)
        }
    }

    /**
     * Blank or whitespace-only input is ignored, so the active keyword stays as it was.
     */
    private fun doSearch() {
        val text = binding.editText.text.toString().trim()
        if (text.isEmpty()) return
        searchKeyword = text
        KeyboardUtils.hideSoftInput(binding.editText)
        loadFollowList()
    }

    /**
     * With refresh, any running load is cancelled and the cursor is cleared before the request.
     * Load-more keeps both the cursor and the running job, and the new job replaces searchJob
     * either way.
     */
    private fun loadFollowList(refresh:Boolean = true){
        if(refresh){
            searchJob?.cancel()
        }
        searchJob = lifecycleScope.launch {
            if (refresh){
                pageCursor = null
            }
            viewModel.featUserFollow(UserFollowPageDTO(pageToken = pageCursor, keyword = searchKeyword, order = newestFirst, queryUserId = targetUserId, userType = followListType), refresh)
        }
    }



    @SuppressLint("SetTextI18n")
    private fun updateTitle(followCount:String?=null) {
        val tab0Text = if(UserManager.isCurrentUser(targetUserId)) "\u6211\u7684\u5173\u6ce8" else "\u4ed6\u7684\u5173\u6ce8"
        if(TextUtils.isEmpty(followCount)){
            binding.firstTextView.text = tab0Text
            return
        }
        binding.firstTextView.text = tab0Text+"($followCount)"
    }

    /**
     * Clicking the tab that is already selected does nothing, which avoids a duplicate reload.
     */
    private fun selectTab(tab: Int) {
        if (currentTab == tab) return
        currentTab = tab
        if(tab== 0){
            followListType = "0"
            binding.firstCheckedText.isChecked = true
            binding.secondCheckedText.isChecked = false
        }else{
            followListType = "1"
            binding.firstCheckedText.isChecked = false
            binding.secondCheckedText.isChecked = true
        }
        loadFollowList()
    }

    private fun createListAdapter(): UserListAdapter {
        return UserListAdapter()
    }

    /**
     * Completes any pending load-more, then sets the loading view's text (null becomes empty) and
     * its state.
     */
    private fun showLoadingState(state: LoadingView.LoadingState = LoadingView.LoadingState.ERROR, customTitle: String? = null, customSubtitle: String? = null, customButtonText: String? = null, showIcon: Boolean? = false, showButton: Boolean? = false, showRetry: Boolean? = false) {
        listAdapter.loadMoreModule.loadMoreComplete()
        binding.refreshRecycler.loadingView.apply {
            setEmptyText(customTitle.orEmpty())
            setLoadState(state)
        }
    }

    /**
     * Reacts only to the follow-list request. A no-data code shows the empty message, but only
     * when the adapter holds no rows. Any other error on an empty list shows a network-unavailable
     * string when offline, otherwise the server message, and logs the error message. Rows already
     * shown are left untouched.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        if (loadStatus.requestCode == "/app/v1/user/follow/my-follow") {
            if (isNoDataCode(loadStatus.errorCode)) {
                if (listAdapter.data.isEmpty()) {
                    showLoadingState(LoadingView.LoadingState.EMPTY, customTitle = emptyText, showIcon = true, showButton = false, showRetry = false)
                    return
                }
            } else {
                if (listAdapter.data.isEmpty()) {
                    val message = if (!NetworkUtils.isNetworkAvailable(mActivity)) {
                        getString(ResourceIds.string.network_unavailable)
                    } else {
                        loadStatus.message
                    }
                    ToastUtil.logString(loadStatus.errorMessage)
                    showLoadingState(LoadingView.LoadingState.EMPTY, customTitle = message, showIcon = true, showButton = false, showRetry = false)
                }
            }
        }
    }

    /**
     * Cancels an unfinished load so it cannot post results after the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        searchJob?.cancel()
    }


    /**
     * Delivered on the main thread, so the adapter can update the matching user's follow status
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        listAdapter.updateFollowStatus(userFollowEvent.cruUserId,userFollowEvent.followStatus)
    }
}
