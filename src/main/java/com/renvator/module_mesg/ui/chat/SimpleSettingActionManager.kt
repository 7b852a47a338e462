/*
 * Drives the per-conversation actions of a chat screen. showActionsPopup offers report, clear and
 * delete; the last two go through confirmation dialogs before calling clearChatHistory or
 * deleteChat. C2C conversations are addressed by userId and GROUP conversations by groupId; any
 * other type is logged and skipped. Clearing and deleting run in the supplied coroutineScope: a
 * successful clear posts ChatHistoryClearedEvent, and a successful delete finishes the activity.
 * unavailableReason only decides whether the popup shows its extra actions.
 */
package com.renvator.module_mesg.ui.chat

import android.app.Activity
import com.talvirel.module_im.ConversationRepository
import com.talvirel.module_im.ImGroupManager
import com.talvirel.module_im.model.ConversationInfo
import com.renvator.library_basics.ext.getString2
import com.renvator.module_common.util.BasePopUtils
import com.renvator.module_common.util.LogUtils
import com.renvator.module_mesg.ui.chat.widget.SimpleUserActionsPopup
import app.chat.model.ConversationType
import event2.ChatHistoryClearedEvent
import events.EventBusHelper
import dict.DictKey
import enums.ReportTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.util.Logger
import core.util.ReportLauncher
import app.resources2.ResourceIds
import com.lxj.xpopup.XPopup

/**
 * Simplified setting and action management
 * Provides chat settings popup, report, clear history, delete chat and other functions
 */
