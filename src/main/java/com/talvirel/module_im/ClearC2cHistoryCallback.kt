/*
 * Hands the SDK result of clearing one-to-one chat history to a suspended coroutine, resuming with
 * true on success and false on error, so failures never throw to the caller.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ClearC2cHistoryCallback(
    private val continuation: CancellableContinuation<Boolean>
) : V2TIMCallback {
    override fun onSuccess() {
        Log.d("ImGroupManager", "clearC2CHistoryMessage onSuccess")
        continuation.resume(true)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImGroupManager", "clearC2CHistoryMessage onError $code $desc")
        continuation.resume(false)
    }
}
