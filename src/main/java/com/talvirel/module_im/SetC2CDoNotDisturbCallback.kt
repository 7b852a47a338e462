/*
 * Connects the SDK's do-not-disturb callback to a suspended caller, resuming with true on success
 * and false on error.
 */
package com.talvirel.module_im

import app.util.Logger
import com.renvator.module_common.mvi.change
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class SetC2CDoNotDisturbCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val conversationId: String,
    private val isMuted: Boolean
) : V2TIMCallback {
    override fun onSuccess() {
        Logger.debugTagged("ImConversationManager", "setC2CMessageDoNotDisturb onSuccess")
        // The store keys C2C conversations with a c2c_ prefix, so an id of abc is looked up as
        // c2c_abc.
        val c2cId = "c2c_$conversationId"
        // A null list becomes an empty list. A matching conversation is muted or unmuted in place
        // and refreshed, and the same list is returned.
        ConversationRepository.store.change(
            nextFlowValue = { async ->
                val list = async() ?: return@change async() ?: emptyList()
                list.find { it.conversationId == c2cId }?.apply {
                    setNotificationMute(isMuted)
                    ConversationRepository.refreshConversation(this)
                }
                list
            }
        )
        continuation.resume(true)
    }

    override fun onError(code: Int,desc: String?) {
        Logger.errorTagged("ImConversationManager", "setC2CMessageDoNotDisturb onError $code $desc")
        continuation.resume(false)
    }
}
