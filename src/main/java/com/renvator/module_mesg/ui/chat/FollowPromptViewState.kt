package com.renvator.module_mesg.ui.chat

import com.renvator.module_common.data.response.UserMainDetailInfoResponse
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized

/**
 * 关注提示状态数据类
 */
data class FollowPromptViewState(
    val isVisible: Boolean = false,
    val followStatus: String? = "",
    val isFollowing: Boolean = false,
    val isDismissed: Boolean = false,
    val isFollowLoading: Boolean = false,
    val followError: String? = null,
    val userMainInfo: Async<UserMainDetailInfoResponse> = Uninitialized()
) : MviState
