/*
 * Reports the outcome of an asynchronous send of chatMessage to IMMessageManager. Success stores a
 * copy carrying the message returned by the send callback and status 2; failure stores a copy with
 * status 3.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback

/**
 * IM消息发送回调
 */
class SendMessageCallback(
    private val chatMessage: ChatMessage
) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage) {
        Log.d("IMMessageManager", "sendMessage success")
        
        // A copy is passed, leaving chatMessage itself unchanged.
        IMMessageManager.updateMessage(
            chatMessage.copy(
                message = message,
                status = 2
            )
        )
    }

    override fun onError(code: Int, desc: String?) {
        Log.d("IMMessageManager", "sendMessage faill ${code} ${desc}")
        IMMessageManager.updateMessage(
            chatMessage.copy(status = 3)
        )
    }

    override fun onProgress(progress: Int) {
        // Not used in this callback, but required by interface
    }
}
