/*
 * Bridges an SDK message lookup into a suspended coroutine: onSuccess converts the SDK messages to
 * ChatMessage and resumes with the one whose messageId matches, and onError resumes with null
 * rather than throwing.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FindMessageByIdCallback(
    val messageId: String,
    val continuation: CancellableContinuation<ChatMessage?>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(result: List<V2TIMMessage>?) {
        // A null result and any messages that toChatMessage rejects both leave an empty list, so
        // found becomes null.
        val convertedMessages = result?.mapNotNull { IMMessageManager.toChatMessage(it) } ?: emptyList()
        // The match is on messageId, so other results in the list are ignored.
        val found = convertedMessages.firstOrNull { it.messageId == messageId }

        Log.i("IMMessageManager", "查找消息: messageId=$messageId, 找到=${found != null}")
        continuation.resume(found)
    }

    override fun onError(code: Int, desc: String?) {
        val message = desc ?: "查找消息失败"
        Log.e("IMMessageManager", "查找消息失败: code=$code, desc=$message")
        continuation.resume(null)
    }
}
