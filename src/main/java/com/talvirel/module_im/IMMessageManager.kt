package com.talvirel.module_im

import app.chat.model.Destination
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Sends the chat screens' messages through the IM SDK.
 */
object IMMessageManager {
    /** A text, to the group when [groupId] is given, else to [userId]; MineDestination on success. */
    suspend fun sendTextMessage(text: String, groupId: String?, userId: String?, atUserList: List<String>? = null): Destination {
        val manager = V2TIMManager.getMessageManager()
        val message = if (atUserList.isNullOrEmpty()) manager.createTextMessage(text)
        else manager.createTextAtMessage(text, atUserList)
        val group = groupId?.takeIf { it.isNotEmpty() }
        return suspendCancellableCoroutine { continuation ->
            manager.sendMessage(message, if (group == null) userId else null, group, V2TIMMessage.V2TIM_PRIORITY_NORMAL, false, null,
                object : V2TIMSendCallback<V2TIMMessage> {
                    override fun onSuccess(message: V2TIMMessage) = continuation.resume(Destination.MineDestination)
                    override fun onError(code: Int, desc: String?) = continuation.resume(Destination.UrlDestination(code, desc))
                    override fun onProgress(progress: Int) {}
                })
        }
    }
}
