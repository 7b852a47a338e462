/*
 * Adapts an IM SDK delete callback: on success it removes the given ChatMessage from local state
 * through IMMessageManager, and on failure it only logs.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMCallback

class DeleteMessageCallback(
    val chatMessage: ChatMessage
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        Log.d("IMMessageManager", "deleteMessage fail code:$code desc:$desc")
    }

    override fun onSuccess() {
        Log.d("IMMessageManager", "deleteMessage success")
        IMMessageManager.removeLocalMessage(chatMessage)
    }
}
