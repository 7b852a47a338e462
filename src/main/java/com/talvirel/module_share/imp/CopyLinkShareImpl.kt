/*
 * Copies share text to the clipboard for the copy-link channel. For group content the text is
 * first rebuilt by buildShareText from the text, content id and url, and after copying a Pair of
 * the content id and true is posted on the default EventBus. Other content copies the text
 * unchanged and only logs a message.
 */
package com.talvirel.module_share.imp

import app.common.CommonApplication
import app.model.ShareContentType
import app.util.ClipboardUtil
import app.view.ext.buildShareText
import org.greenrobot.eventbus.EventBus
import com.talvirel.module_share.ShareHandler
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.renvator.module_common.util.LogUtils

class CopyLinkShareImpl(
    override val content: ShareContent
) : ShareHandler {
    override suspend fun shareWebLink(
        response: ShareResultDataResponse,
        text: String,
        url: String
    ) {
        val finalText = if (content.type == ShareContentType.Group) {
            buildShareText(text, content.id, url)
        } else {
            text
        }
        ClipboardUtil.copyText(CommonApplication.appContext, finalText)
        if (content.type == ShareContentType.Group) {
            EventBus.getDefault().post(Pair(content.id, true))
        } else {
            LogUtils.logString("复制成功，快去分享给好友吧")
        }
    }
}
