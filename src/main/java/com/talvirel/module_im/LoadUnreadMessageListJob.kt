/*
 * Returns the unread message list loaded by ConversationRepository, suspending until that call
 * completes.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.UnreadMessageItem
import com.renvator.module_common.mvi.Async

/**
 * 加载未读消息列表
 */
class LoadUnreadMessageListJob {
    suspend operator fun invoke(
        async: Async<List<UnreadMessageItem>>
    ): List<UnreadMessageItem> {
        return ConversationRepository.loadUnreadMessageList()
    }
}
