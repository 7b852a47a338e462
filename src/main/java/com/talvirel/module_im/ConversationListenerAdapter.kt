/*
 * Forwards IM SDK conversation events to ConversationRepository. Changed and new conversation
 * lists both go to handleUpdatedConversations, and the SDK's total unread count is written into
 * the repository's totalUnreadCount value. Null or empty lists are dropped before any logging or
 * repository call.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

/**
 * 会话监听器
 */
class ConversationListenerAdapter : V2TIMConversationListener() {

    /**
     * 会话列表更新回调
     * @param conversationList 更新的会话列表
     */
    override fun onConversationChanged(conversationList: MutableList<V2TIMConversation>?) {
        if (conversationList.isNullOrEmpty()) return
        Log.d("ImConversationManager", "onConversationChanged")
        // Passes false here and true in onNewConversation, and that flag is the only difference
        // between the two paths.
        ConversationRepository.handleUpdatedConversations(conversationList,
            false
        )
    }

    /**
     * 会话列表新增回调
     * @param conversationList 新增的会话列表
     */
    override fun onNewConversation(conversationList: MutableList<V2TIMConversation>?) {
        if (conversationList.isNullOrEmpty()) return
        Log.d("ImConversationManager", "onNewConversation: ${conversationList.map { it.showName }} ")
        ConversationRepository.handleUpdatedConversations(conversationList,
            true
        )
    }

    /**
     * 会话未读总数变更通知
     * @param totalUnreadCount 未读消息总数
     */
    override fun onTotalUnreadMessageCountChanged(totalUnreadCount: Long) {
        Log.d("ImConversationManager", "onTotalUnreadMessageCountChanged totalUnreadCount=$totalUnreadCount")
        // The SDK reports the count as a Long, but the repository value holds an Int, so it is
        // narrowed with toInt.
        ConversationRepository.totalUnreadCount.value = totalUnreadCount.toInt()
    }
}
