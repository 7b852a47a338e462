/*
 * Converts an SDK history page into a normalized ChatMessage list for a suspended caller, dropping
 * messages that toChatMessage cannot convert and those with status 4 before
 * IMMessageManager.normalizeMessages runs. A failure resumes the caller with an exception, so the
 * caller must catch it.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class LoadHistoryCallback(
    val continuation: CancellableContinuation<List<ChatMessage>>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(result: List<V2TIMMessage>?) {
        val rawList = result?.mapNotNull { IMMessageManager.toChatMessage(it) } ?: emptyList()
        val filteredList = rawList.filterNot { message ->
            message.status == 4
        }
        val finalList = IMMessageManager.normalizeMessages(filteredList)

        // 如果没有消息，视为成功但返回空列表
        continuation.resume(finalList)
    }

    override fun onError(code: Int, desc: String?) {
        val errorMessage = desc ?: "加载历史消息失败"
        Log.e("IMMessageManager", "加载历史消息失败: code=$code, desc=$errorMessage")
        // When desc is null the fallback text is used, so the exception message always has text.
        continuation.resumeWithException(Exception("加载历史消息失败: $errorMessage"))
    }
}
