/*
 * On a successful SDK revoke, passes a copy of the message with revoke set to true to
 * IMMessageManager.updateMessage, leaving the original object unmodified; failures are only
 * logged.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMCallback

class RevokeMessageCallback(
    val chatMessage: ChatMessage
) : V2TIMCallback {
    override fun onError(code: Int, desc: String?) {
        Log.d("IMMessageManager", "revokeMessage fail code:$code desc:$desc")
    }

    override fun onSuccess() {
        Log.d("IMMessageManager", "revokeMessage success")
        IMMessageManager.updateMessage(chatMessage.copy(revoke = true))
    }
}
