/*
 * Turns the SDK conversation-list callback into a suspended result: every returned conversation is
 * cached first, then converted to ConversationInfo, optionally filtered and logged as JSON. Errors
 * resume the continuation with an exception, so the suspended call throws.
 */
package com.talvirel.module_im

import android.util.Log
import com.blankj.utilcode.util.GsonUtils
import com.talvirel.module_im.model.ConversationInfo
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import app.util.Logger
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * 会话Callback
 */
internal class GetConversationListCallback(
    private val continuation: CancellableContinuation<List<ConversationInfo>>,
    private val filterHidden: Boolean,
) : V2TIMValueCallback<V2TIMConversationResult> {
    override fun onSuccess(v2TIMConversationResult: V2TIMConversationResult?) {
        // A null result resumes with an empty list and caches nothing.
        if (v2TIMConversationResult == null) {
            continuation.resume(emptyList())
            return
        }

        // 缓存会话
        v2TIMConversationResult.conversationList?.forEach {
            ImConversationManager.cacheConversation(it)
        }

        // 转换数据
        var conversationList =
            v2TIMConversationResult.conversationList?.map { ImConversationManager.toConversationInfo(it) }
                ?: emptyList()

        // Filtering touches only the returned list: of three conversations, one hidden and one in
        // an excluded group, all three are cached but only one is returned.
        if (filterHidden) {
            conversationList =
                conversationList.filter { !it.isHidden() && !ImConversationManager.isExcludedGroup(it.groupId) }
        }
        Logger.printJsonStringTagged("ImConversationManager", GsonUtils.toJson(conversationList))
        continuation.resume(conversationList)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImConversationManager", "加载会话列表失败: code=$code, desc=$desc")
        continuation.resumeWithException(Exception("加载会话列表失败: $desc"))
    }
}
