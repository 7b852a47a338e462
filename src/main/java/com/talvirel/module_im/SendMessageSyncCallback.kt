/*
 * Bridges a send callback to a suspended coroutine. Each outcome updates the message store, then
 * resumes the continuation with a Destination: MineDestination on success, or UrlDestination
 * carrying the error code and description on failure.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import app.chat.model.Destination
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlinx.coroutines.CancellableContinuation
import app.util.Logger
import kotlin.coroutines.resume

/**
 * 用于消息发送同步回调
 */
class SendMessageSyncCallback(
    private val chatMessage: ChatMessage, 
    private val continuation: CancellableContinuation<Destination>
) : V2TIMSendCallback<V2TIMMessage> {
    override fun onSuccess(v2TIMMessage: V2TIMMessage) {
        Logger.debugTagged("IMMessageManager", "sendMessageInnerByV2TIM onSuccess: ")
        
        IMMessageManager.updateMessage(
            chatMessage.copy(
                message = v2TIMMessage,
                status = 2
            )
        )
        // Resuming a CancellableContinuation a second time throws, so this callback must receive
        // only one outcome.
        continuation.resume(Destination.MineDestination)
    }

    override fun onError(code: Int, desc: String?) {
        Log.d("IMMessageManager", "sendMessageSync#onError: code=$code, desc=$desc")

        // Failure handling runs before the status-3 copy is stored.
        IMMessageManager.handleSendFailure(chatMessage)

        IMMessageManager.updateMessage(
            chatMessage.copy(status = 3)
        )
        continuation.resume(Destination.UrlDestination(code, desc))
    }

    override fun onProgress(progress: Int) {
    }
}
