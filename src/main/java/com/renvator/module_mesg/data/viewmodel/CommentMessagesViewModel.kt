/*
 * Loads pages of comment-and-mention messages from MessageRepository into CommentMessagesState,
 * starting once on creation. refresh restarts from the first page, and loadMore continues from the
 * stored pageToken. Both go through loadCommentMessages, whose reducer writes the Async result,
 * the loading flag, hasMore and the next token back into state.
 */
package com.renvator.module_mesg.data.viewmodel

import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.Loading
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_common.mvi.Success
import com.renvator.module_mesg.data.repository.MessageRepository
import com.renvator.module_mesg.model.request.MessageQueryRequest
import com.renvator.module_mesg.model.response.comments.CommentMessagesData

/**
 * 评论消息列表ViewModel
 * 使用 MviViewModel 进行状态管理
 */
class CommentMessagesViewModel : MviViewModel<CommentMessagesState>(CommentMessagesState()) {
    
    /**
     * 加载评论消息列表
     */
    fun loadCommentMessages(fromStart: Boolean = false) {
        val currentState = currentState
        // isLoading is set by the reducer below from whether the Async is Loading, so a call made
        // while a request is in flight is dropped, not queued.
        if (currentState.isLoading) return // 防止重复加载
        
        // A refresh sends no cursor. Otherwise the token saved from the last successful page is
        // reused.
        val pageTokenToUse = if (fromStart) null else currentState.pageToken
        
        suspend {
                // 不指定lastSessionType，使用其默认值
                val request = MessageQueryRequest(
                    pageSize = 20,
                    pageToken = pageTokenToUse,
                    messageCategory = listOf("COMMENT_AND_MENTION"), // COMMENT_AND_MENTION
                    readMessageIds = emptyList()
                )
                MessageRepository.getCommentMessages(request)
            }.execute(
            retainValue = CommentMessagesState::commentMessagesData
        ) { async ->
                val state = this
                val isSuccess = async is Success<*>
                val data = (async as? Success<CommentMessagesData>)?.invoke()
                // While loading or after a failure, hasMore keeps its old value and the token
                // stays at the one just requested, so a retry asks for the same page again.
                val hasMore = if (isSuccess) {
                    data?.hasMore ?: false
                } else {
                    state.hasMore
                }
                // 当请求成功时，即使 pageToken 为 null 也应该更新
                // 未成功时，使用本次请求所用的 pageToken
                val newPageToken = if (isSuccess) {
                    data?.pageToken  // 成功时使用新的 pageToken（可能为 null）
                } else {
                    pageTokenToUse  // 未成功时使用本次请求的 pageToken
                }

                state.copy(
                    commentMessagesData = async as Async<CommentMessagesData>,
                    isLoading = async is Loading<*>,
                    hasMore = hasMore,
                    pageToken = newPageToken
                )
            }
    }
    
    /**
     * 刷新数据
     */
    fun refresh() {
        loadCommentMessages(fromStart = true)
    }
    
    /**
     * 加载更多
     */
    fun loadMore() {
        val currentState = currentState
        // This stops once a successful page reported no more results, or while a load is running.
        if (currentState.hasMore && !currentState.isLoading) {
            loadCommentMessages(fromStart = false)
        }
    }
    
    override fun onCreate() {
        super.onCreate()
        // 初始化时加载数据
        loadCommentMessages()
    }
}
