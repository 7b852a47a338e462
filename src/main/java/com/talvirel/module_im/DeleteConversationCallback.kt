/*
 * Bridges the SDK delete callback to a suspended caller: success removes the conversation from
 * ImConversationManager's state and resumes true; errors log and resume false.
 */
package com.talvirel.module_im

import android.util.Log
import com.renvator.module_common.mvi.change
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class DeleteConversationCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val conversationId: String,
) : V2TIMCallback {
    override fun onSuccess() {
        Log.d("ImConversationManager", "deleteConversation onSuccess")
        ImConversationManager._conversationState.change {
            deleteConversationSuccess(
                it,
                conversationId
            )
        }
        continuation.resume(true)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImConversationManager", "deleteConversation onError $code $desc")
        // Errors reach the caller as false, not as an exception, and the local list is not
        // touched.
        continuation.resume(false)
    }
}
