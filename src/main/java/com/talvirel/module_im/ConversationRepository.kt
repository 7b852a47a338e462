package com.talvirel.module_im

import app.chat.model.ConfigKey
import app.support.JsonStore
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.Success
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.UnreadMessageItem
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMMessage
import com.renvator.module_common.data.repository.UserRepository
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.request.SetC2CRemarkNameRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * The conversation list the message screens observe, and its changes through the IM SDK.
 */
object ConversationRepository {
    private const val PAGE_SIZE = 100
    /** Pinned conversations first, then by the SDK's order key, latest first. */
    private val order = ChainedConversationComparator(ConversationDescendingComparator())

    val store: MutableStateFlow<Async<List<ConversationInfo>?>> get() = ImConversationManager._conversationState
    val conversations: StateFlow<Async<List<ConversationInfo>?>> get() = store

    /** The IM's total unread message count, which the bottom navigation's message badge shows. */
    val totalUnreadCount = MutableStateFlow(0)

    /** The first page replaces the list, after the joined groups whose owners its group chats carry; a further page is appended after it. */
    suspend fun loadConversationList(isMore: Boolean): List<ConversationInfo> {
        if (!isMore) ImGroupManager.reloadGroupList()
        val loaded = if (isMore) store.value() ?: emptyList() else emptyList()
        val page = suspendCancellableCoroutine { continuation ->
            V2TIMManager.getConversationManager()
                .getConversationList(loaded.size.toLong(), PAGE_SIZE, GetConversationListCallback(continuation, true))
        }
        return publish(loaded + page)
    }

    /** The message centre's unread counts (likes, follows, comments) that the tab's cards show. */
    suspend fun loadUnreadMessageList(): List<UnreadMessageItem> = ImRepository.getUnreadMessageList()

    private fun publish(list: List<ConversationInfo>): List<ConversationInfo> =
        list.sortedWith(order).also { store.value = Success(it) }

    /** The SDK's new or changed conversations take the place of their listed entries, once the list is loaded; not once another user has signed in. */
    fun handleUpdatedConversations(conversations: List<V2TIMConversation>, isNew: Boolean) {
        conversations.forEach(ImConversationManager::cacheConversation)
        if (store.value() == null) return
        val updated = conversations.map(ImConversationManager::toConversationInfo)
            .filter { !it.isHidden() && !ImConversationManager.isExcludedGroup(it.groupId) }
        val user = V2TIMManager.getInstance().loginUser
        ImScopeHolder.scope.launch {
            runCatching { handleUpdatedConversations(store, updated, isNew).takeIf { V2TIMManager.getInstance().loginUser == user }?.let(::publish) }
        }
    }

    /** A push may bring messages the list lacks: the list is loaded again once one is loaded. */
    fun onPushReceived() {
        if (store.value() == null) return
        ImScopeHolder.scope.launch { runCatching { loadConversationList(isMore = false) } }
    }

    /** The chat on screen, "" when none. */
    var currentConversationId = ""
        private set

    fun setCurrentConversationId(conversationId: String) {
        currentConversationId = conversationId
    }

    /** The listed conversation with this id, or null. */
    fun getConversation(conversationId: String?): ConversationInfo? = store.value()?.find { it.conversationId == conversationId }

