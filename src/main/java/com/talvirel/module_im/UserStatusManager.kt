/*
 * Keeps a process-wide cache of status strings per user ID and tells listeners when a status
 * changes. Subscribing records the ID and launches a fetch from ImRepository on an IO coroutine
 * scope. Each returned status goes through updateStatus, which writes the cache and calls every
 * registered listener only when the value differs. It also republishes a copy of the cache on
 * statusFlow. Unsubscribing and clearAll drop cached entries and republish. The maps are
 * concurrent, and the listener list is locked by synchronizing on itself.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ConversationType
import app.util.Logger
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.ConversationInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.concurrent.ConcurrentHashMap

object UserStatusManager {
    private const val TAG = "UserStatusManager"

    /**
     * Coroutines launched here run on the IO dispatcher and nothing in this object cancels them,
     * so a fetch or flow emission can complete after clearAll.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    // 用户状态缓存
    private val statusCache = ConcurrentHashMap<String, String>()

    // 需要订阅的用户ID
    private val subscribedUsers = ConcurrentHashMap<String, Boolean>()

    // 状态变化监听器
    private val _statusFlow = MutableStateFlow<Map<String, String>>(emptyMap())
    /**
     * A plain list: adds, removes, clears and notification all lock on it.
     */
    private val listeners = mutableListOf<UserStatusListener>()

    /**
     * 暴露用户状态流
     */
    val statusFlow: StateFlow<Map<String, String>> = _statusFlow.asStateFlow()

    /**
     * 清理所有订阅和缓存
     */
    fun clearAll() {
        Log.d(TAG, "开始清理所有用户状态订阅")

        // 记录清理前的状态
        val beforeSubscribed = subscribedUsers.size
        val beforeStatus = statusCache.size
        val beforeListeners = listeners.size

        Log.d(TAG, "清理前状态: 订阅用户数=$beforeSubscribed, 缓存用户数=$beforeStatus, 监听器数=$beforeListeners")

        // These repeat the sizes just logged; another thread writing between this read and the
        // clear can make them differ from what is actually removed.
        val clearedSubscribed = subscribedUsers.size
        val clearedStatus = statusCache.size

        statusCache.clear()
        subscribedUsers.clear()

        Log.d(TAG, "已清理订阅用户: $clearedSubscribed 个")
        Log.d(TAG, "已清理缓存用户: $clearedStatus 个")

        synchronized(listeners) {
            val clearedListeners = listeners.size
            listeners.clear()
            Log.d(TAG, "已清理监听器: $clearedListeners 个")
        }

        // Publishes the now empty cache so statusFlow collectors see the cleared state.
        refreshStatusFlow()
        Log.d(TAG, "用户状态订阅清理完成")
    }

    /**
     * 拉取用户状态
     * @param userIds 需要拉取状态的用户ID列表
     */
    fun fetchUserStatuses(userIds: List<String>) {
        if (userIds.isEmpty()) return

        // Snapshot taken before launching, used below to notice users unsubscribed during the
        // fetch. IDs not subscribed at start, such as IDs fetched directly, are always written to
        // the cache.
        val subscribedAtStart = userIds.filter { subscribedUsers.containsKey(it) }.toSet()
        scope.launch {
            try {
                val map = ImRepository.getUserStatus(userIds)
                Logger.debug(TAG, "getUsersStatus: $map")
                // A user who was subscribed when the fetch started but no longer is is skipped,
                // so a fetch that finishes after unsubscribe or clearAll leaves the cache alone.
                map.forEach { (userID, status) ->
                    if (userID in subscribedAtStart && !subscribedUsers.containsKey(userID)) return@forEach
                    updateStatus(userID, status)
                }
            } catch (e: Exception) {
                // A failed repository call is only logged; nothing is cached and no retry is
                // scheduled.
                Log.e(TAG, "getUsersStatus: $userIds", e)
            }
        }
    }

    /**
     * 获取用户状态
     * @param userId 用户ID
     * @return 用户状态，如果未缓存则返回null
     */
    fun getUserStatus(userId: String): String? {
        // Null until a fetch has stored a value for this ID, and null again after unsubscribe or
        // clearAll removes it.
        return statusCache[userId]
    }

    /**
     * 检查用户是否已订阅
     * @param userId 用户ID
     * @return 是否已订阅
     */
    fun isSubscribed(userId: String): Boolean {
        return subscribedUsers.containsKey(userId)
    }

    /**
     * 订阅单聊用户状态
     * @param conversationInfo 会话信息
     */
    fun subscribeConversation(conversationInfo: ConversationInfo) {
        // Only C2C conversations are subscribed; other types and a null or empty userId are
        // ignored.
        if (conversationInfo.type == ConversationType.C2C) {
            val userId = conversationInfo.userId
            if (!userId.isNullOrEmpty()) {
                subscribe(userId)
            }
        }
    }

    /**
     * 取消订阅单聊用户状态
     * @param conversationInfo 会话信息
     */
    fun unsubscribeConversation(conversationInfo: ConversationInfo) {
        if (conversationInfo.type == ConversationType.C2C) {
            val userId = conversationInfo.userId
            if (!userId.isNullOrEmpty()) {
                unsubscribe(userId)
            }
        }
    }

    /**
     * 订阅单个用户状态
     * @param userId 用户ID
     */
    fun subscribe(userId: String) {
        // A repeated subscribe returns here without refetching, so it does not refresh the cached
        // status.
        if (subscribedUsers.containsKey(userId)) {
            Log.d(TAG, "用户 $userId 已订阅，跳过重复订阅")
            return
        }
        Log.d(TAG, "开始订阅用户状态: $userId")
        Log.d(TAG, "当前已订阅用户数: ${subscribedUsers.size}")

        // Marked before the fetch is started, so that fetch's snapshot counts this user as
        // subscribed and its result is kept unless the user unsubscribes in the meantime.
        subscribedUsers[userId] = true

        Log.d(TAG, "用户 $userId 已添加到订阅列表，当前订阅用户数: ${subscribedUsers.size}")

        // 拉取该用户当前状态
        fetchUserStatuses(listOf(userId))
    }

    /**
     * 取消订阅单个用户状态
     * @param userId 用户ID
     */
    fun unsubscribe(userId: String) {
        // Unsubscribing an ID that was never subscribed leaves any cached status for it untouched.
        if (!subscribedUsers.containsKey(userId)) {
            Log.d(TAG, "用户 $userId 未订阅，跳过取消订阅")
            return
        }
        Log.d(TAG, "取消订阅用户状态: $userId")
        Log.d(TAG, "取消订阅前，当前订阅用户数: ${subscribedUsers.size}")

        subscribedUsers.remove(userId)

        Log.d(TAG, "用户 $userId 已从订阅列表移除，当前订阅用户数: ${subscribedUsers.size}")

        // 从缓存中移除
        val removedStatus = statusCache.remove(userId)
        Log.d(TAG, "从缓存中移除用户状态: userId=$userId, removedStatus=$removedStatus")

        // Republishes because the cache lost this entry; listeners are not called for removals.
        refreshStatusFlow()
    }

    /**
     * 添加状态变化监听器
     * @param listener 监听器
     */
    fun addListener(listener: UserStatusListener) {
        synchronized(listeners) {
            // Membership uses equals, so adding the same listener twice registers it once and it
            // is notified once per change.
            if (!listeners.contains(listener)) {
                listeners.add(listener)
                Log.d(TAG, "添加用户状态监听器，当前监听器数量: ${listeners.size}")
            }
        }
    }

    /**
     * 移除状态变化监听器
     * @param listener 监听器
     */
    fun removeListener(listener: UserStatusListener) {
        synchronized(listeners) {
            listeners.remove(listener)
            Log.d(TAG, "移除用户状态监听器，当前监听器数量: ${listeners.size}")
        }
    }

    /**
     * 获取所有已订阅的用户ID
     * @return 已订阅的用户ID列表
     */
    fun getSubscribedUserIds(): List<String> {
        // Returns a copy of the keys, so later subscriptions do not change the returned list.
        return subscribedUsers.keys.toList()
    }

    /**
     * 获取状态统计信息
     * @return 状态统计字符串
     */
    fun getStatusSummary(): String {
        return "已订阅用户数: ${subscribedUsers.size}, 缓存用户数: ${statusCache.size}, 监听器数: ${listeners.size}"
    }

    private fun updateStatus(userId: String, status: String) {
        val previousStatus = statusCache[userId]
        // Stored before listeners run, so a listener calling getUserStatus sees the new value.
        statusCache[userId] = status

        Log.d(TAG, "更新用户状态: userId=$userId, previousStatus=$previousStatus, newStatus=$status")

        // The first status for a user counts as a change from null, so listeners fire on it.
        if (previousStatus != status) {
            Log.d(TAG, "用户状态发生变化: $userId, 从 $previousStatus 变为 $status")
            // 通知监听器
            synchronized(listeners) {
                Log.d(TAG, "通知 ${listeners.size} 个监听器")
                listeners.forEach {
                    try {
                        it.onStatusChanged(userId, status)
                        Log.d(TAG, "成功通知监听器: userId=$userId, status=$status")
                    } catch (e: Exception) {
                        Log.e(TAG, "通知用户状态变化失败: userId=$userId, status=$status", e)
                    }
                }
            }
        } else {
            Log.d(TAG, "用户状态未变化: $userId, 状态保持为 $status")
        }

        // Runs even when nothing changed; StateFlow drops a value equal to its current one, so an
        // identical map reaches collectors only once.
        refreshStatusFlow()
    }

    private fun refreshStatusFlow() {
        // toMap runs inside the launched coroutine, so the published map reflects the cache when
        // that coroutine runs, not when refreshStatusFlow was called.
        scope.launch {
            _statusFlow.emit(statusCache.toMap())
        }
    }

    /**
     * 用户状态变化监听器接口
     */
    interface UserStatusListener {
        /**
         * Receives only the new status, on the thread running updateStatus.
         */
        fun onStatusChanged(userId: String, status: String)
    }
}
