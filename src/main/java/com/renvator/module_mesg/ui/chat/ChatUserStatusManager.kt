/*
 * Keeps one status listener per C2C peer in statusListeners and pairs it with a subscription on
 * the shared UserStatusManager. Subscribing adds both, and cleanup or unsubscribe removes both.
 * Each listener ignores callbacks for other users and treats a status as online when it contains
 * "Online", otherwise offline; the result reaches showOnlineDot, which only logs. Every add path
 * stores the new listener first and removes the one it replaced, so this instance keeps at most
 * one listener registered per peer. Query methods read UserStatusManager directly and keep no
 * state of their own.
 */
package com.renvator.module_mesg.ui.chat

import android.util.Log
import com.talvirel.module_im.UserStatusManager
import com.talvirel.module_im.model.ConversationInfo
import app.chat.model.ConversationType

/**
 * Tracks online status only for C2C conversations. A null conversation, any other type, or a null
 * or empty userId makes every method here do nothing.
 */
class ChatUserStatusManager {

    // The listener added for each peer, removed again by cleanupStatus and unsubscribeStatus.
    private val statusListeners = mutableMapOf<String, UserStatusManager.UserStatusListener>()

    fun subscribeStatusIfNeeded(conversationInfo: ConversationInfo?) {
        conversationInfo?.let { conv ->
            if (conv.type == ConversationType.C2C) {
                // The bare return inside let leaves subscribeStatusIfNeeded itself, not just the
                // lambda.
                val peerUserId = conv.userId?.takeIf { it.isNotEmpty() } ?: return
                // If UserStatusManager already reports the peer as subscribed, whoever subscribed
                // it, no listener is added here and only a log line is written.
                if (!UserStatusManager.isSubscribed(peerUserId)) {
                    // Add listener
                    UserStatusManager.addListener(object : UserStatusManager.UserStatusListener {
                        override fun onStatusChanged(userId: String, status: String) {
                            // A listener can be handed changes for any user, so each one keeps
                            // only its own peer's events.
                            if (userId != peerUserId) return
                            // This is a case-sensitive substring test, so "Online" counts as
                            // online while "online" or any other text counts as offline.
                            val statusText: String = if (status.contains("Online")) {
                                "在线"

                            } else {
                                "离线"
                            }
                            Log.d("ChatActivity", "状态变化: $userId -> $statusText")
                            // The raw status is passed on, and showOnlineDot applies the same
                            // "Online" test again.
                            showOnlineDot(status)
                        }
                    }.also { statusListeners.put(peerUserId, it)?.let(UserStatusManager::removeListener) })

                    // Subscribe to user status
                    UserStatusManager.subscribe(peerUserId)

                    // Get current status immediately
                    val currentStatus = UserStatusManager.getUserStatus(peerUserId)
                    // Reading the status right after subscribing sets the dot without waiting for
                    // a change event; a null status skips this.
                    if (currentStatus != null) {
                        val statusText = if (currentStatus.contains("Online")) "在线" else "离线"
                        Log.d("ChatActivity", "当前状态: $statusText")
                        showOnlineDot(currentStatus)
                    }

                    Log.d("ChatActivity", "用户状态管理初始化完成: $peerUserId")
                } else {
                    Log.d("ChatActivity", "用户 $peerUserId 已订阅状态")
                }
            }
        }
    }

    /**
     * Unsubscribes the peer whether or not this instance subscribed it; if no listener is stored,
     * remove returns null and nothing else is removed.
     */
    fun cleanupStatus(conversationInfo: ConversationInfo?) {
        conversationInfo?.let { conv ->
            if (conv.type == ConversationType.C2C) {
                val peerUserId = conv.userId?.takeIf { it.isNotEmpty() } ?: return
                UserStatusManager.unsubscribe(peerUserId)
                statusListeners.remove(peerUserId)?.let(UserStatusManager::removeListener)
                Log.d("ChatActivity", "已清理用户 $peerUserId 的状态订阅")
            }
        }
    }

