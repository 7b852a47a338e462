/*
 * Logs whether a failed message was saved to local storage, with success at debug level including
 * the SDK message ID and failure at warning level without rethrowing.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class PersistFailedMessageCallback : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        Log.d("IMMessageManager", "失败消息本地持久化成功 msgId=${message?.msgID}")
    }

    override fun onError(code: Int, desc: String?) {
        Log.w("IMMessageManager", "失败消息本地持久化失败 code=$code desc=$desc")
    }
}
