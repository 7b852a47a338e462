/*
 * Holds the authorization message request status and its latest page, plus paging values derived
 * from it.
 */
package com.renvator.module_mesg.data.viewmodel

import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized
import com.renvator.module_mesg.model.response.assistant.LAMessageData

/**
 * 授权消息状态
 */
data class AuthMessageState(
    val messageData: Async<LAMessageData> = Uninitialized()
) : MviState {
    /**
     * Before any value is loaded this is true, so the first loadMore proceeds.
     */
    val hasMore: Boolean get() = messageData.invoke()?.hasMore ?: true
    val pageToken: Long? get() = messageData.invoke()?.pageToken
}
