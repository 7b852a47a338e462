/*
 * Suspend wrapper that passes the conversation, user-group and unread-message Async values, in
 * that order, to ImConversationManager.mergeAsyncs and returns its merged Async list unchanged.
 */
package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.UnreadMessageItem
import com.renvator.module_common.mvi.Async
import com.tencent.imsdk.v2.V2TIMGroupInfo

/**
 * 合并会话、用户群组与未读消息，生成会话列表
 */
internal suspend fun initMergeLogic(
    conversationAsync: Async<List<ConversationInfo>?>,
    userGroupAsync: Async<List<V2TIMGroupInfo>?>,
    unreadMessageAsync: Async<List<UnreadMessageItem>?>,
): Async<List<ConversationInfo>> {
    return ImConversationManager.mergeAsyncs(
        conversationAsync, userGroupAsync, unreadMessageAsync
    )
}
