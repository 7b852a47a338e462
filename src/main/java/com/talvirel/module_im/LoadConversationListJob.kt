/*
 * Loads the conversation list from ConversationRepository with isMore set to false and returns it
 * as is.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.Async

/**
 * 加载会话列表
 */
class LoadConversationListJob {
    suspend operator fun invoke(
        async: Async<List<ConversationInfo>>
    ): List<ConversationInfo> {
        return ConversationRepository.loadConversationList(isMore = false)
    }
}
