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
import com.renvator.module_mesg.data.viewmodel.share.ShareToSearchResultViewModel
import com.renvator.module_mesg.databinding.FragmentShareToSearchResultBinding
import com.renvator.module_mesg.widget.SearchResultItemDecoration

/**
 * Lists search matches for picking a share target. It must be hosted by
 * ShareToChatSelectorActivity, because selecting an item casts the activity to that type.
 */
class ShareToSearchResultFragment: BaseFragment<ShareToSearchResultViewModel, FragmentShareToSearchResultBinding>() {

    private lateinit var searchResultAdapter: SearchResultAdapter
    private fun setupRecyclerView() {
        searchResultAdapter = SearchResultAdapter()
        binding.refreshLayout.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.refreshLayout.recyclerView.adapter = searchResultAdapter
        binding.refreshLayout.recyclerView.addItemDecoration(SearchResultItemDecoration.create(requireContext()))
    }


    fun setOnGroupClick() {
        searchResultAdapter.setOnGroupChatClick { shareToGroup(it)}
    }

    fun setOnUserClick() {
        searchResultAdapter.setOnUserClick { shareToUser(it)}

    }

    /**
     * Type 1 marks a private chat and 2 a group, and openChat relies on this. A missing id or name
     * becomes an empty string.
     */
    private fun shareToUser(mutualFollow: OtherUserInfoResponse) {
        (requireActivity() as ShareToChatSelectorActivity).onConversationSelected(
            ConversationPod(
                mutualFollow.getUserId() ?: "",
                1,
                mutualFollow.getUserName() ?: "",
                mutualFollow.getAvatar()
            ),
            ChatService.ShareScene.USER
        )
    }

    private fun shareToGroup(groupChat: GroupChatInfo) {
        (requireActivity() as ShareToChatSelectorActivity).onConversationSelected(
            ConversationPod(
                groupChat.getGroupId() ?: "",
                2,
                groupChat.getGroupName() ?: "",
                groupChat.getGroupAvatar()
            ),
            ChatService.ShareScene.GROUP
        )
    }

    private fun setupLoadingView() {
        binding.refreshLayout.refreshView.q0(false)
        binding.refreshLayout.refreshView.X(false)
        binding.refreshLayout.loadingView.apply {
            setTopOffset(80f)
            setEmptyText(getString(R.string.search_empty_text))
            setShowLoading(false)
            // Before any search, the empty text is shown rather than a spinner.
            setShowEmpty(true)
            setShowError(false)
        }
    }

    fun observeSearchResults() {
        viewModel.resultLiveData.observe(viewLifecycleOwner, ::handleSearchResult)
    }

    private fun handleSearchResult(state: BasePageListUiState<OtherUserInfoResponse>?) {
        // A null state is ignored.
        state ?: return
        searchResultAdapter.applyResultState(
            state,
            binding.refreshLayout.refreshView,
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
        // Old results are cleared first so they don't linger while the new keyword loads.
        searchResultAdapter.setList(emptyList())
        viewModel.loadShareTargets(keyword)
    }

    override fun getLayoutId(): Int =  R.layout.fragment_share_to_search_result


    override fun onInitData() {
        super.onInitData()
        observeSearchResults()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // The adapter is lateinit and must be created before callbacks are set on it; swapping
        // these throws on access.
        setupRecyclerView()
        setupCallbacks()
        setupLoadingView()

    }

}
