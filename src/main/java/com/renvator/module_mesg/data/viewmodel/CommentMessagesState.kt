package com.renvator.module_mesg.data.viewmodel

import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized
import com.renvator.module_mesg.model.response.comments.CommentMessagesData

/**
 * 评论消息列表状态
 */
data class CommentMessagesState(
    val commentMessagesData: Async<CommentMessagesData> = Uninitialized(),
    val isLoading: Boolean = false,
    val hasMore: Boolean = false,
    val pageToken: Long? = null
) : MviState
