/*
 * Lets every share target run one fixed sequence. handle calls prepareShare first, then picks IM
 * sending, image sharing or a generated web link. Each step defaults to doing nothing, so an
 * implementation overrides only the steps its target uses.
 */
package com.talvirel.module_share

import app.model.ShareChannel
import app.model.ShareContentType
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.talvirel.module_share.net.ShareLinkParser

/** One share target (ShareFactory): IM channels send to chat, images go as images, the rest as a generated link. */
interface ShareHandler {
    val content: ShareContent

    suspend fun prepareShare() {}

    suspend fun shareWebLink(response: ShareResultDataResponse, text: String, url: String) {}

    suspend fun shareImage() {}

    suspend fun sendToIm() {}

    suspend fun handle(target: ShareChannel) {
        prepareShare()
        when {
            // The IM channels are tested before the content type, so an image sent to IM goes
            // through sendToIm, not shareImage.
            target == ShareChannel.IM || target == ShareChannel.IM_USER || target == ShareChannel.IM_GROUP -> sendToIm()
            content.type == ShareContentType.Image -> shareImage()
            else -> {
                // When link generation gives null, handle returns and no link is shared.
                val response = ShareLinkParser().gen(content.type.name, null, content.id, content.url, target.code) ?: return
                // The server's share text wins over the title. The url passed on is the content's
                // own, not one from the response.
                shareWebLink(response, response.shareText ?: content.title, content.url)
            }
        }
    }
}
