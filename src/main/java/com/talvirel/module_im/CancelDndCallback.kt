/*
 * Turns the SDK result of cancelling a group's do-not-disturb into a Boolean for a suspended
 * coroutine: true on success and false on error, never an exception.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class CancelDndCallback(
    private val continuation: CancellableContinuation<Boolean>,
    private val groupId: String
) : V2TIMCallback {
    override fun onSuccess() {
        Log.d("ImGroupManager", "cancelGroupMessageDoNotDisturb onSuccess ")
        // This is written before resuming, so the caller already sees false stored under
        // group_<groupId>.
        ShareService.putBoolean("group_$groupId", false)
        continuation.resume(true)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImGroupManager", "cancelGroupMessageDoNotDisturb onError $code $desc")
        continuation.resume(false)
    }
}