    /** The SDK's conversation with this id, or null. */
    suspend fun getRemoteConversationInfo(conversationId: String): ConversationInfo? = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getConversationManager().getConversation(conversationId, GetConversationCallback(continuation))
    }

    /** Keeps whether the peer is blocked in the private chat's custom data. */
    fun setBlackListStatus(userId: String, inBlackList: Boolean) =
        ShareService.update("c2c_$userId") { JsonStore.putBoolean(it, ConfigKey.IN_BLACK_LIST, inBlackList) }

    /** Keeps whether the group's announcement banner was closed in the group chat's custom data. */
    fun setGroupNotificationClosed(conversationId: String, closed: Boolean) =
        ShareService.update(conversationId) { JsonStore.putBoolean(it, ConfigKey.HAS_CLOSE_GROUP_NOTIFICATION, closed) }

    /** The listed entry shows no last message once the chat's history is cleared. */
    fun markConversationCleared(conversation: ConversationInfo) =
        getConversation(conversation.conversationId)?.let { refreshConversation(it.copy(lastMessage = null, lastMessageContent = null)) }

    /** Reloads the list so its observers see a conversation changed in place. */
    fun notifyChanged() = onPushReceived()

    suspend fun deleteConversation(conversationId: String): Boolean = suspendCancellableCoroutine { continuation ->
        V2TIMManager.getConversationManager()
            .deleteConversation(conversationId, DeleteConversationCallback(continuation, conversationId))
    }

    /** Takes the conversation out of the shown list only; the SDK keeps it. */
    fun removeConversation(conversation: ConversationInfo) {
        val list = store.value() ?: return
        store.value = Success(list.filter { it.conversationId != conversation.conversationId })
    }

    /** Puts the changed conversation in place of the listed entry with its id. */
    fun refreshConversation(conversation: ConversationInfo) {
        val list = store.value() ?: return
        store.value = Success(list.map { if (it.conversationId == conversation.conversationId) conversation else it })
    }

    /** The listed private chats with strangers. */
    fun observeStrangerConversations(): Flow<Async<List<ConversationInfo>?>> = conversations.map { async ->
        if (async is Success) Success(async()?.filter { !it.isGroup() && it.isStranger() }) else async
    }

    /** Marks every listed stranger chat read; the list shows them with no unread count. */
    suspend fun markAllAsRead() {
        store.value()?.filter { !it.isGroup() && it.isStranger() && it.unreadCount > 0 }?.forEach { markConversationRead(it) }
    }

    /** Marks the conversation read in the IM, which clears its unread count and the tab's badge; the list shows it at once. */
    suspend fun markConversationRead(conversation: ConversationInfo) {
        suspendCancellableCoroutine { continuation ->
            val done = object : V2TIMCallback {
                override fun onSuccess() = continuation.resume(Unit)
                override fun onError(code: Int, desc: String?) = continuation.resume(Unit)
            }
            if (conversation.isGroup()) V2TIMManager.getMessageManager().markGroupMessageAsRead(conversation.groupId, done)
            else V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.userId, done)
        }
        getConversation(conversation.conversationId)?.let { refreshConversation(it.copy(unreadCount = 0)) }
    }

    suspend fun pinConversation(conversationId: String, isPinned: Boolean): Boolean =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getConversationManager()
                .pinConversation(conversationId, isPinned, PinConversationCallback(continuation, isPinned, conversationId))
        }

    /** Mutes or unmutes a private chat's notifications; the flag is kept in the conversation's custom data. */
    suspend fun setUserMuted(userId: String, isMuted: Boolean): Boolean {
        val opt = if (isMuted) V2TIMMessage.V2TIM_RECEIVE_NOT_NOTIFY_MESSAGE else V2TIMMessage.V2TIM_RECEIVE_MESSAGE
        val done = suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager()
                .setC2CReceiveMessageOpt(listOf(userId), opt, SetC2CDoNotDisturbCallback(continuation, userId, isMuted))
        }
        if (done) ShareService.putBoolean("c2c_$userId", isMuted)
        return done
    }

    /** A blocked or deregistered user's chat may not be pinned. */
    fun isConversationRestricted(conversationId: String?): Boolean =
        getConversation(conversationId)?.let { it.isInBlackList() || it.isUnregistered() } ?: false

    /** A pinned conversation asks before its history is cleared. */
    fun shouldPromptClearHistory(conversationId: String?): Boolean = getConversation(conversationId)?.isPinned ?: false

    suspend fun setUserBlocked(userId: String, isBlocked: Boolean): Boolean {
        if (isBlocked) UserRepository.blockUser(userId).await() else UserRepository.unblockUser(userId).await()
        if (store.value() != null) publish(SetC2CBlockStatusUpdateJob("c2c_$userId", userId, isBlocked)(store.value))
        return true
    }

    /** The remark is kept in the private chat's custom data, where the list's name and the chat's title come from. */
    suspend fun setRemarkName(userId: String, remark: String): Boolean {
        val saved = ImRepository.setRemarkName(SetC2CRemarkNameRequest(userId, remark))
        if (saved) {
            ShareService.update("c2c_$userId") { JsonStore.putString(it, ConfigKey.REMARK_NAME, remark) }
            getConversation("c2c_$userId")?.let { refreshConversation(it.copy(showName = remark).apply { setRemarkName(remark) }) }
        }
        return saved
    }

    fun updateGroupInfoLocally(groupId: String?, name: String, introduction: String) {
        getConversation("group_$groupId")?.let { refreshConversation(it.copy(showName = name)) }
    }

    /** A new announcement shows its banner again unless [hasClosedNotification]. */
    fun updateConversation(conversationId: String, hasClosedNotification: Boolean) {
        getConversation(conversationId)?.let { refreshConversation(it.copy().apply { setHasCloseGroupNotification(hasClosedNotification) }) }
    }

    /** A joined group's conversation no longer carries a left, kicked or dismissed state. */
    fun markJoined(conversationId: String) = ShareService.removeGroupState(conversationId)
}
