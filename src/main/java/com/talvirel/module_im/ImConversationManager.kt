package com.talvirel.module_im

import app.chat.model.ConfigKey
import app.chat.model.ConversationType
import app.support.JsonStore
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupUserState
import com.talvirel.module_im.model.UnreadMessageItem
import com.renvator.module_common.mvi.Async
import com.renvator.module_common.mvi.Success
import com.renvator.module_common.mvi.Uninitialized
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The SDK's conversations, cached by id and turned into the app's [ConversationInfo].
 */
object ImConversationManager {
    private val cache = ConcurrentHashMap<String, V2TIMConversation>()
    private val listening = AtomicBoolean(false)

    /** The loaded conversation list; null until the first load. */
    internal val _conversationState = MutableStateFlow<Async<List<ConversationInfo>?>>(Success(null))

    fun cacheConversation(conversation: V2TIMConversation) {
        cache[conversation.conversationID] = conversation
    }

    /** A group the user has left stays out of the list. */
    fun isExcludedGroup(groupId: String?): Boolean {
        val conversation = groupId?.let { cache["group_$it"] } ?: return false
        return JsonStore.getUserState(conversation.customData) == GroupUserState.NOT_GROUP_MEMBER
    }

    fun toConversationInfo(conversation: V2TIMConversation): ConversationInfo {
        val last = conversation.lastMessage
        return ConversationInfo(
            conversationId = conversation.conversationID,
            type = if (conversation.type == V2TIMConversation.V2TIM_GROUP) ConversationType.GROUP else ConversationType.C2C,
            showName = JsonStore.getString(conversation.customData, ConfigKey.REMARK_NAME).ifEmpty { conversation.showName ?: "" },
            faceUrl = conversation.faceUrl,
            isPinned = conversation.isPinned,
            unreadCount = conversation.unreadCount,
            lastMessageContent = last?.textElem?.text,
            lastMessageContentIsFromMe = last?.isSelf ?: false,
            lastMessageTime = IMMessageManager.timeOf(last?.timestamp ?: 0),
            groupId = conversation.groupID,
            userId = conversation.userID,
            ownerId = conversation.groupID?.let { id -> ImGroupManager.groupList.value()?.find { it.groupID == id }?.owner },
            customData = conversation.customData,
            atInfoList = conversation.groupAtInfoList,
            lastMessageSeq = last?.seq,
            lastMessageNickName = last?.nickName,
            lastMessageUserId = last?.sender,
            lastMessage = last,
            orderKey = conversation.orderKey,
        )
    }

    /**
     * The messages tab's list: the loaded conversations, Uninitialized until the first load. Group chats come with
     * the SDK's conversations and the unread notices show on the tab's cards, so neither adds a row.
     */
    fun mergeAsyncs(
        conversationAsync: Async<List<ConversationInfo>?>,
        userGroupAsync: Async<List<V2TIMGroupInfo>?>,
        unreadMessageAsync: Async<List<UnreadMessageItem>?>,
    ): Async<List<ConversationInfo>> = conversationAsync()?.let { Success(it) } ?: Uninitialized()

    /** Saves the conversation's custom data in the SDK, and shows it in the list when [refresh]. */
    fun updateConversation(conversation: ConversationInfo, refresh: Boolean) {
        V2TIMManager.getConversationManager().setConversationCustomData(listOf(conversation.conversationId), conversation.customData, null)
        if (refresh) ConversationRepository.refreshConversation(conversation)
    }

    /** Forgets the signed-out user's conversations. */
    fun clearSession() {
        cache.clear()
        _conversationState.value = Success(null)
        ConversationRepository.totalUnreadCount.value = 0
    }

    /** From the first login on, the SDK's conversation changes reach the list. */
    fun onLoginSuccess() {
        if (listening.compareAndSet(false, true)) {
            V2TIMManager.getConversationManager().addConversationListener(ConversationListenerAdapter())
        }
    }

    /** Loads the signed-in user's first page of conversations. */
    fun initAfterLogin() {
        ImScopeHolder.scope.launch { runCatching { ConversationRepository.loadConversationList(isMore = false) } }
    }
}
