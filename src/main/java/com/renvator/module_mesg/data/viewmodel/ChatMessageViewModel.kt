/*
 * Holds the message list of one chat screen and keeps it current. History pages come from
 * IMMessageManager, and this object registers itself as a MessageListener so that received,
 * changed, revoked and deleted messages rewrite the same list. Every list rewrite runs in a
 * suspend block passed to execute with the shared mutex, and its result is kept as messageList in
 * ChatMessageState. The list is ordered oldest first, so history pages are added in front and live
 * messages at the end. A jump-to-message flow keeps loading history until a target id or seq
 * appears, fails, or runs out of attempts.
 */
package com.renvator.module_mesg.data.viewmodel

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.lifecycle.viewModelScope
import app.chat.model.ChatMessage
import app.util.Logger
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.MessageListener
import com.talvirel.module_im.IMMsgResourceManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_common.mvi.Success
import com.renvator.module_common.util.ThreadUtils
import com.tencent.imsdk.v2.V2TIMMessage
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import core.AppContextProvider

class ChatMessageViewModel : MviViewModel<ChatMessageState>(ChatMessageState()), MessageListener {

    /**
     * Passed to every execute call that rewrites messageList, so history loads and listener
     * updates hand the same lock to execute.
     */
    private val mutex = Mutex()

    // 使用单独的AtomicBoolean确保原子操作
    private val isLoadingHistoryLock = AtomicBoolean(false)

    /**
     * The caller must set this before initChat, clearMessages or any listener callback, because
     * they all read it; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var conversationInfo: ConversationInfo

    // ChatInputViewModel引用
    var chatInputViewModel: ChatInputViewModel? = null

    companion object {
        private const val TAG = "ChatMessageViewModel"
        private const val PREFS_NAME = "chat_at_me_prefs"
        private const val KEY_LAST_CLICKED_AT_ME_TIMESTAMP = "last_clicked_at_me_timestamp_"
    }

    // 使用SharedPreferences存储状态以在Activity销毁后仍保持
    private val prefs: SharedPreferences = AppContextProvider.getContext()
        .getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // 记录上一次滚动到的@我消息的时间戳（SharedPreferences存储key）
    private val sessionKey: String by lazy { //缓存的会话key
        // Computed once on first use, so a later change to conversationInfo does not change it;
        // for example groupId "g1" gives "group_g1", and a null or empty groupId falls back to
        // "user_" plus userId.
        if (conversationInfo.groupId.isNullOrEmpty()) "user_${conversationInfo.userId}" else "group_${conversationInfo.groupId}"
    }

    // 跳转策略：限制尝试次数
    private var jumpToMessageAttempts = 0
    /**
     * A jump gives up after this many history loads; see startJumpToMessageProcess.
     */
    private val MAX_JUMP_ATTEMPTS = 5
    /**
     * Only markStrangerConversationAfterSelfSend sets this, and only to true, so marking happens
     * at most once per instance.
     */
    private var hasMarkedNonStrangerForCurrentSend = false

    /**
     * 清空消息列表
     */
    fun clearMessages() {
        // Drops the stored @-me timestamp for this conversation; the key is the prefix plus
        // sessionKey, e.g. "last_clicked_at_me_timestamp_group_g1".
        prefs.edit().remove(KEY_LAST_CLICKED_AT_ME_TIMESTAMP + sessionKey).apply()
        // Resets paging, so hasMoreHistory is true and lastMsg is null again, and the next
        // loadMoreHistory starts over.
        setState {
            copy(
                messageList = Success(emptyList<ChatMessage>()),
                isLoadingHistory = false,
                lastMsg = null,
                hasMoreHistory = true,
                atMeMessageSeq = null,
                jumpToMessageId = null,
                jumpToMessageFound = false,
                jumpToMessageFail = false
            )
        }
    }

