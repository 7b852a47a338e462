/*
 * Shows a paged list of the users who follow a given user, or the current user, split into two
 * tabs that send listType "0" or "1" to the view model. initViews reads the user id from the
 * arguments, wires the observers and listeners, then calls selectTab(0), which calls loadFans.
 * loadFans launches a coroutine that calls featUserFans with the stored cursor, and the
 * userStateLiveData observer pushes each result into the adapter, stores the next page token and
 * updates the title count on a refresh. Follow-button taps pass a permission check and, for
 * followed rows, a confirm dialog before userFollowAction toggles the row locally. Load failures
 * and EventBus follow events adjust the list afterwards.
 */
package com.renvator.module_user.ui.user.follow

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.event.UserFollowEvent
import app.ext.RefreshState
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.library_basics.ext.isNoDataCode
import com.renvator.module_common.data.response.UserFollowPageDTO
import com.renvator.module_common.util.ToastUtil
import res.ResourceIds
import app.resources4.R
import app.util.DensityUtils
import com.talvirel.module_core.user.adapter.UserListAdapter
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel
import com.talvirel.module_user.databinding.FragmentUserFollowListBinding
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
import dialog.UnfollowDialog
import source.FollowSource
import follow.FollowStatus
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserFansListFragment : BaseFragment<CoreUserViewModel, FragmentUserFollowListBinding>() {

    /**
     * Read from the "cru_user_id" argument and may be null. UserManager.isCurrentUser(userId)
     * picks the title, the empty hint and whether queryUserId is sent.
     */
    private var userId: String? = null
    /**
     * Holds the latest load coroutine. A refresh cancels the previous one first, while a load-more
     * only replaces the reference.
     */
    private var followJob: Job? = null
    /**
     * Starts at -1 so that the first selectTab(0) is not skipped by the equality guard in
     * selectTab.
     */
    private var currentTab = -1
    /**
     * Page token for the next request. A refresh resets it to "", and every userStateLiveData
     * result overwrites it with state.pageToken.
     */
    private var cursor: String? = ""
    /**
     * Sent as userType in UserFollowPageDTO and set only by selectTab.
     */
    private var listType = "0"

    private val adapter by lazy { createAdapter() }

    private val userViewModel by viewModels<UserViewModel>()

    private fun createAdapter(): UserListAdapter {
        return UserListAdapter()
    }

    companion object {

        /**
         * The id is stored under "cru_user_id", the same key initViews reads back, so the two
         * strings must stay equal.
         */
        fun createInstance(userId: String?): Fragment {
            val fragment = UserFansListFragment()
            val bundle = Bundle()
            bundle.putString("cru_user_id", userId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Chooses the "his" or "my" title by comparing userId with the current user and appends the
     * count in parentheses when it is non-empty. For the current user, "12" gives "我的粉丝(12)",
     * while null or "" leaves just "我的粉丝".
     */
    @SuppressLint("SetTextI18n")
    fun updateTitle(count: String? = null) {
        val baseTitle = if (!UserManager.isCurrentUser(userId)) {
            "他的粉丝"
        } else {
            "我的粉丝"
        }
        if (TextUtils.isEmpty(count)) {
            binding.firstTextView.text = baseTitle
        } else {
            binding.firstTextView.text = "$baseTitle($count)"
        }
    }

    /**
     * The same follow request is sent whichever state the row is in. Only a non-null result
     * toggles the row's followStatus from its current value, redraws that single position and
     * reports the new status. On a null result the row is left unchanged.
     */
    private fun userFollowAction(itemDTO: OtherUserInfoResponse, position: Int) {
        lifecycleScope.launch {
            val userFollowParams = UserFollowParams()
            userFollowParams.source = FollowSource.follow_list.value
            userFollowParams.followedId = itemDTO.userId
            val result = userViewModel.followUser(userFollowParams, true)
            if (result != null) {
                val status = FollowStatus.toggle(itemDTO.followStatus)
                itemDTO.followStatus = status.value
                adapter.notifyItemChanged(position)
                FollowStatusReporter.reportFollowStatus(itemDTO.userId, status.value)
            }
        }
    }

    /**
     * Ends any pending adapter load-more, then sets the loading view's text, with null becoming
     * "", and its state.
     */
    private fun showLoading(
        loadState: LoadingView.LoadingState = LoadingView.LoadingState.ERROR,
        textTitle: String? = null,
        textSubTitle: String? = null,
        buttonText: String? = null,
        isShowImage: Boolean? = false,
        isShowSubtext: Boolean? = false,
        isShowButton: Boolean? = false
    ) {
        adapter.loadMoreModule.loadMoreComplete()
        binding.refreshRecycler.loadingView.apply {
            setEmptyText(textTitle.orEmpty())
            setLoadState(loadState)
        }
    }

    private fun initListeners() {
        binding.apply {
            shapeLayout.setGone()
            secondTextView.setGone()

            // The cast requires contentLayout's parent to give it LinearLayout.LayoutParams. The
            // params are reassigned so that the 12dp top margin takes effect.
            val paramsContent = contentLayout.layoutParams as LinearLayout.LayoutParams
            paramsContent.topMargin = DensityUtils.dp2px(contentLayout.context, 12f)
            contentLayout.layoutParams = paramsContent

            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            refreshRecycler.recyclerView.layoutManager = layoutManager
            refreshRecycler.recyclerView.adapter = adapter
            // With no item animator, the notifyItemChanged from a follow toggle redraws the row
            // without a change animation.
            refreshRecycler.recyclerView.itemAnimator = null
            refreshRecycler.recyclerView.addItemDecoration(
                BaseCustomItemDecoration.createDividerWithOffsets()
            )
            showLoading(
                LoadingView.LoadingState.EMPTY,
                emptyHint(), null, null, true, false, false
            )
            // A retry only reloads when the view is in the ERROR state and the activity is not
            // finishing. Other states ignore the tap.
            refreshRecycler.loadingView.setOnTryCallBack(object :
                LoadingView.LoadingStateListener {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    if (!mActivity.isFinishing) {
                        when (loadingState) {
                            LoadingView.LoadingState.ERROR -> {
                                loadFans()
                            }
                            else -> {}
                        }
                    }
                }
            })
            refreshRecycler.loadingView.setLoadState(LoadingView.LoadingState.LOADING)
            // The refresh layout handles only pull-to-refresh, which reloads from the first page.
            // Paging is done by the adapter's load-more module, which calls loadFans(isRefresh =
            // false).
            refreshRecycler.refreshLayout.apply {
                setEnableRefresh(true)
                setEnableLoadMore(false)
                setEnableAutoLoadMore(false)
                bindRefresh {
                    loadFans()
                }
            }
            adapter.configureLoadMore(isEnableLoadMore = true)
            adapter.setLoadMoreAction {
                loadFans(isRefresh = false)
            }
            // The button id has to be registered for the child-click listener below to fire. The
            // listener still checks the id because other registered ids would reach it too.
            adapter.addChildClickViewIds(R.Id.followButton)
            adapter.setOnItemChildClickListener { _, view, position ->
                val itemDTO = adapter.getItem(position) as OtherUserInfoResponse
                if (view.id == R.Id.followButton) {
                    // Gated by the STANDARD permission level. Followed and mutually followed rows
                    // ask for confirmation, while any other status follows at once.
                    withUserStatusPermission(PermissionLevel.STANDARD) {
                        // Already following: ask for confirmation before unfollowing
                        if (itemDTO.followStatus == FollowStatus.followed.value || itemDTO.followStatus == FollowStatus.followEachOther.value) {
                            UnfollowDialog.showUnfollowConfirm(mActivity) {
                                userFollowAction(itemDTO, position)
                            }
                        } else {
                            userFollowAction(itemDTO, position)
                        }
                    }
                }
            }
            // Tapping a row opens that user's page via UserService.
            adapter.setOnItemClickListener { _, _, position ->
                val item = adapter.getItem(position) as OtherUserInfoResponse
                UserService.openUserPage(mActivity, item.userId)
            }
            firstCheckedText.setOnClickListener {
                selectTab(0)
            }
            secondCheckedText.setOnClickListener {
                selectTab(1)
            }
        }
    }

    private fun observeData() {

        // Every result, whether refresh or load-more, updates the adapter and views and replaces
        // the cursor. Only a refresh rewrites the title count, where a null extra shows as "0".
        viewModel.userStateLiveData.observe(this) { state ->
            binding.refreshRecycler.apply {
                adapter.applyResultState(
                    state,
                    refreshLayout,
                    loadingView,
                )
            }
            this@UserFansListFragment.cursor = state.pageToken
            if (state.refreshType == RefreshState.Refresh) {
                updateTitle(
                    count = state.extra?.toString() ?: "0"
                )
            }
        }

        // A null state is ignored. Otherwise the matching spinner is stopped and the adapter's
        // load-more is completed, so neither stays in its loading state.
        viewModel.fallbackStateLiveData.observe(this) { state ->
            state ?: return@observe
            when (state.refreshType) {
                RefreshState.Refresh -> {
                    binding.refreshRecycler.refreshLayout.finishRefresh()
                    adapter.loadMoreModule.loadMoreComplete()
                }

                else -> {
                    binding.refreshRecycler.refreshLayout.finishLoadMore()
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }

    }

    /**
     * A refresh cancels the running job and resets the cursor to "" before requesting, while a
     * load-more reuses the saved cursor. The current user's request omits queryUserId. For
     * example, refreshing tab 1 for another user sends pageToken "", queryUserId = userId and
     * userType "1".
     */
    private fun loadFans(isRefresh: Boolean = true) {
        if (isRefresh) {
            followJob?.cancel()
        }
        followJob = lifecycleScope.launch {
            if (UserManager.isCurrentUser(userId)) {
                if (isRefresh) {
                    cursor = ""
                }
                viewModel.featUserFans(UserFollowPageDTO(pageToken = cursor, userType = listType), isRefresh)
            } else {
                if (isRefresh) {
                    cursor = ""
                }
                viewModel.featUserFans(UserFollowPageDTO(pageToken = cursor, queryUserId = userId, userType = listType), isRefresh)
            }
        }
    }

    /**
     * userId must be set before the observers, the title and the first load, all of which depend
     * on it. initListeners runs before selectTab(0) so the list and refresh views are configured
     * when the first request starts.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.apply {
            userId = getString("cru_user_id")
        }
        observeViewModel(userViewModel)
        observeData()
        initListeners()
        updateTitle()
        selectTab(0)
    }

    /**
     * Tapping the tab that is already selected does nothing. Switching tabs updates listType and
     * the check marks, then reloads from the first page.
     */
    private fun selectTab(index: Int) {
        if (currentTab == index) return
        currentTab = index
        // Tab 0 sends listType "0" and checks firstCheckedText (个人). Tab 1 sends "1" and checks
        // secondCheckedText (企业), as on the follow page that shares the layout.
        if (index == 0) {
            listType = "0"
            binding.firstCheckedText.isChecked = true
            binding.secondCheckedText.isChecked = false
        } else {
            listType = "1"
            binding.firstCheckedText.isChecked = false
            binding.secondCheckedText.isChecked = true
        }
        loadFans(isRefresh = true)
    }

    /**
     * Reacts only to the my-fans request. A no-data code shows the empty hint, and any other error
     * shows a network-unavailable text when offline or else the server message. In both cases this
     * happens only when the list is empty, so rows that are already loaded stay visible.
     */
    override fun onLoadStatusChanged(loadStatus: LoadStatus) {
        super.onLoadStatusChanged(loadStatus)
        if (loadStatus.requestCode == "/app/v1/user/follow/my-fans") {
            if (isNoDataCode(loadStatus.errorCode)) {
                if (adapter.data.isEmpty()) {
                    showLoading(
                        LoadingView.LoadingState.EMPTY,
                        emptyHint(), null, null, true, false, false
                    )
                }
            } else {
                if (adapter.data.isEmpty()) {
                    val message =
                        if (!NetworkUtils.isNetworkAvailable(mActivity)) getString(ResourceIds.string.network_unavailable)
                        else loadStatus.message
                    ToastUtil.logString(loadStatus.errorMessage)
                    showLoading(
                        LoadingView.LoadingState.EMPTY,
                        message, null, null, true, false, false
                    )
                }
            }
        }
    }

    /**
     * Chooses between the "you" and "Ta" wording with the same current-user check that updateTitle
     * uses.
     */
    fun emptyHint(): String {
        return if (UserManager.isCurrentUser(userId)) "你暂时还没粉丝哦～" else "Ta暂时还没粉丝哦～"
    }

    /**
     * Cancels any load still in flight once the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        followJob?.cancel()
    }

    /**
     * Runs on the main thread for follow changes made elsewhere and passes cruUserId and its new
     * status to the adapter, so that matching rows stay in step.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHandlerUserFollowEvent(userFollowEvent: UserFollowEvent) {
        adapter.updateFollowStatus(userFollowEvent.cruUserId, userFollowEvent.followStatus)
    }

}
