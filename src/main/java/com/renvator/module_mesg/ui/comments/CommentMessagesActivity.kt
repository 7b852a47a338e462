/*
 * Shows the comment and mention messages in a refreshable, paged list. Pages come from the view
 * model's loadCommentMessage, called with true on the first load and on pull-to-refresh, and with
 * false on load-more. On success the state fills the adapter and ends refresh and paging. On
 * failure the refresh spinner stops and paging is marked as failed.
 */
package com.renvator.module_mesg.ui.comments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ext.PageLoadState
import app.ext.applyResultState
import app.ext.bindRefresh
import app.ext.configureLoadMore
import app.ext.setLoadMoreAction
import com.renvator.module_common.base.BaseActivity
import com.renvator.module_common.data.viewmodel.UserViewModel
import com.renvator.module_mesg.adapter.CommentMessageAdapter
import com.renvator.module_mesg.data.viewmodel.NewCommentMessageViewModel
import com.renvator.module_mesg.databinding.ActivityCommentMessagesBinding
import com.renvator.module_mesg.ui.comments.controller.CommentMessageReplyController
import com.talvirel.module_core.post.data.viewmodel.CoreCommonViewModel
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.talvirel.module_core.user.data.viewmodel.CoreUserViewModel

/**
 * 评论与@消息列表：回复、点赞、打开帖子或评论由 CommentMessageReplyController 处理
 */
class CommentMessagesActivity : BaseActivity<NewCommentMessageViewModel, ActivityCommentMessagesBinding>() {

    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, CommentMessagesActivity::class.java))
    }

    private val adapter = CommentMessageAdapter()
    private val userViewModel: UserViewModel by viewModels()
    private val coreUserViewModel: CoreUserViewModel by viewModels()
    private val postViewModel: CorePostViewModel by viewModels()
    private val commonViewModel: CoreCommonViewModel by viewModels()

    override fun initData(savedInstanceState: Bundle?) {
        setStatusView(binding.toolBar)
        val list = binding.refreshRecycler
        list.recyclerView.layoutManager = LinearLayoutManager(this)
        list.recyclerView.adapter = adapter
        // The controller is built here and not kept in a field; it receives the adapter and the
        // four view models it acts on.
        CommentMessageReplyController(this, this, adapter, userViewModel, coreUserViewModel, postViewModel, commonViewModel)
        adapter.configureLoadMore()
        adapter.setLoadMoreAction { viewModel.loadCommentMessage(false) }
        list.refreshLayout.bindRefresh { viewModel.loadCommentMessage(true) }
        viewModel.liveData.observe(this) { state ->
            when (state.loadState) {
                PageLoadState.Success -> adapter.applyResultState(state, list.refreshLayout, list.loadingView)
                // Both the refresh spinner and the load-more footer are ended, whichever one
                // started the failed request.
                PageLoadState.Fail -> {
                    list.refreshLayout.finishRefresh()
                    adapter.loadMoreModule.loadMoreFail()
                }
                else -> Unit
            }
        }
        // Loads the first page as a refresh, the same call that pull-to-refresh makes.
        viewModel.loadCommentMessage(true)
    }
}