    // 统一的消息合并去重方法：若 messageKey 已存在或为本地提示消息则跳过
    fun mergeMessagesWithoutDuplicate(
        existing: List<ChatMessage>,
        incoming: List<ChatMessage>,
        switchSort: Boolean = false
    ): List<ChatMessage> {
        // Keys from incoming win: an entry of existing is kept only if its key is absent here.
        val incomingIds = incoming.map { it.getMessageKey() }.toSet()
        val merged = mutableListOf<ChatMessage>()
        existing.forEach { oldMessage ->
            val oldMessageKey = oldMessage.getMessageKey()
            Log.i(TAG,"mesgType==="+ oldMessage.msgType)
            // Local tip messages in existing are dropped even when unique; tips already in
            // incoming are kept, since only existing is filtered.
            val isDuplicate = incomingIds.contains(oldMessageKey)||oldMessage.msgType=="groupCreateLocalTips"||oldMessage.msgType=="c2cRemarkNameLocalTips"

            if (isDuplicate) {
                Logger.warnTagged(TAG, "跳过重复消息: $oldMessageKey, text=${oldMessage.text?.take(20)}")
            }
            if (!isDuplicate) {
                merged.add(oldMessage)
            }
        }

        // With switchSort the surviving existing entries go before incoming. Example: existing
        // [A,B] and incoming [B,C] keep only A, giving [A,B,C] with switchSort and [B,C,A]
        // without.
        val result = if (switchSort) {
            merged + incoming
        } else {
            incoming + merged
        }
        return result
    }



    /**
     * 加载更多历史消息
     */
    fun loadMoreHistory() {
        // The atomic flag stops a second caller before any state is read; the isLoadingHistory
        // check below is a second guard.
        val canLoad = isLoadingHistoryLock.compareAndSet(false, true)
        if (!canLoad) {
            Logger.debugTagged(TAG, "loadMoreHistory: 已有加载任务在进行，跳过")
            return
        }
        if (!currentState.isLoadingHistory && currentState.hasMoreHistory) {
            Logger.debugTagged("ChatMessageViewModel", "loadMoreHistory===");
            setState {
                copy(isLoadingHistory = true)
            }
            suspend {
                    //获取最新的会话
                    // 如果消息中有引用，需要单独处理一下
                    var moreMessages = IMMessageManager.getHistoryMessages(conversationInfo, currentState.lastMsg)
                    // 先查找是否有引用消息,然后填充
                    val refFind = moreMessages.any { msg-> msg.referenceMessage != null}
                    if(refFind){
                        //存在引用消息,需要单独处理
                        val messagesList = moreMessages.toMutableList()
                        // Fills referenced messages in place on a mutable copy, which then
                        // replaces moreMessages.
                        IMMessageManager.findReferencedMessages(messagesList)
                        moreMessages = messagesList
                    }
                    // 预检查图片URL过期并刷新
                    IMMsgResourceManager.prefetchExpiredResources(moreMessages)
                    IMMsgResourceManager.applyCachedResourceUrls(moreMessages)

                    // The first message of the page becomes the cursor passed as lastMsg to the
                    // next getHistoryMessages call; an empty page keeps the old cursor.
                    val nextLastMsg = moreMessages.firstOrNull()?.message
                    // 简化判定：仅依据返回条数是否达到请求数量
                    val refinedHasMore = moreMessages.size >= 20
                    if (nextLastMsg != null) {
                        setState {
                            copy( lastMsg = nextLastMsg, hasMoreHistory = refinedHasMore)
                        }
                    } else {
                        setState {
                            copy(hasMoreHistory = refinedHasMore)
                        }
                    }
                    // 在合并前，检查jumpToMessageId是否在本次加载的新消息中
                    // 如果找到了，就立即更新状态为 found = true，这样UI滚动的判断就会立即生效
                    if (!currentState.jumpToMessageId.isNullOrEmpty() && !currentState.jumpToMessageFound) {
                        val targetId = currentState.jumpToMessageId
                        if (!targetId.isNullOrEmpty()) {
                            // A target matches by messageId or by seq as text, the same test
                            // jumpToMessage uses.
                            val isFoundInNewMessages = moreMessages.any { message ->
                                message.messageId == targetId || message.getSeq().toString() == targetId
                            }
                            if (isFoundInNewMessages) {
                                setState { copy(jumpToMessageFound = true) }
                            }
                        }
                    }
                    // The page is passed as existing and the current list as incoming with
                    // switchSort, so the older page ends up in front and any page entry already
                    // shown is dropped.
                    val parts = currentState.messageList.invoke() ?: emptyList()
                    // 统一去重合并
                    mergeMessagesWithoutDuplicate(
                        moreMessages,
                        parts,
                        true
                    )
                }.execute(retainValue = ChatMessageState::messageList, mutex = mutex) { message ->
                    // 当历史消息加载完成后，启动跳转量流程
                    startJumpToMessageProcess()
                    // lastOrNull is the newest message because the list is oldest first.
                    val firstMessage = message.invoke()?.lastOrNull()
                    // 安全获取timestamp，如果为null则使用0
                    val newTimestamp = firstMessage?.timestamp ?: 0L
                    // maxReadMessageTimestamp only moves forward: with 100 stored and a newest
                    // timestamp of 150 it becomes 150, while 90 leaves 100; an empty list gives 0
                    // and keeps the stored value.
                    copy(
                        messageList = message,
                        isLoadingHistory = false,
                        maxReadMessageTimestamp = if (newTimestamp <= currentState.maxReadMessageTimestamp)
                            currentState.maxReadMessageTimestamp else newTimestamp,
                    )
                }.invokeOnCompletion {
                // 释放原子锁，允许下次加载
                isLoadingHistoryLock.set(false)
                // 延后到消息更新之后再初始化输入状态
                viewModelScope.launch {
                    chatInputViewModel?.initChatState()
                }
            }
        } else {
            // 若因条件不满足未进入加载流程，需释放并发锁
            isLoadingHistoryLock.set(false)
        }
    }

