/*
 * After the SDK finishes downloading a sound file to path, records that path on the ChatMessage in
 * place and passes the message to IMMessageManager.updateMessage; errors are only logged and
 * progress is ignored.
 */
package com.talvirel.module_im

import android.util.Log
import app.chat.model.ChatMessage
import com.tencent.imsdk.v2.V2TIMDownloadCallback
import com.tencent.imsdk.v2.V2TIMElem

class SoundDownloadCallback(
    val chatMessage: ChatMessage,
    val path: String
) : V2TIMDownloadCallback {
    override fun onSuccess() {
        chatMessage.dataPath = path
        IMMessageManager.updateMessage(chatMessage)
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("getSoundToFile failed code = ", "$code, info = $desc")
    }

    override fun onProgress(progress: V2TIMElem.V2ProgressInfo?) {}
}
