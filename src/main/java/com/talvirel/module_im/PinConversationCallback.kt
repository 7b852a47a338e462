/*
 * Connects the SDK's pin callback to a suspended caller. On success it sets the pinned flag in the
 * repository store and resumes with true. On error it logs and resumes with false.
 */
package com.talvirel.module_im

import android.util.Log
import com.renvator.module_common.mvi.change
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class PinConversationCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val isPinned: Boolean,
    private val conversationId: String
) : V2TIMCallback {

    /**
     * async()!! requires the store to already hold a list. toList builds a new list that holds the
     * same conversation objects, so isPinned is set on the shared item.
     */
    override fun onSuccess() {
        Log.d("ImConversationManager", "pinConversation onSuccess isPinned:$isPinned")
        // 更新本地置顶状态
        ConversationRepository.store.change(
            nextFlowValue = { async ->
                val list = async()!!
                val items = list.toList()
                items.find { it.conversationId == conversationId }?.isPinned = isPinned
                items
            }
        )
        continuation.resume(true)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImConversationManager", "pinConversation onError $code $desc")
        continuation.resume(false)
    }
}