    /**
     * 检查是否有@我的消息
     */
    fun checkAtMe() {
        setState {
            // Whatever getAtSeq returns is stored as is, so a null result clears the @-me marker.
            copy(atMeMessageSeq = conversationInfo.getAtSeq())
        }
    }

    /**
     * 清除@我提示
     */
    fun clearAtMeNotification() {
        setState {
            copy(atMeMessageSeq = null)
        }
    }

    /**
     * 检查新消息数量
     */
    fun checkNewMessageCount() {
        // Counts against the stored read timestamp without changing it.
        val newCount = calculateNewMessageCount(currentState.maxReadMessageTimestamp)
        setState {
            copy(newMessageCount = newCount)
        }
    }

    /**
     * 更新是否在底部状态
     */
    fun updateIsAtBottom(isAtBottom: Boolean) {
        setState {
            copy(isAtBottom = isAtBottom)
        }
    }

    /**
     * 更新已读消息时间戳
     */
    fun updateMaxReadMessageTimestamp(timestamp: Long) {
        // Older or equal timestamps are ignored, so the read mark never moves back, and the count
        // is recomputed only for a newer mark.
        if (currentState.maxReadMessageTimestamp < timestamp) {
            val newCount = calculateNewMessageCount(timestamp)
            setState {
                copy(maxReadMessageTimestamp = timestamp, newMessageCount = newCount)
            }
        }
    }

    /**
     * 清除新消息提醒
     */
    fun clearNewMessageNotification() {
        setState {
            // Uses the newest message's timestamp as the read mark, falling back to the current
            // mark when the list is empty or not loaded.
            val maxTimestamp = currentState.messageList.invoke()?.lastOrNull()?.timestamp
                ?: currentState.maxReadMessageTimestamp
            copy(maxReadMessageTimestamp = maxTimestamp, newMessageCount = 0)
        }
    }

    /**
     * 计算新消息数量
     */
    private fun calculateNewMessageCount(maxReadTimestamp: Long): Int {
        // Walks back from the newest end and stops at the first message at or below the mark;
        // timestamps [10,20,30,40] with mark 20 give 2, and an unloaded list gives 0.
        val messages = currentState.messageList.invoke()
        // 从后往前查找新消息
        return messages?.asReversed()?.takeWhile { it.timestamp > maxReadTimestamp }?.size
            ?: 0
    }