class SimpleSettingActionManager(
    private val activity: Activity,
    private val conversationInfo: ConversationInfo,
    private val coroutineScope: CoroutineScope,
    private val unavailableReason: ChatAbnormalStatus? = null
) {

    /**
     * Clear chat history
     */
    fun clearChatHistory() {
        coroutineScope.launch {
            // The conversation is marked cleared before any id or type check, so the mark stays
            // even when the id is missing, the type is unsupported or the clear fails.
            ConversationRepository.markConversationCleared(conversationInfo)
            // Only the C2C and GROUP branches produce a Boolean from ImGroupManager; every other
            // path ends the coroutine through return@launch before clearResult is used.
            val clearResult = when (conversationInfo.type) {
                ConversationType.C2C -> {
                    val peerUserId = conversationInfo.userId
                    if (peerUserId == null) {
                        Logger.error("Clear chat history - User ID is empty")
                        // return@launch ends just this coroutine; clearChatHistory itself has
                        // already returned to its caller.
                        return@launch
                    }
                    ImGroupManager.clearC2CHistory(peerUserId)
                }

                ConversationType.GROUP -> {
                    val groupId = conversationInfo.groupId
                    if (groupId == null) {
                        Logger.error("Clear chat history - Group ID is empty")
                        return@launch
                    }
                    ImGroupManager.clearGroupHistory(groupId)
                }

                else -> {
                    Logger.error("Clear chat history - Unsupported conversation type: ${conversationInfo.type}")
                    return@launch
                }
            }

            if (clearResult) {
                // A missing conversationId is posted as an empty string; the event is still sent.
                val conversationId = conversationInfo.conversationId.orEmpty()
                EventBusHelper.post(ChatHistoryClearedEvent(conversationId))
                // The localized success text is handed to LogUtils.logString.
                LogUtils.logString(getString2(ResourceIds.StringIds.clear_history_success))
            } else {
                Logger.error("Clear chat history failed")
            }
        }
    }

    /**
     * Delete chat
     */
    fun deleteChat() {
        // Checked before launching, so a conversation without an id never starts a coroutine.
        val chatId = conversationInfo.conversationId
        if (chatId == null) {
            Logger.error("Chat Id is empty")
            return
        }
        coroutineScope.launch {
            // This local shadows the constructor property; a null lookup is only logged, and
            // deletion still goes ahead with chatId.
            val conversationInfo = ConversationRepository.getConversation(chatId)
            if (conversationInfo == null) {
                Logger.error("Conversation is not exist")
            }
            val result = ConversationRepository.deleteConversation(chatId)
            if (result) {
                // runOnUiThread makes finish run on the main thread, whichever thread the
                // coroutine resumes on.
                activity.runOnUiThread {
                    activity.finish()
                }
            } else {
                // On failure the message is only logged and the activity stays open.
                LogUtils.logString("删除聊天失败")
            }
        }

    }

    /**
     * Report functionality
     */
    fun reportConversation() {
        // The triple holds the dictionary key, target id and target type. For example, C2C gives
        // (FEEDBACK_USER_REASON.key, userId, USER.value) and GROUP gives
        // (FEEDBACK_REVIEW_REASON.key, groupId, GROUP.value).
        val (variant, targetValue, typeValue) = when (conversationInfo.type) {
            ConversationType.C2C -> {
                val peerUserId = conversationInfo.userId
                if (peerUserId == null) {
                    Logger.error("Report user - User ID is empty")
                    return
                }
                Triple(DictKey.FEEDBACK_USER_REASON.key, peerUserId, ReportTarget.USER.value)
            }

            ConversationType.GROUP -> {
                val groupId = conversationInfo.groupId
                if (groupId == null) {
                    Logger.error("Report group - Group ID is empty")
                    return
                }
                Triple(DictKey.FEEDBACK_REVIEW_REASON.key, groupId, ReportTarget.GROUP.value)
            }

            else -> {
                Logger.error("Report - Unsupported conversation type: ${conversationInfo.type}")
                return
            }
        }
        // Runs directly on the caller's thread; no coroutine is involved.
        ReportLauncher.launch(activity, variant, targetValue, typeValue)
    }

    /**
     * Show actions popup
     */
    fun showActionsPopup() {
        // True unless unavailableReason is GROUP_DISMISSED or DEREGISTERED. The default null gives
        // true, so extra actions show, while GROUP_DISMISSED gives false.
        val isDismiss =
            listOf(
                ChatAbnormalStatus.GROUP_DISMISSED,
                ChatAbnormalStatus.DEREGISTERED
            ).contains(unavailableReason).not()
        // isBlocked is true for every GROUP conversation and false otherwise, whatever
        // unavailableReason is.
        XPopup.Builder(activity)
            .asCustom(
                SimpleUserActionsPopup(
                    context = activity,
                    onReportClick = { reportConversation() },
                    onClearChatClick = { showClearHistoryDialog() },
                    onDeleteChatClick = { showDeleteChatDialog() },
                    isBlocked = conversationInfo.type == ConversationType.GROUP,
                    showExtraActions = isDismiss
                )
            )
            .show()
    }

    /**
     * Show clear history confirmation dialog
     */
    fun showClearHistoryDialog() {
        val message = activity.getString(ResourceIds.StringIds.clear_history_confirm_message)
        val confirmText = activity.getString(ResourceIds.StringIds.confirm)
        val cancelText = activity.getString(ResourceIds.StringIds.cancel)
        // Touching outside cannot dismiss this dialog. The callback compares confirm with true, so
        // false and null both leave history untouched.
        BasePopUtils.showCommonConfirm(
            activity,
            message = message,
            confirmTxt = confirmText,
            cancelTxt = cancelText,
            dismissByTouchOutside = false
        ) { confirm ->
            if (confirm == true) {
                clearChatHistory()
            }
        }
    }

    /**
     * Show delete chat confirmation dialog
     */
    fun showDeleteChatDialog() {
        // Groups get a title and message; every other type gets delete_chat_title with an empty
        // description.
        val (title, description) = if (conversationInfo.type == ConversationType.GROUP) {
            Pair(
                activity.getString(ResourceIds.StringIds.delete_group_title),
                activity.getString(ResourceIds.StringIds.delete_group_message)
            )
        } else {
            Pair(activity.getString(ResourceIds.StringIds.delete_chat_title), "")
        }
        val confirmText = activity.getString(ResourceIds.StringIds.confirm)
        val cancelText = activity.getString(ResourceIds.StringIds.cancel)
        // Unlike the clear dialog, dismissByTouchOutside is not passed here, so
        // showCommonConfirm's default applies.
        BasePopUtils.showCommonConfirm(
            activity,
            title,
            description,
            confirmTxt = confirmText,
            cancelTxt = cancelText
        ) { confirm ->
            if (confirm == true) {
                deleteChat()
            }
        }
    }
}
