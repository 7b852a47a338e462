/*
 * Holds the chat input state for one conversation: draft text and @ members, the quoted reply
 * message, the text/voice input mode, and whether each side has replied. Text, image, voice,
 * group-invite and retry sends are handed to IMMessageManager inside viewModelScope, addressed by
 * the current conversationInfo's groupId, userId and extraType. The reply flags come from the
 * message list of the attached ChatMessageViewModel and are rechecked whenever
 * ConversationRepository emits an entry with the same conversationId. Call setInitConversationInfo
 * and attach messageViewModel before relying on drafts, sends or reply flags, since each of them
 * reads these fields when it runs.
 */
package com.renvator.module_mesg.data.viewmodel

import android.util.Log
import androidx.lifecycle.viewModelScope
import app.chat.model.ChatMessage
import app.chat.model.ConversationType
import app.richtext2.RichTextParser
import app.util.Logger
import app.view.ext.hasText
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.DraftManager
import com.talvirel.module_im.IMMessageManager
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.message.LAChatInviteMessageCell
import com.talvirel.module_im.model.ConversationInfo
import com.talvirel.module_im.model.GroupMember
import com.talvirel.module_im.model.ReferenceMessage
import com.renvator.module_common.mvi.MviViewModel
import com.renvator.module_mesg.ui.chat.FollowPromptViewModel
import kotlinx.coroutines.launch
import result.GroupResult

/**
 * 聊天输入视图模型
 * 
 * 单一职责：输入框处理、文本消息发送、媒体消息发送
 * 依赖: ConversationRepository, ImGroupManager, DraftManager, IMMessageManager, ChatMessageViewModel
 */
