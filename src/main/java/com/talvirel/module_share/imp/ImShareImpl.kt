/*
 * Forwards the content to ChatServiceProxy with a share scene picked from the channel given at
 * construction.
 */
package com.talvirel.module_share.imp

import app.model.ShareChannel
import com.talvirel.module_share.ShareHandler
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.services.ChatService
import com.renvator.module_common.services.ChatServiceProxy

class ImShareImpl(
    val target: ShareChannel,
    override val content: ShareContent
) : ShareHandler {

    override suspend fun sendToIm() {
        // IM_USER maps to USER and IM_GROUP to GROUP; any other channel, such as plain IM, falls
        // back to PANEL.
        val shareScene = when (target) {
            ShareChannel.IM_USER -> ChatService.ShareScene.USER
            ShareChannel.IM_GROUP -> ChatService.ShareScene.GROUP
            else -> ChatService.ShareScene.PANEL
        }
        ChatServiceProxy.shareContent(shareScene, content)
    }
}
