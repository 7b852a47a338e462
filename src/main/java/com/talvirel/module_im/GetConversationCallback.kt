/*
 * Turns the SDK single-conversation callback into a suspended result: the conversation is logged
 * as JSON, converted with ImConversationManager.toConversationInfo and handed to the continuation.
 */
package com.talvirel.module_im

import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import app.util.Logger
import kotlin.coroutines.resume

internal class GetConversationCallback(
    private val continuation: CancellableContinuation<ConversationInfo?>,
) : V2TIMValueCallback<V2TIMConversation> {
    override fun onSuccess(conversation: V2TIMConversation?) {
        Logger.debugTagged(
            "ImConversationManager",
            "getConversation===单个会话信息查询成功====V2TIMConversation=====${
                GsonUtils.toJson(
                    conversation
                )
            }"
        )
        // A null conversation and an SDK error both resume with null, so the caller cannot tell
        // them apart by the result.
        if (conversation == null) {
            continuation.resume(null)
            return
        }
        // Unlike the list callback, nothing is passed to cacheConversation here.
        continuation.resume(ImConversationManager.toConversationInfo(conversation))
    }

    override fun onError(code: Int, desc: String?) {
        Logger.debugTagged("ImConversationManager", "getConversation==单个会话查询失败==onError===code===$code === desc=====$desc")
        continuation.resume(null)
    }
}
