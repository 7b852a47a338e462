/*
 * Log-only handler for a local database insert: it reports success or the failing code and
 * description, and passes nothing back to the caller.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

class InsertLocalMessageLogCallback : V2TIMValueCallback<V2TIMMessage> {
    override fun onSuccess(message: V2TIMMessage?) {
        Log.d("IMMessageManager", "消息已成功插入本地数据库！")
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("IMMessageManager", "插入本地数据库失败, code: $code, desc: $desc")
    }
}
