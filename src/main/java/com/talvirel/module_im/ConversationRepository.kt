package com.talvirel.module_im

import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.Success
import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMConversation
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

    val store: MutableStateFlow<Async<List<ConversationInfo>?>> get() = ImConversationManager._conversationState
    val conversations: StateFlow<Async<List<ConversationInfo>?>> get() = store

    /** The first page replaces the list; a further page is appended after it. */
    suspend fun loadConversationList(isMore: Boolean): List<ConversationInfo> {
        val loaded = if (isMore) store.value() ?: emptyList() else emptyList()
        val page = suspendCancellableCoroutine { continuation ->
            V2TIMManager.getConversationManager()
                .getConversationList(loaded.size.toLong(), PAGE_SIZE, GetConversationListCallback(continuation, true))
        }
        store.value = Success(loaded + page)
        return loaded + page
    }

    /** The SDK's new or changed conversations: the list is loaded again. */
    fun handleUpdatedConversations(conversations: List<V2TIMConversation>, isNew: Boolean) {
        conversations.forEach(ImConversationManager::cacheConversation)
        onPushReceived()
    }

    /** A push may bring messages the list lacks: the list is loaded again once one is loaded. */
    fun onPushReceived() {
        if (store.value() == null) return
        ImScopeHolder.scope.launch { runCatching { loadConversationList(isMore = false) } }
    }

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
        val strangers = store.value()?.filter { !it.isGroup() && it.isStranger() && it.unreadCount > 0 } ?: return
        strangers.forEach { conversation ->
            suspendCancellableCoroutine { continuation ->
                V2TIMManager.getMessageManager().markC2CMessageAsRead(conversation.userId, object : V2TIMCallback {
                    override fun onSuccess() = continuation.resume(Unit)
                    override fun onError(code: Int, desc: String?) = continuation.resume(Unit)
                })
            }
            refreshConversation(conversation.copy(unreadCount = 0))
        }
    }

    suspend fun pinConversation(conversationId: String, isPinned: Boolean): Boolean =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getConversationManager()
                .pinConversation(conversationId, isPinned, PinConversationCallback(continuation, isPinned, conversationId))
        }
}
