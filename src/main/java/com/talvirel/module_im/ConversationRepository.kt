package com.talvirel.module_im

import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The conversation list the message screens observe.
 */
object ConversationRepository {
    private const val PAGE_SIZE = 100

    private val conversationList = MutableStateFlow<List<ConversationInfo>>(emptyList())
    val conversations: StateFlow<List<ConversationInfo>> = conversationList

    /** The first page replaces the list; a further page is appended after it. */
    suspend fun loadConversationList(isMore: Boolean): List<ConversationInfo> {
        val from = if (isMore) conversationList.value.size.toLong() else 0L
        val page = suspendCancellableCoroutine { continuation ->
            V2TIMManager.getConversationManager()
                .getConversationList(from, PAGE_SIZE, GetConversationListCallback(continuation, true))
        }
        conversationList.value = if (isMore) conversationList.value + page else page
        return conversationList.value
    }
}
