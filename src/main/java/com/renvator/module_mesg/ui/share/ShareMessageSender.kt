/*
 * Sends shared content to a chosen user or group conversation and, on success, shows a tip that
 * can open that chat. sendShareMessage launches a coroutine that calls sendShareMessageInner,
 * which sends the content and then any extra text, and returns the resulting Destination. Only a
 * Destination.MineDestination counts as success. Any other result logs a failure and stops, while
 * success shows the tip, whose action calls openChat with the target ConversationPod.
 */
package com.renvator.module_mesg.ui.share

import app.chat.model.Destination
import app.model.CollectType
import app.model.ShareContentType
import com.talvirel.module_core.post.utils.WindowRemindTipUtil
import com.talvirel.module_im.IMMessageManager
import com.renvator.module_common.data.response.ConversationPod
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.manager.AppLifecycle
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.services.ChatServiceProxy
import com.renvator.module_common.util.LogUtils
import com.tencent.imsdk.v2.V2TIMMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import share.toChatCell

object ShareMessageSender {
    /**
     * Main-dispatcher scope owned by the object, so a launched send is not tied to any screen's
     * lifecycle.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    fun sendShareMessage(
        targetType: ChatService.ShareScene,
        shareContent: ShareContent,
        message: String
    ) {
        scope.launch {
            // toChat is required: a null value throws inside the coroutine before anything is
            // sent.
            val toChat = shareContent.toChat!!
            val destination =
                sendShareMessageInner(toChat.id, targetType, shareContent, message)
            // For a non-MineDestination result, Message content logs a forward failure and other
            // content logs a share failure, and no tip is shown.
            if (destination !is Destination.MineDestination) {
                if (shareContent.type == ShareContentType.Message) {
                    LogUtils.logString("转发失败")
                    return@launch
                }
                LogUtils.logString("分享失败")
                return@launch
            }
            // Pauses 200 ms, then shows the tip on the current top activity.
            delay(200)
            WindowRemindTipUtil.showTip(
                AppLifecycle.topActivity,
                CollectType.IM,
                "分享成功",
                hintText = "去聊天"
            ) {
                // The tip's action opens the conversation the content went to.
                openChat(toChat)
            }
        }
    }

    private suspend fun sendShareMessageInner(
        targetId: String,
        targetType: ChatService.ShareScene,
        shareContent: ShareContent,
        message: String
    ): Destination {
        // Exactly one of userId and groupId is set. For example, scene GROUP with targetId "g1"
        // gives userId null and groupId "g1", and any scene other than USER is treated as a group.
        val userId = if (targetType == ChatService.ShareScene.USER) targetId else null
        val groupId = if (targetType == ChatService.ShareScene.USER) null else targetId
        // Content of type Message is forwarded as its carried msg, which must be a V2TIMMessage or
        // the cast throws. Other content is first converted to a chat cell.
        val messageDestination: Destination = if (shareContent.type != ShareContentType.Message) {
            // A null chat cell from toChatCell throws here.
            val chatCell = shareContent.toChatCell()!!
            IMMessageManager.sendChatCell(chatCell, groupId, userId)
        } else {
            val iMMessage = shareContent.msg as V2TIMMessage
            IMMessageManager.forwardMessage(iMMessage, groupId, userId)
        }
        // When extra text is given and the content send succeeded, success depends on the text
        // send. A failed content send is returned as is.
        if (message.isBlank() || messageDestination !is Destination.MineDestination) {
            return messageDestination
        }
        return IMMessageManager.sendTextMessage(message, groupId, userId)
    }

    private fun openChat(
        pod: ConversationPod
    ) {
        // Type 1 is the value the search fragment gives users; any other type, such as the 2 used
        // for groups, opens group detail.
        if (pod.type == 1) {
            ChatServiceProxy.openUserChat(
                AppLifecycle.topActivity,
                pod.id,
                pod.name,
                pod.avatar,
                null
            )
        } else {
            ChatServiceProxy.openGroupDetail(
                AppLifecycle.topActivity,
                pod.id,
                pod.name
            )
        }
    }
}
