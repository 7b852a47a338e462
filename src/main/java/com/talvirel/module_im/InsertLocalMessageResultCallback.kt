/*
 * Resumes a suspended caller with true when the local database insert succeeds and false when it
 * fails, logging each outcome; the message the SDK returns is not handed back.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InsertLocalMessageResultCallback(
    val text: String?,
    val continuation: CancellableContinuation<Boolean>
) : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        Log.d("IMMessageManager", "消息已成功插入本地数据库！")
        text?.length
        continuation.resume(true)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("IMMessageManager", "插入本地数据库失败, code: $code, desc: $desc")
        continuation.resume(false)
    }
}
