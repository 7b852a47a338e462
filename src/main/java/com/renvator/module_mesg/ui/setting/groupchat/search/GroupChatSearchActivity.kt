/*
 * Searches one group's chat messages by keyword and opens the group chat at a chosen result. The
 * activity reads the group from its intent, passes the group id to the view model, and turns every
 * text change into either a search or a reset. The view model answers through three LiveData
 * streams: the keyword stream feeds the adapter and the empty text, the results stream fills the
 * list only while a non-blank keyword is active, and the error stream stops the refresh or
 * load-more spinners. Tapping a result builds a group conversation, starts the chat at that
 * message, and closes this screen.
 */
package com.renvator.module_mesg.ui.setting.groupchat.search

import resources.R
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.model.ConversationType
import app.ext.RefreshState
import app.ext.applyResultState
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.util.Logger
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.response.GroupChatInfo
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.databinding.ActivityGroupChatSearchBinding
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.setting.groupchat.search.adapter.ChatSearchResultAdapter
import com.tencent.imsdk.v2.V2TIMMessage

class GroupChatSearchActivity : BaseActivity<GroupChatSearchViewModel, ActivityGroupChatSearchBinding>() {

    private lateinit var adapter: ChatSearchResultAdapter
    /**
     * Set once from the intent extra, then read by openChat to fill in the conversation it starts.
     */
    private var groupInfo: GroupChatInfo? = null

    override fun initData(savedInstanceState: Bundle?) {
        initToolBar(binding.toolbar)
        initImmersionBarOnly()

        // Runs first so the view model holds the group id before any listener can start a search;
        // finish() on a blank id does not return early, so the remaining setup still runs.
        loadGroupFromIntent()
        setupRecyclerView()
        setupLoadingView()
        setupListeners()
        setupObservers()
        observeViewModel(viewModel)
    }

