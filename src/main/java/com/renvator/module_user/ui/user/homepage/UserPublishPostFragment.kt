/*
 * Builds a UserPostRequestParam from the channel type, the user id, the keyword and the current
 * page token, and passes it to CoreUserPostViewModel.itemOwner. Results come back through
 * itemOwnerLiveData, which updates the adapter and stores the next token. A load starts at view
 * creation, on pull-down, on the adapter's load-more and on a matching share event. On search
 * pages it also starts on each new message from the activity-scoped UserHomeShareViewModel. Row
 * actions are wired by the delegated PostItemHandler through bindAdapter.
 */
package com.renvator.module_user.ui.user.homepage

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_common.manager.UserManager
import com.talvirel.module_core.databinding.LayoutPostListRefreshBinding
import com.talvirel.module_core.post.adapter.CorePostItemListAdapter
import com.talvirel.module_core.post.adapter.IPostItemAH
import com.talvirel.module_core.post.adapter.PostCardStyle
import com.talvirel.module_core.post.adapter.PostItemHandler
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.talvirel.module_core.user.data.viewmodel.CoreUserPostViewModel

/**
 * A profile tab's post list (missing from the first commit): the user's posts, or the posts they
 * liked or collected, or their anonymous posts, as the channel type names; a share event of the
 * same channel type reloads it.
 */
class UserPublishPostFragment : BaseFragment<CoreUserPostViewModel, LayoutPostListRefreshBinding>(), IPostItemAH by PostItemHandler() {
    /**
     * Square-style cards, created on first use in initViews.
     */
    private val adapter by lazy { CorePostItemListAdapter(mActivity, PostCardStyle.SQUARE) }
    private val homeShareViewModel: UserHomeShareViewModel by activityViewModels()
    private val userViewModel by viewModels<UserViewModel>()
    private var channelType: String? = null
    private var userId: String? = null
    /**
     * Null asks for the first page; each observed result replaces it.
     */
    private var pageToken: String? = null
    private var keyword: String? = null

    override fun initViews(savedInstanceState: Bundle?) {
        keyword = arguments?.getString(KEYWORD_KEY)
        channelType = arguments?.getString(CHANNEL_TYPE_KEY)
        // The anonymous tab names no user: its lists are the signed-in user's.
        userId = arguments?.getString(USER_ID_KEY) ?: UserManager.getUserId()
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        adapter.configureLoadMore(isEnableLoadMore = true)
        adapter.setLoadMoreAction { load(false) }
        // bindAdapter comes from the IPostItemAH delegate and gets both view models and the
        // adapter.
        bindAdapter(mActivity, viewModel, userViewModel, adapter, this)
        binding.refreshLayout.bindRefresh { load(true) }
        viewModel.itemOwnerLiveData.observe(this) {
            // The refresh is finished on both success and error, so the spinner stops either way.
            binding.refreshLayout.finishRefresh()
            adapter.applyResultState(it, view = binding.loadingView)
            pageToken = it.pageToken
        }
        viewModel.itemOwnerErrorLiveData.observe(this) { binding.refreshLayout.finishRefresh() }
        // A search page lists what matches its text, then the text its host puts in the shared message.
        if (arguments?.getBoolean(SEARCHING_KEY) == true) homeShareViewModel.message.observe(this) { keyword = it; load(true) }
        // Reloads when the event's content is a prefix of this tab's channel type; for example,
        // content "like" reloads a tab whose type starts with "like". Null content is ignored.
        homeShareViewModel.shareEvent.observe(this) { if (channelType?.startsWith(it.content ?: return@observe) == true) load(true) }
        load(true)
    }

    private fun load(refresh: Boolean) {
        // A refresh clears the token, so the request asks for the first page.
        if (refresh) pageToken = null
        val params = UserPostRequestParam(pageToken = pageToken, keyword = keyword, queryUserId = userId).apply {
            val type = channelType.orEmpty()
            // The first matching prefix wins; any other channel type leaves both actionType and
            // anonymityFlag unset.
            when {
                type.startsWith("like") -> actionType = "like"
                type.startsWith("favorites") -> actionType = "collect"
                type.startsWith("anonymous") -> anonymityFlag = "1"
            }
        }
        // The second argument tells the view model whether the list belongs to the signed-in user.
        viewModel.itemOwner(params, UserManager.isCurrentUser(userId), refresh)
    }

    companion object {
        private const val CHANNEL_TYPE_KEY = "channelType"
        private const val USER_ID_KEY = "cru_user_id"
        private const val SEARCHING_KEY = "searching"
        private const val KEYWORD_KEY = "keyword"

        fun newInstance(channelType: String?, userId: String? = null, searching: Boolean = false, keyword: String? = null) = UserPublishPostFragment().apply {
            // Giving a keyword also turns on search mode, so the fragment then follows the shared
            // message too.
            arguments = bundleOf(CHANNEL_TYPE_KEY to channelType, USER_ID_KEY to userId, SEARCHING_KEY to (searching || keyword != null), KEYWORD_KEY to keyword)
        }
    }
}
