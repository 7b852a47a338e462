/*
 * Holds the immutable MVI state of one chat screen: the async message list, plus flags for history
 * paging, jumping to an @-mention or a target message, the read timestamp, the unread count and
 * the scroll position.
 */
package com.renvator.module_mesg.data.viewmodel

import app.chat.model.ChatMessage
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.MviState
import com.renvator.module_common.mvi.Uninitialized
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * The defaults describe a fresh screen: no list requested yet, history assumed available, nothing
 * read (timestamp 0) and the view at the bottom.
 */
data class ChatMessageState(
    val messageList: Async<List<ChatMessage>> = Uninitialized(), // 聊天消息列表
    val isLoadingHistory: Boolean = false, // 是否正在加载历史消息
    val lastMsg: V2TIMMessage? = null, // 最后一条消息
    val hasMoreHistory: Boolean = true, // 是否有更多历史消息
    val atMeMessageSeq: Long? = null, // 第一条@我的消息的seq
    val hasClickAtMeMessage: Boolean = false, // 是否点击了@我消息
    val jumpToMessageId: String? = null, // 需要跳转到的消息ID
    val jumpToMessageFound: Boolean = false, // 标记是否找到需要跳转的消息
    val jumpToMessageFail: Boolean = false, // 标记是否跳转失败
    val maxReadMessageTimestamp: Long = 0, // 当前会话已读的最大时间戳
    val newMessageCount: Int = 0, // 新消息未读数
    val isAtBottom: Boolean = true // 是否在底部（最新消息位置）
) : MviState {

    /**
     * 计算属性：获取最后一条非提示消息
     * 如果列表为空或所有消息都是提示消息，返回null
     */
    val lastMessage: ChatMessage?
        get() = messageList.invoke()?.lastOrNull{ !it.isTipsMessage() }

}
