/*
 * Runs a search over chat content for one conversation. It reads the conversation from the
 * launching intent, gives its id to the view model, and sends each trimmed edit of the search box
 * to the view model as either a new search or a reset. The view model's LiveData values flow back
 * into the result adapter and into the LoadingView, which switches between list, spinner, empty
 * and error states. Scrolling to the last row asks for more results, and tapping a row opens the
 * chat at that message.
 */
package com.renvator.module_mesg.ui.setting.privatechat.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resources.R
import app.util.Logger
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.widget.loading.LoadingView
import com.renvator.module_mesg.data.viewmodel.setting.privatechat.PrivateChatSearchViewModel
import com.renvator.module_mesg.databinding.ActivityPrivateChatSearchBinding
import com.renvator.module_mesg.ui.chat.ChatActivity
import com.renvator.module_mesg.ui.setting.privatechat.search.adapter.PrivateChatSearchResultAdapter
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * 聊天内容搜索页面
 * 支持实时搜索、关键词高亮、分页加载
 */
class PrivateChatSearchActivity : BaseActivity<PrivateChatSearchViewModel, ActivityPrivateChatSearchBinding>() {

    companion object {
        const val TAG = "PrivateChatSearchActivity"
        /**
         * Intent key under which the launcher must put a parcelable ConversationInfo. Without a
         * non-blank conversationId, the screen finishes.
         */
        const val EXTRA_CONVERSATION_INFO = "extra_conversation_info"
    }

    /**
     * Assigned in setupRecyclerView, so any use of it before that call throws.
     */
    private lateinit var adapter: PrivateChatSearchResultAdapter
    /**
     * Kept after startup so that a tapped result opens in the same conversation. While it is null,
     * openChat does nothing.
     */
    private var conversationInfo: ConversationInfo? = null

    override fun isAutoLoadEnabled(): Boolean = true


    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        initImmersionBarOnly()