    private fun setupLoadingView() {
        binding.listBinding.loadingView.apply {
            setMinimumHeight(80)
            // Read only once, at setup; later keywords update the empty text through
            // showEmptyMessage.
            val keyword = binding.searchEdit.text.toString()
            // A keyword such as abc becomes "abc" with quote marks, and a blank keyword becomes an
            // empty string.
            val searchText =
                if (keyword.isNotBlank()) {
                    "${'"'}$keyword${'"'}"
                } else {
                    ""
                }
            setEmptyText(getString(R.string.search_empty_keyword_hint, searchText))
            setShowEmptyImage(true)
            setShowErrorButton(false)
            setOnTryCallBack(object : LoadingView.OnTryCallBack {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    // Retry the current search only when the loading view reports an error
                    if (loadingState == LoadingView.LoadingState.ERROR) {
                        val currentKeyword = binding.searchEdit.text.toString()
                        if (currentKeyword.isNotBlank()) {
                            // A blank keyword is not retried, because an empty box means a reset,
                            // not a search.
                            viewModel.searchChatContent(currentKeyword)
                        }
                    }
                }
            })
        }
    }

    private fun setupRecyclerView() {
        adapter = ChatSearchResultAdapter()
        binding.listBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@GroupChatSearchActivity)
            adapter = this@GroupChatSearchActivity.adapter
        }
        adapter.configureLoadMore(true)
        // The adapter calls this when the list reaches its end, and the view model fetches the
        // next page of the current search.
        adapter.setLoadMoreAction {
            viewModel.loadMore()
        }

        adapter.setOnItemClickListener { _, _, position ->
            val message = adapter.getItem(position)
            openChat(message)
        }
    }

    private fun setupListeners() {
        binding.searchEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            // Runs on every keystroke; text of only spaces counts as blank, so it hides the clear
            // button and resets instead of searching.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val keyword = s?.toString().orEmpty()
                setClearButtonVisible(keyword.isNotBlank())
                if (keyword.isNotBlank()) {
                    viewModel.searchChatContent(keyword)
                } else {
                    viewModel.resetSearch()
                }
            }
        })
        binding.cancelText.setOnClickListener {
            // Clearing the text fires onTextChanged, which already calls resetSearch, so the reset
            // runs twice for one tap.
            binding.searchEdit.setText("")
            viewModel.resetSearch()
        }
    }

    private fun loadGroupFromIntent() {
        groupInfo = intent.getParcelableExtra(EXTRA_GROUP_DATA)
        val groupId = groupInfo?.groupId
        // Without a group id no search can be scoped, so the screen closes.
        if (!groupId.isNullOrBlank()) {
            viewModel.setGroupId(groupId)
        } else {
            Logger.errorTagged(TAG, "Group ID is empty")
            finish()
        }
    }

    private fun observeKeyword() {
        viewModel.keywordLiveData.observe(this) { keyword ->
            if (keyword != null) {
                adapter.setKeyword(keyword)
                // Keeps the empty-state text in step with the current keyword.
                showEmptyMessage(keyword)
            } else {
                // A null keyword stands for the reset state, in which both the loading view and
                // the list are hidden.
                binding.listBinding.loadingView.visibility = View.GONE
                binding.listBinding.recyclerView.visibility = View.GONE
            }
        }
    }

    private fun observeResults() {
        viewModel.resultsLiveData.observe(this) { uiState ->
            // Results are only shown while a non-blank keyword is active
            val keyword = viewModel.keywordLiveData.value
            if (!keyword.isNullOrBlank()) {
                binding.listBinding.loadingView.visibility = View.VISIBLE
                binding.listBinding.recyclerView.visibility = View.VISIBLE
            } else {
                // Results that arrive after a reset are dropped here, so they are never applied to
                // the adapter.
                return@observe
            }
            adapter.applyResultState(uiState, binding.listBinding.refreshLayout, binding.listBinding.loadingView)
        }
    }

    private fun observeLoadState() {
        viewModel.errorLiveData.observe(this) { state ->
            state ?: return@observe
            // A null state is ignored. A refresh error and a load-more error each call a different
            // method on the refresh layout, and both then fail the adapter's load-more.
            if (state.refreshType == RefreshState.Refresh) {
                // A refresh error ends the pull-to-refresh; the branch below ends the load-more
                // instead.
                binding.listBinding.refreshLayout.finishRefresh()
                adapter.loadMoreModule.loadMoreFail()
            } else {
                binding.listBinding.refreshLayout.finishLoadMore()
                adapter.loadMoreModule.loadMoreFail()
            }
        }
    }

    private fun setupObservers() {
        // Results and error observers are registered before the keyword observer.
        observeResults()
        observeLoadState()
        observeKeyword()
    }

    private fun openChat(message: V2TIMMessage) {
        // A missing group gives an empty id, so the id becomes "group_"; group 42 gives
        // "group_42".
        val groupId = groupInfo?.groupId.orEmpty()
        val conversationId = "group_${groupId}"
        val conversation = ConversationInfo(
            conversationId = conversationId,
            type = ConversationType.GROUP,
            showName = groupInfo?.groupName.orEmpty(),
            faceUrl = groupInfo?.groupAvatar.orEmpty(),
            lastMessage = null,
            groupId = groupId,
            memberCount = groupInfo?.memberCount ?: 0,
            ownerId = groupInfo?.ownerId
        )
        // Passing the message id asks the chat screen to open at that message.
        ChatActivity.start(this, conversation, message.msgID)
        // Closing the search makes Back from the chat skip this screen.
        finish()
    }

    private fun setClearButtonVisible(visible: Boolean) {
        binding.cancelText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showEmptyMessage(keyword: String) {
        val searchText =
            if (keyword.isNotBlank()) {
                "${'"'}$keyword${'"'}"
            } else {
                ""
            }
        val text = getString(R.string.search_empty_keyword_hint, searchText)
        binding.listBinding.loadingView.setEmptyText(text)
    }

    companion object {
        const val TAG = "GroupChatSearchActivity"
        /**
         * Key under which callers must put the group as a Parcelable for loadGroupFromIntent.
         */
        const val EXTRA_GROUP_DATA = "extra_group_data"
    }
}