class ChatInputViewModel : MviViewModel<ChatInputState>(
    initialState = ChatInputState()
) {
    // 会话信息
    var conversationInfo: ConversationInfo = ConversationInfo()
    
    // ViewModel依赖
    var followPromptViewModel: FollowPromptViewModel? = null
    /**
     * Supplies the message list that checkReplyStatus scans; while it is null the reply flags are
     * left unchanged.
     */
    var messageViewModel: ChatMessageViewModel? = null
    
    /**
     * Two coroutines start here: one keeps collecting repository updates for the life of the view
     * model, the other runs a single reply check against whatever conversationInfo holds at that
     * moment.
     */
    init {
        // 监听会话信息变化
        viewModelScope.launch {
            // async() may return null, in which case nothing happens; only the entry whose
            // conversationId equals the current one triggers a refresh.
            ConversationRepository.conversations.collect { async ->
                async()?.find { it.conversationId == conversationInfo.conversationId }?.let {
                    // Keep the extraType set through setInitConversationInfo, because the
                    // repository copy replaces every field; the reply flags are then rechecked
                    // against the refreshed info.
                    conversationInfo = it.copy(extraType = conversationInfo.extraType)
                    initChatState()
                }
            }
        }
        
        // 初始化聊天状态
        viewModelScope.launch {
            // With the default ConversationInfo this does nothing unless its userId is already
            // non-empty.
            initChatState()
        }
    }
    
    /**
     * 设置初始会话信息
     */
    fun setInitConversationInfo(conversationInfo: ConversationInfo) {
        // Only replaces the field and does not run initChatState; the reply check follows when the
        // repository next emits a matching conversation.
        this.conversationInfo = conversationInfo
        Log.d(TAG, "extraType0: ${conversationInfo.extraType}")
    }
    
    /**
     * 初始化聊天状态（检查回复状态）
     */
    fun initChatState() {
        // The reply check runs only when userId is set.
        if (!conversationInfo.userId.isNullOrEmpty()) {
            checkReplyStatus()
        }
    }
    
    /**
     * 检查"你回复了"和"ta邀请/认识了你"的显示状态
     */
    fun checkReplyStatus() {
        // For any non-stranger conversation both flags are forced to true and the message list is
        // never scanned.
        if (!conversationInfo.isStranger()) {
            setState {
                copy(
                    meIsReply = true,
                    taIsReply = true
                )
            }
            return
        }
        
        // 如果已经都为true了，就不再检查了
        if (currentState.taIsReply && currentState.meIsReply) {
            return
        }
        
        // A missing view model, a null list or an empty list returns without touching state, so
        // the flags keep their earlier values.
        val list = messageViewModel?.currentState?.messageList?.invoke() ?: return
        if (list.isEmpty()) return
        
        var taIsReply = currentState.taIsReply
        var isReply = currentState.meIsReply
        
        // 消息是否有回复过,自己和ta
        if (!isReply) {
            // The flags only move from false to true here. For example, a list holding one
            // incoming message and one own message with status 3 gives taIsReply = true and
            // meIsReply = false.
            for (msg in list) {
                // 状态 3 的自己消息不计入回复
                if (msg.isSelf && msg.status != 3) {
                    isReply = true
                    break
                }
            }
        }
        if (!taIsReply) {
            for (msg in list) {
                if (!msg.isSelf) {
                    taIsReply = true
                    break
                }
            }
        }
        
        // 更新状态
        if (currentState.meIsReply != isReply || currentState.taIsReply != taIsReply) {
            setState {
                copy(
                    meIsReply = isReply,
                    taIsReply = taIsReply
                )
            }
        }
    }
    
    // ========== 草稿消息管理 ==========
    
    /**
     * 保存输入框内的草稿
     */
    fun saveDraftContent(draftContent: String) {
        // Without a conversationId nothing is saved and draftContent in state stays as it was.
        val conversationId = conversationInfo.conversationId ?: return
        DraftManager.saveDraft(conversationId, draftContent)
        setState { copy(draftContent = draftContent) }
    }
    
    /**
     * 加载草稿
     */
    fun loadDraftContent(): String {
        // A null conversationId returns an empty string and leaves the state untouched.
        val conversationId = conversationInfo.conversationId ?: return ""
        val draft = DraftManager.getDraft(conversationId)
        setState { copy(draftContent = draft) }
        return draft
    }
    
    /**
     * 清空草稿内容
     */
    fun clearDraftContent() {
        val conversationId = conversationInfo.conversationId ?: return
        DraftManager.deleteDraft(conversationId)
        // 如果是群聊，清除草稿中@的成员信息
        if (conversationInfo.groupId.hasText()) {
            DraftManager.saveDraftAtMembers(conversationId, null)
        }
        setState { copy(draftContent = "") }
    }
    
    /**
     * 保存草稿中@成员的信息
     */
    fun saveDraftAt(atList: List<GroupMember>?) {
        // Outside group conversations the @ list is ignored rather than stored.
        if (!conversationInfo.isGroup()) return
        val conversationId = conversationInfo.conversationId ?: return
        DraftManager.saveDraftAtMembers(conversationId, atList)
    }
    
    /**
     * 加载草稿中@成员的信息
     */
    fun loadDraftAt(): MutableList<GroupMember>? {
        val conversationId = conversationInfo.conversationId ?: return null
        // toMutableList returns a new list, so edits by the caller change only that copy.
        return DraftManager.getDraftAtMembers(conversationId)?.toMutableList()
    }
    
    // ========== 消息发送功能 ==========
    
    /**
     * 发送文本消息
     */
    fun sendTextMessage(text: String, replyMessage: ReferenceMessage? = null, atList: List<String>? = null) {
        // 尝试解析群分享解析，解析到，就展示成群分享卡片
        val groupResult = parseGroupInviteLink(text)
        // When the text holds a group link, only the invite card is sent; the text itself,
        // replyMessage and atList are all dropped.
        if (groupResult != null) {
            sendGroupInviteCard(groupResult)
        } else {
            sendNormalTextMessage(text, replyMessage, atList)
        }
    }
    
    /**
     * 发送图片消息
     */
    fun sendImageMessage(width: Int, height: Int, path: String) {
        // Here the follow prompt check runs inside the coroutine, whereas the voice and text sends
        // call it before launching.
        viewModelScope.launch {
            // 检查是否需要显示关注提示框
            followPromptViewModel?.checkAndShowFollowPrompt()

            IMMessageManager.sendImageMessage(
                width, 
                height, 
                path, 
                conversationInfo.groupId, 
                conversationInfo.userId, 
                conversationInfo.extraType
            )
        }
    }
    
    /**
     * 发送语音消息
     */
    fun sendSoundMessage(path: String, duration: Int) {
        // 检查是否需要显示关注提示框
        followPromptViewModel?.checkAndShowFollowPrompt()
        viewModelScope.launch {
            IMMessageManager.sendSoundMessage(
                path, 
                duration, 
                conversationInfo.groupId, 
                conversationInfo.userId, 
                conversationInfo.extraType
            )
        }
    }
    
    /**
     * 重新发送消息
     */
    fun resendMessage(message: ChatMessage) {
        viewModelScope.launch {
            // The ChatMessage is passed as given; which conversation it goes to is left to
            // IMMessageManager, not to conversationInfo.
            IMMessageManager.retrySendMessage(message)
        }
    }
    
    /**
     * 留一条消息的引用
     */
    fun setReferenceMessage(message: ReferenceMessage?) {
        setState { copy(referenceMessage = message) }
    }
    
    /**
     * 清除引用消息
     */
    fun clearReferenceMessage() {
        setState { copy(referenceMessage = null) }
    }
    
    /**
     * 切换输入模式（文本/语音）
     */
    fun toggleInputType() {
        // Each call flips textInput, so two calls in a row restore the starting mode.
        if (currentState.textInput) {
            setState { copy(textInput = false) }
        } else {
            setState { copy(textInput = true) }
        }
    }
    
    // ========== 私有辅助方法 ==========
    
    /**
     * 发送普通文本消息
     */
    private fun sendNormalTextMessage(text: String, referenceMessage: ReferenceMessage?, atUserList: List<String>?) {
        // The prompt check runs on the caller's thread before the send is launched.
        followPromptViewModel?.checkAndShowFollowPrompt()
        viewModelScope.launch {
            IMMessageManager.sendTextMessage(
                text, 
                conversationInfo.groupId, 
                conversationInfo.userId, 
                referenceMessage, 
                atUserList, 
                conversationInfo.extraType
            )
        }
    }
    
    /**
     * 解析群分享链接
     */
    private fun parseGroupInviteLink(option: String): GroupResult? {
        val pinfos = RichTextParser.parse(option)
        // Only the first GroupResult among the parsed results is used; other parsed items are
        // ignored, and null is returned if none is a GroupResult.
        return pinfos.filterIsInstance<GroupResult>().firstOrNull()
    }
    
    /**
     * 发送群邀请卡片消息
     */
    private fun sendGroupInviteCard(groupResult: GroupResult) {
        Logger.debugTagged("ChatInputViewModel", "send group invite card")
        sendGroupInviteCustomMessage(createGroupInviteCard(groupResult))
    }
    
    /**
     * 创建群邀请卡片
     */
    private fun createGroupInviteCard(groupResult: GroupResult): LAChatInviteMessageCell {
        // The lookup supplies memberCount and faceUrl; if the group is not found, both fields of
        // the card are null.
        val findGroupInfo = ImGroupManager.findGroupInfo(groupResult.groupId)

        // A missing groupName becomes an empty string, while the groupId is taken from the parsed
        // link unchanged.
        return LAChatInviteMessageCell(
            groupId = groupResult.groupId,
            groupName = groupResult.groupName ?: "",
            memberCount = findGroupInfo?.memberCount,
            groupAvatar = findGroupInfo?.faceUrl
        )
    }
    
    /**
     * 发送自定义群邀请消息
     */
    private fun sendGroupInviteCustomMessage(inviteMessage: LAChatInviteMessageCell) {
        // conversationInfo is read when the coroutine runs, not when the card was built.
        viewModelScope.launch {
            // Group conversations address the card by groupId, all others by userId.
            if (conversationInfo.type == ConversationType.GROUP) {
                // 如果是群会话，发送群邀请消息
                IMMessageManager.sendChatCell(
                    inviteMessage, 
                    groupId = conversationInfo.groupId, userId = null
                )
            } else {
                IMMessageManager.sendChatCell(
                    inviteMessage, 
                    groupId = null, userId = conversationInfo.userId
                )
            }
        }
    }
}