        initConversationInfo()
        // setupRecyclerView runs before the observers are registered. The observer callbacks write
        // to adapter, and a LiveData that already holds a value delivers it as soon as it is
        // observed.
        setupRecyclerView()
        setupLoadingView()
        setupSearchInput()
        // The no-argument call registers this class's own observers. The next line is a separate
        // overload that takes the view model.
        observeViewModel()
        observeViewModel(viewModel)
    }

    /**
     * 获取会话信息
     */
    private fun initConversationInfo() {
        // Suppressed because the untyped getParcelableExtra is deprecated, and the class-typed
        // overload exists only from API 33.
        @Suppress("DEPRECATION")
        conversationInfo = intent.getParcelableExtra(EXTRA_CONVERSATION_INFO)

        val conversationId = conversationInfo?.conversationId
        // isNullOrBlank covers both a missing extra, which leaves conversationInfo null, and an
        // empty or whitespace-only id.
        if (conversationId.isNullOrBlank()) {
            Logger.errorTagged(TAG, "会话ID为空，无法进行搜索")
            finish()
            return
        }

        viewModel.setConversationId(conversationId)
    }

    /**
     * 监听ViewModel数据变化
     */
    private fun observeViewModel() {
        viewModel.searchResults.observe(this) { messages ->
            adapter.setList(messages)
        }
        // While loading, the LoadingView takes the list's place. When loading ends, the list is
        // shown again and the LoadingView is hidden.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                binding.refreshLayout.loadingView.visibility = View.VISIBLE
                binding.refreshLayout.recyclerView.visibility = View.GONE
            } else {
                binding.refreshLayout.loadingView.visibility = View.GONE
                binding.refreshLayout.recyclerView.visibility = View.VISIBLE
            }
        }
        // Only true is acted on. False leaves the current load state unchanged.
        viewModel.isEmpty.observe(this) { isEmpty ->
            if (isEmpty) {
                binding.refreshLayout.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
            }
        }
        // Only these two codes change the view, and any other message is ignored.
        viewModel.errorMessage.observe(this) { errorMessage ->
            when (errorMessage) {
                "search_input_empty" -> {
                    binding.refreshLayout.loadingView.setLoadState(LoadingView.LoadingState.EMPTY)
                }
                "search_failed" -> {
                    binding.refreshLayout.loadingView.setLoadState(LoadingView.LoadingState.ERROR)
                }
            }
        }
        // A null keyword is skipped. Otherwise the adapter receives it for highlighting and the
        // empty hint is rebuilt. For example, the keyword abc goes into the format string wrapped
        // in double quotes, while a blank keyword becomes an empty string.
        viewModel.keyword.observe(this) { keyword ->
            if (keyword != null) {
                adapter.setKeyword(keyword)
                val highlightedKeyword = if (keyword.isNotBlank()) {
                    "\"${keyword}\""
                } else {
                    ""
                }
                binding.refreshLayout.loadingView.setEmptyText(
                    getString(R.string.search_empty_keyword_hint, highlightedKeyword)
                )
            }
        }
    }

    private fun setupLoadingView() {
        binding.refreshLayout.loadingView.apply {

            // At setup the box is normally empty, so the hint usually starts with no keyword. The
            // keyword observer rewrites it later.
            val currentKeyword = binding.searchInput.text.toString()
            val highlightedKeyword = if (currentKeyword.isNotBlank()) {
                "\"${currentKeyword}\""
            } else {
                ""
            }
            setEmptyText(getString(R.string.search_empty_keyword_hint, highlightedKeyword))

            setShowErrorButton(true)
            setShowEmptyImage(false)


            setOnTryCallBack(object : LoadingView.LoadingStateListener {
                override fun onTry(loadingState: LoadingView.LoadingState) {
                    // Retry acts only from the error state and re-runs the search with the current
                    // box text. A blank box triggers nothing.
                    if (loadingState == LoadingView.LoadingState.ERROR) {
                        val keyword = binding.searchInput.text.toString()
                        if (keyword.isNotBlank()) {
                            viewModel.searchChatContent(keyword)
                        }
                    }
                }
            })

            // Starts in FINISH rather than in a loading, empty or error state, and stays there
            // until the first search changes it.
            setLoadState(com.renvator.module_common.widget.loading.LoadingView.LoadingState.FINISH)
        }
    }

    /**
     * 创建RecyclerView
     */
    private fun setupRecyclerView() {
        adapter = PrivateChatSearchResultAdapter()

        binding.refreshLayout.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@PrivateChatSearchActivity)
            adapter = this@PrivateChatSearchActivity.adapter
        }
        // 点击搜索结果，跳转聊天页
        adapter.setOnItemClickListener { _, _, position ->
            openChat(adapter.getItem(position))
        }
        // 监听滚动到底部，加载更多
        binding.refreshLayout.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Example: with 20 items and last visible position 19, the check 19 >= 19 holds
                // and loadMore is called. The listener keeps no flag of its own, so each scroll
                // event at the end calls loadMore again.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
                val totalItemCount = layoutManager.itemCount

                // 滚动到最后一项时加载更多
                if (lastVisibleItem >= totalItemCount - 1) {
                    viewModel.loadMore()
                }
            }
        })
    }

    /**
     * 设置搜索输入框
     */
    private fun setupSearchInput() {
        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // The text is trimmed, so "  hi " searches for hi, and a whitespace-only box
                // resets the view model instead of searching. Every edit starts a new search call,
                // with no delay between keystrokes.
                val keyword = s?.toString()?.trim() ?: ""
                if (keyword.isBlank()) {
                    viewModel.reset()
                } else {
                    viewModel.searchChatContent(keyword)
                }
            }
        })
    }

    /**
     * 跳转到聊天页并定位消息
     */
    private fun openChat(message: V2TIMMessage) {
        // Passes the tapped message's msgID, together with the conversation, to
        // ChatActivity.start.
        conversationInfo?.let { info ->
            ChatActivity.start(this, info, message.msgID)
        }
    }
}