    /**
     * 跳转到指定消息
     */
    fun jumpToMessage(messageId: String) {
        // Only an active target is compared; a failed jump has already cleared the id, so the same
        // id can be tried again.
        if (currentState.jumpToMessageId == messageId) return // 如果目标相同，则忽略
        jumpToMessageAttempts = 0 // 重置尝试次数

        // 立即在内存中查找目标消息
        val targetIndex = currentState.messageList.invoke()?.indexOfFirst {
            it.messageId == messageId || it.getSeq().toString()==messageId
        } ?: -1

        // Found in memory means no history load is needed; the state change alone carries the
        // jump.
        if (targetIndex != -1) {
            // 如果找到，立即更新ID和状态
            setState {
                copy(jumpToMessageId = messageId, jumpToMessageFound = true, jumpToMessageFail = false)
            }
        } else {
            // 如果没找到，更新ID并重置找到状态，然后启动加载流程
            setState {
                copy(jumpToMessageId = messageId, jumpToMessageFound = false, jumpToMessageFail = false)
            }
            // Starts the load loop, which continues from loadMoreHistory's reducer until the
            // target is found or the jump fails.
            startJumpToMessageProcess()
        }
    }

    /**
     * 清除跳转目标
     */
    fun clearJumpToMessage() {
        setState {
            copy(jumpToMessageId = null, jumpToMessageFound = false, jumpToMessageFail = false)
        }
        // 清理尝试次数
        jumpToMessageAttempts = 0
    }

    /**
     * 启动跳转流程：
     * - 若目标在内存中不存在，则触发loadMore
     * - 最多尝试MAX_JUMP_ATTEMPTS次
     */
    private fun startJumpToMessageProcess() {
        val jumpId = currentState.jumpToMessageId
        // No target, already found or already failed ends the loop; loadMoreHistory's reducer
        // calls this after every page, so this is the loop's exit.
        if (jumpId == null || currentState.jumpToMessageFound || currentState.jumpToMessageFail) return

        // Attempts count pages requested: with the limit 5, calls one to five load a page, and the
        // sixth fails and clears the target.
        if (jumpToMessageAttempts >= MAX_JUMP_ATTEMPTS) {
            // 达到最大尝试次数，放弃并清除目标
            setState { copy(jumpToMessageId = null, jumpToMessageFound = false,
                jumpToMessageFail = true) }
            return
        }

        // 若不再有更多历史，则直接失败
        if (!currentState.hasMoreHistory) {
            setState { copy(jumpToMessageId = null, jumpToMessageFound = false,
                jumpToMessageFail = true
                ) }
            return
        }

        // 增加尝试计数并加载更多历史
        jumpToMessageAttempts++
        ThreadUtils.runOnMain {
            // Posted to the main thread, since this can be reached from inside a running load's
            // reducer.
            loadMoreHistory()
        }
    }

        /**
     * 通过消息ID查找消息。
     * @param messageId 要查找的消息ID
     * @return 找到的应用层消息模型，如果没找到则返回null
     */
    suspend fun findMessageById(
        messageId: String
    ): ChatMessage? {
        // Delegates the lookup to IMMessageManager for this conversation; the state is not
        // changed.
        return IMMessageManager.findMessageInHistory(messageId, conversationInfo)
    }

    // 监听新消息
    override fun onMessageReceived(chatMessage: ChatMessage) {
        Logger.debugTagged("ChatMessageViewModel", "onMessageReceived===");

        suspend {
            // 预处理图片URL过期
            val newMessages = listOf(chatMessage)
            // The single message goes through the same prefetch and cached-URL steps as a history
            // page.
            IMMsgResourceManager.prefetchExpiredResources(newMessages)
            IMMsgResourceManager.applyCachedResourceUrls(newMessages)

            // The new message is passed as existing and the list as incoming without switchSort,
            // which appends it at the end; if its key is already present, or it is a local tip,
            // the list stays the same.
            val parts = currentState.messageList.invoke() ?: emptyList()
            // 统一去重合并
            mergeMessagesWithoutDuplicate(
                newMessages,
                parts,
                false
            )

        }.execute(retainValue = ChatMessageState::messageList, mutex = mutex) { message ->
            copy(
                messageList = message,
                newMessageCount = newMessageCount,
            )
        }.invokeOnCompletion {
            // 延后到消息更新之后再初始化输入状态
            viewModelScope.launch {
                chatInputViewModel?.initChatState()
            }
        }
    }

