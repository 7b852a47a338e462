/*
 * IMEventFilter that routes two push types into LAPushDialogManager. accepts sends
 * USER_OPEN_NOTIFICATION and USER_ACCOUNT_ABANDON_NOTICE to the click-navigation path, while
 * rejects enqueues the same two types for dialog display through dispatchMessage. Both return true
 * only for those types and false for all others.
 */
package com.renvator.module_mesg.dialog

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_im.IMEventFilter
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.UserService
import app.chat.type.MessageType
import app.util.Logger
import app.chat.model.LAPushMessage

open class PushDialogHandler: IMEventFilter {

    private val tag = "LAPushDialogHandler"

    override fun accepts(message: LAPushMessage): Boolean {
        when (message.type) {
            MessageType.USER_OPEN_NOTIFICATION, MessageType.USER_ACCOUNT_ABANDON_NOTICE -> {
                // 处理需要显示弹窗的消息
                Log.d(tag, "Handling dialog message: type=${message.type.value}, title=${message.title}")
                LAPushDialogManager.handlePushMessageClicked(message)
                return true
            }
            else -> {
                // 不处理的消息类型
                return false
            }
        }
    }

    override fun getItems(): List<MessageType> {
        return listOf(MessageType.USER_OPEN_NOTIFICATION)
    }

    override fun rejects(message: LAPushMessage): Boolean {
        Log.d(tag, "Handling dialog message: type=${message.type.value}, title=${message.title}")
        // Logs the full message serialized as JSON with Gson.
        Logger.debugTagged(tag, "====${GsonUtils.toJson(message)}")
        when (message.type) {
            MessageType.USER_OPEN_NOTIFICATION -> {
                LAPushDialogManager.dispatchMessage(message)
                return true
            }
            MessageType.USER_ACCOUNT_ABANDON_NOTICE -> {
                // 处理需要显示弹窗的消息
                UserManager.setStatus()
                UserService.handleUserCode(1)
                LAPushDialogManager.dispatchMessage(message)
                return true
            }
            else -> {
                // 不处理的消息类型
                return false
            }
        }
    }

}
