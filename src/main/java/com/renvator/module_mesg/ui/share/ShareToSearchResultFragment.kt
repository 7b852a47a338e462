/*
 * Lists user and group search results as share targets and passes a tapped entry back to the
 * hosting ShareToChatSelectorActivity. initViews builds the recycler and adapter, wires the click
 * callbacks and sets up the loading view. onInitData starts observing the view model's result
 * LiveData, and each state is applied to the adapter and loading view. search clears the list and
 * asks the view model to load targets for a keyword. A tapped user becomes a ConversationPod of
 * type 1 with scene USER, and a tapped group becomes type 2 with scene GROUP.
 */
package com.renvator.module_mesg.ui.share

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.applyResultState
import app.model.BasePageListUiState
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.services.ChatService
import com.renvator.module_mesg.R
import com.renvator.module_mesg.adapter.share.SearchResultAdapter
import com.renvator.module_mesg.adapter.share.ShareListItem
import com.renvator.module_mesg.data.viewmodel.share.ShareToSearchResultViewModel
import com.renvator.module_mesg.databinding.FragmentShareToSearchResultBinding
import com.renvator.module_mesg.widget.SearchResultItemDecoration

class ShareToSearchResultFragment: BaseFragment<ShareToSearchResultViewModel, FragmentShareToSearchResultBinding>() {

    /**
     * Assigned only in setupRecyclerView, so the click setters, search and handleSearchResult
     * throw UninitializedPropertyAccessException if they run before initViews.
     */
    private lateinit var searchResultAdapter: SearchResultAdapter
    private fun setupRecyclerView() {
        searchResultAdapter = SearchResultAdapter()
        binding.refreshLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.recyclerView.adapter = searchResultAdapter
        binding.refreshLayout.recyclerView.addItemDecoration(SearchResultItemDecoration.create(requireContext()))
    }


    /**
     * Replaces any group click handler set earlier on the adapter.
     */
    fun setOnGroupClick() {
        searchResultAdapter.onGroupChatClick = { shareToGroup(it) }
    }

    fun setOnUserClick() {
        searchResultAdapter.onUserClick = { shareToUser(it) }

    }

    /**
     * The host activity must be ShareToChatSelectorActivity or the cast throws. A missing userId
     * or userName becomes an empty string, so the selection is still passed on.
     */
    private fun shareToUser(mutualFollow: OtherUserInfoResponse) {
        (requireActivity() as ShareToChatSelectorActivity).onConversationSelected(
            ConversationPod(
                mutualFollow.userId ?: "",
                1,
                mutualFollow.userName ?: "",
                mutualFollow.avatar
            ),
            ChatService.ShareScene.USER
        )
    }

    /**
     * Mirrors shareToUser with type 2 and GROUP, which ShareMessageSender.openChat routes to group
     * detail.
     */
    private fun shareToGroup(groupChat: GroupChatInfo) {
        (requireActivity() as ShareToChatSelectorActivity).onConversationSelected(
            ConversationPod(
                groupChat.groupId ?: "",
                2,
                groupChat.groupName ?: "",
                groupChat.groupAvatar
            ),
            ChatService.ShareScene.GROUP
        )
    }

    /**
     * Refresh and load-more are off and only the empty state is enabled, so each search shows a
     * single page, offset 80 from the top.
     */
    private fun setupLoadingView() {
        binding.refreshLayout.refreshLayout.setEnableRefresh(false)
        binding.refreshLayout.refreshLayout.setEnableLoadMore(false)
        binding.refreshLayout.loadingView.apply {
            setTopOffset(80f)
            setEmptyText(getString(R.string.search_empty_text))
            setLoadingEnabled(false)
            setEmptyEnabled(true)
            setErrorEnabled(false)
        }
    }

    fun observeSearchResults() {
        // Bound to viewLifecycleOwner, so updates stop once the fragment's view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::handleSearchResult)
    }

    private fun handleSearchResult(state: BasePageListUiState<ShareListItem>?) {
        // A null state leaves the list unchanged.
        state ?: return
        searchResultAdapter.applyResultState(
            state,
            binding.refreshLayout.refreshLayout,
            binding.refreshLayout.loadingView
        )
    }

    /**
     * 统一管理回调设置
     */
    fun setupCallbacks() {
        setOnGroupClick()
        setOnUserClick()
    }

    /**
     * 搜索功能
     */
    fun search(keyword: String) {
        // Clears the previous keyword's results at once, so old items are not shown while the new
        // load runs.
        searchResultAdapter.setList(emptyList())
        viewModel.loadShareTargets(keyword)
    }

    override fun getLayoutId(): Int =  R.layout.fragment_share_to_search_result


    override fun onInitData() {
        super.onInitData()
        observeSearchResults()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        setupRecyclerView()
        setupCallbacks()
        setupLoadingView()

    }

}
