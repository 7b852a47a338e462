package com.talvirel.module_im

import app.chat.model.ChatMessage
import app.chat.model.Destination
import com.blankj.utilcode.util.GsonUtils
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import events.EventBusHelper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet
import com.google.gson.JsonParser
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.talvirel.module_im.message.LAChatActivityCardCell
import com.talvirel.module_im.message.LAChatCommentCardCell
import com.talvirel.module_im.message.LAChatPostCardCell
import com.talvirel.module_im.model.ReferenceMessage
import com.talvirel.module_im.message.LAChatGroupDismissedCell
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.message.LAChatPrivacyConfigCell
import com.talvirel.module_im.message.LAChatRiskWarningCell
import com.talvirel.module_im.message.LAChatSchoolCardCell
import com.talvirel.module_im.message.LAChatSchoolWikiCardCell
import com.talvirel.module_im.message.LAChatTopicCardCell
import com.talvirel.module_im.message.LAChatUserCardCell
import com.talvirel.module_im.message.LAChatWebShareCardCell
import com.talvirel.module_im.message.LAGroupChatInviteEnterTipCell
import com.talvirel.module_im.message.LAGroupCreateLocalTipsCell
import com.talvirel.module_im.message.LALocalTipsCell
import com.talvirel.module_im.message.LAModifyRemarkLocalTipsCell
import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageSearchParam
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Sends the chat screens' messages through the IM SDK.
 */
object IMMessageManager {
    /** The open chats' listeners, keyed "c2c_<userId>" or "group_<groupId>". */
    private val listeners = ConcurrentHashMap<String, MutableSet<MessageListener>>()

    private val sdkListener = object : V2TIMAdvancedMsgListener() {
        override fun onRecvNewMessage(msg: V2TIMMessage) {
            // A group notice (join, invite, quit, kick) tells the open group chat to refresh its group.
            msg.groupTipsElem?.let { EventBusHelper.post(GroupTipsReceivedEvent(msg.groupID, it.type, it.memberCount)) }
            val message = toChatMessage(msg) ?: return
            ImScopeHolder.scope.launch { postMessageReceived(message) }
        }

        override fun onRecvMessageRevoked(msgID: String) {
            listeners.values.flatten().forEach { it.onRecvMessageRevoked(msgID) }
        }
    }

    fun addC2CListener(userId: String, listener: MessageListener) = addListener("c2c_$userId", listener)

    fun removeC2CListener(userId: String, listener: MessageListener) {
        listeners["c2c_$userId"]?.remove(listener)
    }

    fun addGroupListener(groupId: String, listener: MessageListener) = addListener("group_$groupId", listener)

    fun removeGroupListener(groupId: String, listener: MessageListener) {
        listeners["group_$groupId"]?.remove(listener)
    }

    private fun addListener(key: String, listener: MessageListener) {
        if (listeners.isEmpty()) V2TIMManager.getMessageManager().addAdvancedMsgListener(sdkListener)
        listeners.getOrPut(key) { CopyOnWriteArraySet() }.add(listener)
    }

    private fun listenersOf(message: ChatMessage): Set<MessageListener> =
        listeners[message.groupId?.takeIf { it.isNotEmpty() }?.let { "group_$it" } ?: "c2c_${message.userId}"].orEmpty()

    /** Keeps a received message in its open chat. */
    fun persistMessage(message: ChatMessage) = listenersOf(message).forEach { it.onMessageReceived(message) }

    /** Tells the message's open chat that it changed (sent, failed, revoked, downloaded). */
    fun updateMessage(message: ChatMessage) = listenersOf(message).forEach { it.onMessageChanged(message) }

    fun removeLocalMessage(message: ChatMessage) = listenersOf(message).forEach { it.onMessageDeleted(message) }

    /** A text, to the group when [groupId] is given, else to [userId], quoting [referenceMessage]; MineDestination on success. */
    suspend fun sendTextMessage(
        text: String, groupId: String?, userId: String? = null, referenceMessage: ReferenceMessage? = null,
        atUserList: List<String>? = null, extraType: String? = null,
    ): Destination {
        val manager = V2TIMManager.getMessageManager()
        val message = if (atUserList.isNullOrEmpty()) manager.createTextMessage(text)
        else manager.createTextAtMessage(text, atUserList)
        referenceMessage?.let { message.cloudCustomData = referenceAdapter.toJson(it) }
        return send(message, groupId, userId)
    }

    suspend fun sendImageMessage(width: Int, height: Int, path: String, groupId: String?, userId: String?, extraType: String?): Destination =
        send(V2TIMManager.getMessageManager().createImageMessage(path), groupId, userId) { it.cachedWidth = width; it.cachedHeight = height }

    suspend fun sendSoundMessage(path: String, duration: Int, groupId: String?, userId: String?, extraType: String?): Destination =
        send(V2TIMManager.getMessageManager().createSoundMessage(path, duration), groupId, userId)

