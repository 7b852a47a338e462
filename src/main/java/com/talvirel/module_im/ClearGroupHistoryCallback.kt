/*
 * Hands the SDK result of clearing a group's message history to a suspended coroutine as true on
 * success or false on error.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class ClearGroupHistoryCallback(
    private val continuation: CancellableContinuation<Boolean>
) : V2TIMCallback {
    override fun onSuccess() {
        Log.d("ImGroupManager", "clearGroupHistoryMessage onSuccess")
        continuation.resume(true)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImGroupManager", "clearGroupHistoryMessage onError $code $desc")
        // The error code and description only reach the log; the caller gets a plain false.
        continuation.resume(false)
    }
}
