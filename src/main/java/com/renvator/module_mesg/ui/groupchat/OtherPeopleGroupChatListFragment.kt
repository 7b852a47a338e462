/*
 * Shows another user's group chats in a paged list. Once that list has no more pages, it adds a
 * section of recommended groups below it. One ConcatAdapter stacks the user's groups, a title row,
 * the recommendations and a footer row. Page results flow from the view model's listStateLiveData
 * into the adapter and the cursor field. List requests are launched through currentJob, which is
 * cancelled before each new launch. Recommendations arrive separately through
 * recommendedGroupsLiveData and rebuild the lower three adapters. Opening or joining any group is
 * handed to withUserStatusPermission at FULL level.
 */
package com.renvator.module_mesg.ui.groupchat

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.business.user_permission.template.PermissionLevel
import com.renvator.module_common.business.user_permission.template.withUserStatusPermission
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.R
import com.renvator.module_mesg.adapter.OtherPeopleGroupChatAdapter
import com.renvator.module_mesg.adapter.groupchat.otherpeople.RecommendFooterAdapter
import com.renvator.module_mesg.adapter.groupchat.otherpeople.RecommendGroupChatAdapter
import com.renvator.module_mesg.adapter.groupchat.otherpeople.RecommendTitleAdapter
import com.renvator.module_mesg.data.viewmodel.OtherPeopleGroupChatListViewModel
import com.renvator.module_mesg.databinding.FragmentOtherPeopleGroupChatListBinding
import com.renvator.module_mesg.util.GroupChatHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class OtherPeopleGroupChatListFragment : BaseFragment<OtherPeopleGroupChatListViewModel, FragmentOtherPeopleGroupChatListBinding>() {

    val groupChatAdapter: OtherPeopleGroupChatAdapter by lazy {
        OtherPeopleGroupChatAdapter()
    }

    val titleAdapter: RecommendTitleAdapter by lazy {
        RecommendTitleAdapter()
    }

    val recommendAdapter: RecommendGroupChatAdapter by lazy {
        RecommendGroupChatAdapter()
    }

    val footerAdapter: RecommendFooterAdapter by lazy {
        RecommendFooterAdapter()
    }

    /**
     * The argument order fixes the on-screen order. updateBackToTopVisibility relies on
     * groupChatAdapter coming first, so that its itemCount is the position where the
     * recommendation section starts.
     */
    val concatAdapter: ConcatAdapter by lazy {
        ConcatAdapter(groupChatAdapter, titleAdapter, recommendAdapter, footerAdapter)
    }

    private var targetUserId: String? = null
    /**
     * This is the page token for the next load-more. refreshData sets it to null before each
     * first-page request, and every list result replaces it with that result's pageToken.
     */
    private var cursor: String? = ""
    /**
     * Holds the last launched list request, so that refreshData and loadMoreData can cancel it
     * before starting their own.
     */
    private var currentJob: Job? = null
    /**
     * Holds the recommended groups from recommendedGroupsLiveData, not the user's own groups. Both
     * updateAdapterData and the scroll check test whether it is empty.
     */
    private var groupChatList: List<GroupChatInfo> = emptyList()

    companion object {
        const val TARGET_USER_ID_KEY = "target_user_id"

        /**
         * 创建实例的工厂方法
         * @param targetUserId 目标用户ID
         */
        fun newInstance(targetUserId: String?): OtherPeopleGroupChatListFragment {
            // Passing the id through arguments lets initViews read it back after the system
            // recreates the fragment.
            val fragment = OtherPeopleGroupChatListFragment()
            val bundle = Bundle()
            bundle.putString(TARGET_USER_ID_KEY, targetUserId)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // This is null when the key is absent, and requests then send "" as the user id.
        targetUserId = arguments?.getString(TARGET_USER_ID_KEY)
        setupObservers()
        setupRecyclerView()
        // Puts the loading view into its empty state with a refresh button before the first result
        // arrives.
        showEmptyView()
        setupRefresh()
        setupAdapterClicks()
        refreshData()
    }

    private fun showEmptyView() {
        binding.refreshList.loadingView.run {
            setButtonText(getString(R.string.btn_refresh_content))
            setEmptyText("暂无群聊数据")
            setLoadState(LoadingView.LoadingState.EMPTY)
        }
    }

    private fun setupRecyclerView() {
        binding.refreshList.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = concatAdapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    handleScroll()
                }
            })
        }
    }

    private fun setupRefresh() {
        binding.refreshList.refreshLayout.apply {
            bindRefresh { refreshData(isShowLoading = false) }
            setLoadMoreAction { loadMoreData() }

            //配置加载更多
            groupChatAdapter.configureLoadMore()
        }
    }

    private fun setupObservers() {
        observeLoadState()
        observeGroupList()
    }

    private fun loadMoreData() {
        // This skips only when there is no cursor and a request is still running. It calls
        // finishLoadMore so the footer indicator stops. In any other case it cancels the running
        // job and asks for the page after the cursor.
        if (cursor == null && currentJob?.isActive == true) {
            binding.refreshList.refreshLayout.finishLoadMore()
            return
        }
        currentJob?.cancel()
        currentJob = lifecycleScope.launch {
            viewModel.loadMoreOtherPeopleGroupList(
                otherPeopleId = targetUserId ?: "",
                pageToken = cursor
            )
        }
    }

    private fun loadRecommendations() {
        viewModel.loadRecommendGroupChats()
    }

    private fun observeLoadState() {
        // The fragment is the lifecycle owner, so results are delivered only while it is started.
        viewModel.listStateLiveData.observe(this) { result ->
            if (result == null) {
                return@observe
            }

            // This is read before applyResultState, which updates the adapter and the refresh and
            // loading views from the same result.
            val hasMore = result.canLoadMore()
            groupChatAdapter.applyResultState(result, binding.refreshList.refreshLayout, binding.refreshList.loadingView)
            // 更新 cursor 用于下一页
            this.cursor = result.pageToken

            // Every result without further pages triggers a recommendation load. That includes a
            // refresh whose first page is also the last, so the section appears once the user's
            // own list is exhausted.
            if (!hasMore) {
                loadRecommendations()
            }
        }
    }

    private fun observeGroupList() {
        // Each emission replaces the stored list and rebuilds the title, recommendation and footer
        // adapters together.
        viewModel.recommendedGroupsLiveData.observe(this) { groups ->
            groupChatList = groups
            updateAdapterData()
        }
    }

    /**
     * The default shows the loading indicator. Pull-to-refresh and onResume pass false for a
     * silent reload.
     */
    private fun refreshData(isShowLoading: Boolean = true) {
        cursor = null
        // Cancelling the previous job means only one list request runs at a time. A refresh drops
        // a pending load-more, and a load-more is skipped while a refresh is pending.
        currentJob?.cancel()
        currentJob = lifecycleScope.launch {
            viewModel.loadOtherPeopleGroupList(
                targetUserId = targetUserId ?: "",
                pageToken = cursor,
                isRefresh = true,
                showLoading = isShowLoading
            )
        }
    }

    private fun setupAdapterClicks() {
        // 他人群聊列表交互
        groupChatAdapter.setEnterClickListener { groupChatInfo ->
            handleGroupChatClick(groupChatInfo)
        }

        groupChatAdapter.setJoinClickListener { groupChatInfo ->
            handleGroupChatJoin(groupChatInfo)
        }

        recommendAdapter.setOnEnterListener { groupChatInfo ->
            handleRecommendGroupClick(groupChatInfo)
        }

        recommendAdapter.setOnJoinListener { groupChatInfo ->
            handleRecommendJoin(groupChatInfo)
        }
    }

    /**
     * Title and footer each get a single Unit item, so each renders one row. With no
     * recommendations, all three lists are emptied, which hides the title and footer as well.
     */
    private fun updateAdapterData() {
        if (groupChatList.isNotEmpty()) {
            titleAdapter.setList(listOf(Unit))
            recommendAdapter.setList(groupChatList)
            footerAdapter.setList(listOf(Unit))
        } else {
            titleAdapter.setList(emptyList())
            recommendAdapter.setList(emptyList())
            footerAdapter.setList(emptyList())
        }
    }

    private fun handleScroll() {
        updateBackToTopVisibility()
    }

    private fun updateBackToTopVisibility() {
        val recyclerView = binding.refreshList.recyclerView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstItem = layoutManager.findFirstVisibleItemPosition()
        // For example, with 10 own groups at positions 0 to 9, the container becomes visible once
        // the first visible row is position 10, the title row. If no row is visible,
        // findFirstVisibleItemPosition returns RecyclerView.NO_POSITION (-1), which keeps the
        // container hidden.
        val hasReachedBottom =
            groupChatList.isNotEmpty() && firstItem >= groupChatAdapter.itemCount
        binding.contentContainer.visibility =
            if (hasReachedBottom) View.VISIBLE else View.GONE
    }

    private fun handleGroupChatClick(groupChatInfo: GroupChatInfo) {
        // All four click handlers hand their action to withUserStatusPermission with
        // PermissionLevel.FULL instead of calling GroupChatHelper directly.
        withUserStatusPermission(PermissionLevel.FULL) {
            GroupChatHelper.openGroupChat(requireContext(), groupChatInfo)
        }
    }

    private fun handleGroupChatJoin(groupChatInfo: GroupChatInfo) {
        withUserStatusPermission(PermissionLevel.FULL) {
            // orEmpty passes an empty string when groupId is null.
            GroupChatHelper.joinGroup(
                requireContext(), groupChatInfo.groupId.orEmpty()
            )
        }
    }

    private fun handleRecommendGroupClick(groupChatInfo: GroupChatInfo) {
        withUserStatusPermission(PermissionLevel.FULL) {
            GroupChatHelper.openGroupChat(requireContext(), groupChatInfo)
        }
    }

    private fun handleRecommendJoin(groupChatInfo: GroupChatInfo) {
        withUserStatusPermission(PermissionLevel.FULL) {
            GroupChatHelper.joinGroup(
                requireContext(), groupChatInfo.groupId.orEmpty()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume resets the cursor and reloads the first page without the loading indicator.
        // This cancels any request still in flight.
        refreshData(isShowLoading = false)
    }

}