    /** A custom message carrying [cell], to the group when [groupId] is given, else to [userId]. */
    suspend fun sendChatCell(cell: ChatCell, groupId: String?, userId: String?): Destination =
        send(V2TIMManager.getMessageManager().createCustomMessage(cellJson(cell).toByteArray()), groupId, userId)

    /** A copy of [message] sent to the group or user. */
    suspend fun forwardMessage(message: V2TIMMessage, groupId: String?, userId: String?): Destination =
        send(V2TIMManager.getMessageManager().createForwardMessage(message), groupId, userId)

    /** Sends a failed message again, in its own chat. */
    suspend fun retrySendMessage(message: ChatMessage): Destination {
        removeLocalMessage(message)
        return send(V2TIMManager.getMessageManager().createForwardMessage(message.message), message.groupId, message.userId)
    }

    /** Shows the message in its open chat at once, then sends it; the entry turns sent (2) or failed (3). */
    private suspend fun send(message: V2TIMMessage, groupId: String?, userId: String?, prepare: (ChatMessage) -> Unit = {}): Destination {
        val group = groupId?.takeIf { it.isNotEmpty() }
        val chatMessage = toChatMessage(message)!!.copy(status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING, userId = if (group == null) userId else null, groupId = group)
        prepare(chatMessage)
        findReferencedMessages(listOf(chatMessage))
        listenersOf(chatMessage).forEach { it.onMessageReceived(chatMessage) }
        return suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().sendMessage(message, if (group == null) userId else null, group,
                V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, OfflinePushConfig.getOfflinePushInfo(), SendMessageSyncCallback(chatMessage, continuation))
        }
    }

    /** Keeps a message that failed to send in local storage, so the chat still shows it. */
    fun handleSendFailure(message: ChatMessage) {
        val manager = V2TIMManager.getMessageManager()
        val sender = ImManager.getLoginUser()
        if (message.groupId.isNullOrEmpty()) manager.insertC2CMessageToLocalStorage(message.message, message.userId, sender, PersistFailedMessageCallback())
        else manager.insertGroupMessageToLocalStorage(message.message, message.groupId, sender, PersistFailedMessageCallback())
    }

    fun deleteMessage(message: ChatMessage) =
        V2TIMManager.getMessageManager().deleteMessages(listOf(message.message), DeleteMessageCallback(message))

    fun revokeMessage(message: ChatMessage) =
        V2TIMManager.getMessageManager().revokeMessage(message.message, RevokeMessageCallback(message))

    /** Fills the quoted messages' content from the messages they quote, found by seq. */
    suspend fun findReferencedMessages(messages: List<ChatMessage>) {
        val ids = messages.mapNotNull { it.referenceMessage?.messageID?.takeIf { id -> id.isNotEmpty() } }
        if (ids.isEmpty()) return
        suspendCancellableCoroutine<Unit?> { continuation ->
            V2TIMManager.getMessageManager().findMessages(ids, InjectRefInfoCallback(messages, continuation))
        }
    }

    /** The message with [messageId] in the conversation, or null. */
    suspend fun findMessageInHistory(messageId: String, conversation: ConversationInfo): ChatMessage? =
        suspendCancellableCoroutine { continuation ->
            V2TIMManager.getMessageManager().findMessages(listOf(messageId), FindMessageByIdCallback(messageId, continuation))
        }

    /** A message time in milliseconds, whether given in seconds or milliseconds. */
    fun timeOf(timestamp: Long): Long = if (timestamp < 10_000_000_000L) timestamp * 1000L else timestamp

    private val moshi = Moshi.Builder().build()
    private val referenceAdapter = moshi.adapter(ReferenceMessage::class.java)

    /** The conversation's messages on the server that contain [keywords], a page from [cursor] on. */
    suspend fun searchMessages(conversationId: String, keywords: List<String>, pageSize: Int, cursor: String): V2TIMMessageSearchResult? =
        suspendCancellableCoroutine { continuation ->
            val param = V2TIMMessageSearchParam().apply {
                conversationID = conversationId
                keywordList = keywords
                searchCount = pageSize
                searchCursor = cursor
            }
            V2TIMManager.getMessageManager().searchCloudMessages(param, SearchCloudMessageCallback(keywords, continuation))
        }

    /** Up to [count] messages before [lastMsg] (the newest ones when null), oldest first. */
    suspend fun getHistoryMessages(conversation: ConversationInfo, lastMsg: V2TIMMessage?, count: Int = 20): List<ChatMessage> =
        suspendCancellableCoroutine { continuation ->
            val manager = V2TIMManager.getMessageManager()
            val groupId = conversation.groupId?.takeIf { it.isNotEmpty() }
            if (groupId != null) manager.getGroupHistoryMessageList(groupId, count, lastMsg, LoadHistoryCallback(continuation))
            else manager.getC2CHistoryMessageList(conversation.userId, count, lastMsg, LoadHistoryCallback(continuation))
        }

    /** The custom message cells by the businessID they carry. */
    private val cellTypes: Map<String, Class<out ChatCell>> = mapOf(
        "LACommunityIOS.LAChatActivityCardCell" to LAChatActivityCardCell::class.java,
        "LACommunityIOS.LAChatPostCardCell" to LAChatPostCardCell::class.java,
        "LACommunityIOS.LAChatCommentCardCell" to LAChatCommentCardCell::class.java,
        "LACommunityIOS.LAChatGroupDismissedCell" to LAChatGroupDismissedCell::class.java,
        "LACommunityIOS.LAChatInviteMessageCell" to LAChatInviteMessageCell::class.java,
        "LACommunityIOS.LAChatC2CPrivacyCell" to LAChatPrivacyConfigCell::class.java,
        "LACommunityIOS.LAChatRiskWarningCell" to LAChatRiskWarningCell::class.java,
        "LACommunityIOS.LAChatSchoolCardCell" to LAChatSchoolCardCell::class.java,
        "LACommunityIOS.LAChatSchoolWikiCardCell" to LAChatSchoolWikiCardCell::class.java,
        "LACommunityIOS.LAChatTopicCardCell" to LAChatTopicCardCell::class.java,
        "LACommunityIOS.LAChatUserCardCell" to LAChatUserCardCell::class.java,
        "LACommunityIOS.LAChatH5CardCellData" to LAChatWebShareCardCell::class.java,
        "LACommunityIOS.LAGroupChatInviteEnterTipCell" to LAGroupChatInviteEnterTipCell::class.java,
        "LACommunityAnd.GroupCreateLocalTipsCell" to LAGroupCreateLocalTipsCell::class.java,
        "LACommunityIOS.LocalTipsCell" to LALocalTipsCell::class.java,
        "c2cRemarkName.LocalTipsCell" to LAModifyRemarkLocalTipsCell::class.java,
    )

    /** The cell of a custom message's JSON, by its businessID; null for an unknown one. */
    private fun parseCell(data: ByteArray?): ChatCell? = runCatching {
        val json = String(data!!)
        val type = cellTypes[JsonParser.parseString(json).asJsonObject["businessID"].asString]
        type?.let { if (it.isAnnotationPresent(JsonClass::class.java)) moshi.adapter(it).fromJson(json) else GsonUtils.fromJson(json, it) }
    }.getOrNull()

    /** A cell's JSON: by its Moshi adapter where the cell has one. */
    @Suppress("UNCHECKED_CAST")
    private fun cellJson(cell: ChatCell): String =
        if (cell.javaClass.isAnnotationPresent(JsonClass::class.java)) (moshi.adapter(cell.javaClass) as JsonAdapter<ChatCell>).toJson(cell)
        else GsonUtils.toJson(cell)

    /** The chat screen's form of an SDK message; null for a kind the chat does not show. */
    fun toChatMessage(message: V2TIMMessage): ChatMessage? {
        val cell = if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) parseCell(message.customElem?.data) ?: return null else null
        val msgType = cell?.msgType ?: when (message.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> "text"
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> "image"
            V2TIMMessage.V2TIM_ELEM_TYPE_SOUND -> "voice"
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> "grouptips"
            else -> return null
        }
        return ChatMessage(
            message = message, cell = cell, status = message.status,
            revoke = message.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, msgType = msgType,
            text = message.textElem?.text ?: cell?.text, messageId = message.msgID, timestamp = timeOf(message.timestamp),
            senderId = message.sender ?: "", userId = message.userID, isSelf = message.isSelf, groupId = message.groupID,
            dataPath = message.imageElem?.path ?: "", groupTipsElem = message.groupTipsElem,
            referenceMessage = message.cloudCustomData?.let { runCatching { referenceAdapter.fromJson(it) }.getOrNull() },
        )
    }

    /** One entry a message, oldest first. */
    fun normalizeMessages(messages: List<ChatMessage>): List<ChatMessage> =
        messages.distinctBy { it.getMessageKey() }.sortedWith(MessageSeqComparator(MessageTimeComparator()))

    /** A tip in the group's chat that only the signed-in user sees; nothing is sent. */
    suspend fun sendLocalTipsMessage(cell: ChatCell, groupId: String): Boolean = suspendCancellableCoroutine { continuation ->
        val manager = V2TIMManager.getMessageManager()
        manager.insertGroupMessageToLocalStorage(manager.createCustomMessage(cellJson(cell).toByteArray()), groupId,
            V2TIMManager.getInstance().loginUser, InsertLocalMessageResultCallback(null, continuation))
    }
}