    /**
     * 获取当前订阅的所有用户ID
     */
    fun getSubscribedUserIds(): List<String> {
        // Reads the list from UserStatusManager, not from statusListeners.
        return UserStatusManager.getSubscribedUserIds()
    }

    /**
     * 检查指定用户是否在线
     */
    fun isUserOnline(conversationInfo: ConversationInfo?): Boolean? {
        conversationInfo?.let { conv ->
            if (conv.type == ConversationType.C2C) {
                val peerUserId = conv.userId?.takeIf { it.isNotEmpty() } ?: return null
                val status = UserStatusManager.getUserStatus(peerUserId)
                // A null status yields null, so the result has three values: true, false, or null
                // when no status exists or the conversation is not a usable C2C chat.
                val isOnline = status?.contains("Online")
                Log.d("ChatActivity", "用户 $peerUserId 在线状态: ${when {
                    isOnline == true -> "在线"
                    isOnline == false -> "离线"
                    else -> "未知"
                }}")
                return isOnline
            }
        }
        return null
    }

    fun getCurrentUserId(): String {
        // Returns whatever getStatusSummary yields; no user lookup happens here.
        return UserStatusManager.getStatusSummary()
    }

    /**
     * 检查用户状态是否已订阅
     */
    fun isStatusSubscribed(conversationInfo: ConversationInfo?): Boolean {
        // Returns false for anything that is not a C2C conversation with a non-empty userId.
        conversationInfo?.let { conv ->
            if (conv.type == ConversationType.C2C) {
                val peerUserId = conv.userId?.takeIf { it.isNotEmpty() } ?: return false
                return UserStatusManager.isSubscribed(peerUserId)
            }
        }
        return false
    }

    /**
     * Only writes a log line, choosing the message by the same "Online" substring test.
     */
    private fun showOnlineDot(status: String) {
        if (status.contains("Online")) {
            Log.d("ChatActivity", "显示在线圆点")
        } else {
            Log.d("ChatActivity", "隐藏在线圆点")
        }
    }

    /**
     * Unlike subscribeStatusIfNeeded, this has no isSubscribed check and reads no current status.
     * Each call registers a new listener in place of the peer's earlier one.
     */
    fun subscribeStatus(conversationInfo: ConversationInfo?) {
        conversationInfo?.let { conv ->
            if (conv.type == ConversationType.C2C) {
                val peerUserId = conv.userId?.takeIf { it.isNotEmpty() } ?: return
                val statusListener = object : UserStatusManager.UserStatusListener {
                    override fun onStatusChanged(userId: String, status: String) {
                        if (userId != peerUserId) return
                        val statusText = if (status.contains("Online")) "在线" else "离线"
                        Log.d("ChatActivity", "用户状态变化: $userId -> $statusText")
                        showOnlineDot(status)
                    }
                }
                // Removing the replaced listener before adding the new one keeps repeated calls
                // from stacking callbacks for the same peer.
                statusListeners.put(peerUserId, statusListener)?.let(UserStatusManager::removeListener)
                UserStatusManager.addListener(statusListener)
                // subscribe runs on every call, even when the peer is already subscribed.
                UserStatusManager.subscribe(peerUserId)
                Log.d("ChatActivity", "已为用户 $peerUserId 订阅状态变化")
            }
        }
    }

    fun unsubscribeStatus(conversationInfo: ConversationInfo?) {
        conversationInfo?.let { conv ->
            if (conv.type == ConversationType.C2C) {
                val peerUserId = conv.userId?.takeIf { it.isNotEmpty() } ?: return
                UserStatusManager.unsubscribe(peerUserId)
                // Same order as cleanupStatus: unsubscribe first, then drop and unregister the
                // stored listener if one exists.
                statusListeners.remove(peerUserId)?.let(UserStatusManager::removeListener)
                Log.d("ChatActivity", "已为用户 $peerUserId 取消状态订阅")
            }
        }
    }
}
