package com.renvator.module_user.ui.user.homepage.comment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.applyResultStateConcise
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import app.model.CommentVisibility
import com.renvator.module_common.base.BaseFragment
import com.renvator.module_common.data.viewmodel.UserHomeShareViewModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.databinding.BaseCommonRefreshConciseRecyclerviewBinding
import com.talvirel.module_core.post.adapter.UserPublishCommentListAdapter
import com.talvirel.module_core.post.proxy.UserPublishCommentActionProxy
import com.talvirel.module_core.user.data.response.UserPostRequestParam
import com.talvirel.module_core.user.data.viewmodel.CoreUserPostViewModel

/**
 * A profile tab's comment list (missing from the first commit): the user's comments (all or
 * public), the comments they liked or collected, or their anonymous comments, as the channel type
 * names; the rows' actions go through UserPublishCommentActionProxy.
 */
class UserPublishCommentListFragment : BaseFragment<CoreUserPostViewModel, BaseCommonRefreshConciseRecyclerviewBinding>() {
    private val homeShareViewModel: UserHomeShareViewModel by activityViewModels()
    private var channelType: String? = null
    private var userId: String? = null
    private var pageToken: String? = null
    private var keyword: String? = null
    // Only the user's own comments offer to change who sees them (取消公开 / 设为公开); the ones they liked or collected are others'.
    private val adapter by lazy {
        val own = UserManager.isCurrentUser(userId) && channelType.orEmpty().run { !startsWith("like") && !startsWith("favorites") }
        UserPublishCommentListAdapter(mActivity, own, own)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        keyword = arguments?.getString(KEYWORD_KEY)
        channelType = arguments?.getString(CHANNEL_TYPE_KEY)
        // The anonymous tab names no user: its lists are the signed-in user's.
        userId = arguments?.getString(USER_ID_KEY) ?: UserManager.getUserId()
        UserPublishCommentActionProxy(mActivity, lifecycleScope, viewModel, adapter).bindItemCallbacks()
        binding.recyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.recyclerView.adapter = adapter
        adapter.configureLoadMore(isEnableLoadMore = true)
        adapter.setLoadMoreAction { load(false) }
        binding.refreshLayout.bindRefresh { load(true) }
        viewModel.commentOwnerLiveData.observe(this) {
            binding.refreshLayout.finishRefresh()
            adapter.applyResultStateConcise(it, view = binding.loadingView)
            pageToken = it.pageToken
        }
        viewModel.commentOwnerErrorLiveData.observe(this) { binding.refreshLayout.finishRefresh() }
        // A search page lists what matches its text, then the text its host puts in the shared message.
        if (arguments?.getBoolean(SEARCHING_KEY) == true) homeShareViewModel.message.observe(this) { keyword = it; load(true) }
        homeShareViewModel.shareEvent.observe(this) { if (channelType?.startsWith(it.content ?: return@observe) == true) load(true) }
        load(true)
    }

    private fun load(refresh: Boolean) {
        if (refresh) pageToken = null
        val params = UserPostRequestParam(pageToken = pageToken, keyword = keyword, queryUserId = userId, type = "comment").apply {
            val type = channelType.orEmpty()
            when {
                type.startsWith("like") -> actionType = "like"
                type.startsWith("favorites") -> actionType = "collect"
                type.startsWith("anonymous") -> anonymityFlag = "1"
                type == CommentVisibility.Public.value -> anonymityFlag = "0"
            }
        }
        viewModel.itemCommentOwner(params, UserManager.isCurrentUser(userId), refresh)
    }

    companion object {
        private const val CHANNEL_TYPE_KEY = "channelType"
        private const val USER_ID_KEY = "cru_user_id"
        private const val SEARCHING_KEY = "searching"
        private const val KEYWORD_KEY = "keyword"

        fun newInstance(channelType: String?, userId: String? = null, searching: Boolean = false, keyword: String? = null) = UserPublishCommentListFragment().apply {
            arguments = bundleOf(CHANNEL_TYPE_KEY to channelType, USER_ID_KEY to userId, SEARCHING_KEY to (searching || keyword != null), KEYWORD_KEY to keyword)
        }
    }
}
