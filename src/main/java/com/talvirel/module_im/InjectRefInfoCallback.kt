/*
 * Mutates the referenceMessage objects of existing ChatMessages in place from one SDK batch
 * result, so the changes land on the same instances the caller passed in; Unit signals completion
 * and null signals a failed lookup.
 */
package com.talvirel.module_im

import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import app.util.Logger
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Fills each message's referenceMessage from one batch lookup, matched by sequence. Resumes once after
 * the whole loop, or with null on error.
 */
class InjectRefInfoCallback(
    val messages: List<ChatMessage>,
    val continuation: CancellableContinuation<Unit?>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(resp: List<V2TIMMessage>) {
        for (message in messages) {
            val refMessage = message.referenceMessage ?: continue
            // Messages without a reference, or whose reference sequence is absent from resp, are
            // left unchanged.
            val found = resp.firstOrNull { it.seq == refMessage.messageSequence } ?: continue
            // A locally revoked target only gets the revoke flag, and its content is not filled.
            if (found.status == V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED) {
                refMessage.revoke = true
                continue
            }
            refMessage.content = when (found.elemType) {
                V2TIMMessage.V2TIM_ELEM_TYPE_TEXT -> found.textElem.text
                V2TIMMessage.V2TIM_ELEM_TYPE_SOUND ->
                    "[\u8bed\u97f3]" + found.soundElem?.duration + "\""
                V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> {
                    // Only the first image in the list is used: ratio becomes width:height, for
                    // example 1080:1920, and content becomes that image's URL.
                    val image = found.imageElem?.imageList?.get(0)
                    refMessage.ratio = "${image?.width}:${image?.height}"
                    image?.url
                }
                V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> refMessage.messageAbstract
                else -> continue
            }
        }
        continuation.resume(Unit)
    }

    override fun onError(code: Int, desc: String?) {
        Logger.errorTagged("IMMessageManager", "findMessages onError, code=$code, desc=$desc")
        continuation.resume(null)
    }
}