    //收到消息撤回
    override fun onRecvMessageRevoked(msgId: String) {
        suspend {
            val messages = currentState.messageList.invoke() ?: emptyList()
            // Both the revoked message and every message quoting it are updated; a quote is
            // matched by its referenced messageID.
            messages.map { it ->
                if (it.messageId == msgId) {
                    it.copy(revoke = true)
                } else {
                    val refMsgId = it.referenceMessage?.messageID
                    if (refMsgId == msgId) {
                        it.copy(referenceMessage = it.referenceMessage?.copy(revoke = true))
                    } else {
                        it
                    }
                }
            }
        }.execute(retainValue = ChatMessageState::messageList, mutex = mutex) { message ->
            copy(
                messageList = message,
            )
        }
    }

    //设置发送消息发出后,新消息回调
    override fun onMessageChanged(chatMessage: ChatMessage) {
        Logger.debugTagged("ChatMessageViewModel","onMessageChanged===");
        // Stranger marking runs before the list update, whether or not the message is in the list.
        markStrangerConversationAfterSelfSend(chatMessage)
        suspend {
            val messages = currentState.messageList.invoke() ?: emptyList()
            // Replaces the entry with the same messageId; a message not already in the list is not
            // added.
            messages.map { it ->
                if(it.messageId == chatMessage.messageId){
                    chatMessage
                }else {
                    // Only a revoke of the quoted message marks the quoting messages' reference
                    // revoked; other changes leave it as it is.
                    val refMsgId = it.referenceMessage?.messageID
                    if (chatMessage.revoke && refMsgId == chatMessage.messageId) {
                        it.copy(referenceMessage = it.referenceMessage?.copy(revoke = true))
                    } else {
                        it
                    }
                }
            }
        }.execute(retainValue = ChatMessageState::messageList, mutex = mutex) { message ->
            copy(
                messageList = message,
            )
        }
    }

    private fun markStrangerConversationAfterSelfSend(message: ChatMessage) {
        // Each guard returns early, so only a C2C conversation still marked stranger, after the
        // user's own non-tip message was sent successfully, is marked, and only once.
        if (hasMarkedNonStrangerForCurrentSend || !conversationInfo.groupId.isNullOrEmpty()) {
            return
        }
        if (!conversationInfo.isStranger() || !message.isSelf) {
            return
        }
        if (message.isTipsMessage()) {
            return
        }
        if (message.status != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
            return
        }
        // An existing conversationId is kept. Otherwise it is built as "c2c_" plus userId; a null
        // or blank userId returns without marking.
        val conversationId = conversationInfo.conversationId ?: conversationInfo.userId
            ?.takeIf { it.isNotBlank() }
            ?.let { "c2c_$it" }
            ?: return
        // The id is written into conversationInfo before marking, so refreshConversation receives
        // it along with the non-stranger flag.
        conversationInfo.conversationId = conversationId
        conversationInfo.markNotStranger()
        ConversationRepository.refreshConversation(conversationInfo)
        // Refresh and change notice follow the in-place change of conversationInfo, so the
        // repository sees the updated object.
        ConversationRepository.notifyChanged()
        hasMarkedNonStrangerForCurrentSend = true
    }

    override fun onMessageDeleted(chatMessage: ChatMessage) {
        suspend {
            val messages = currentState.messageList.invoke() ?: emptyList()
            // Removal is by messageId, so every entry with that id is removed.
            messages.filter { message -> message.messageId != chatMessage.messageId }
        }.execute(retainValue = ChatMessageState::messageList, mutex = mutex) { message ->
            copy(
                messageList = message,
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Uses the same group-or-C2C choice as initChat, so the listener added there is the one
        // removed; the C2C branch needs a non-null userId.
        if (conversationInfo?.groupId?.isNotEmpty() == true) {
            IMMessageManager.removeGroupListener(conversationInfo.groupId!!, this)
        } else {
            IMMessageManager.removeC2CListener(conversationInfo.userId!!, this)
        }
    }

    /**
     * 根据指定会话加载历史消息，并设置消息监听。
     */
    fun initChat() {
        // History is requested before the listener is added; registration picks the group when
        // groupId is non-empty, otherwise C2C by userId, which must then be non-null.
        loadMoreHistory()
        //设置消息监听
        if (conversationInfo.groupId?.isNotEmpty() == true) {
            IMMessageManager.addGroupListener(conversationInfo.groupId!!, this)
        } else {
            IMMessageManager.addC2CListener(conversationInfo.userId!!, this)
        }
    }
}
