/*
 * Resumes a waiting coroutine with the first SDK message of a lookup, or with null when the list
 * is null or empty or the lookup fails, in which case the error is logged.
 */
package com.talvirel.module_im

import app.util.Logger
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class FindMessageCallback(
    val continuation: CancellableContinuation<V2TIMMessage?>
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(result: List<V2TIMMessage>?) {
        continuation.resume(result?.firstOrNull())
    }

    override fun onError(code: Int, desc: String?) {
        Logger.errorTagged("IMMessageManager", "findMessage onError: code=$code, desc=$desc")
        continuation.resume(null)
    }
}
