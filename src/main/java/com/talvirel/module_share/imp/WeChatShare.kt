/*
 * Sends share content to WeChat through the open SDK, into a chat when toSession is true and to
 * the timeline otherwise. For web links, Group content goes out as plain text built by
 * buildShareText, while every other type becomes a webpage card whose URL, title and description
 * come from the server response and whose thumbnail is downloaded, with a local fallback for
 * Circle and SchoolWiki. Images are sent as bytes decoded from Base64 held in content.description,
 * and a treasure-hunt poster then posts a share result event.
 */
package com.talvirel.module_share.imp

import android.util.Base64
import com.talvirel.module_share.ShareHandler
import com.talvirel.module_share.ShareIds
import com.talvirel.module_share.downloadBytes
import com.talvirel.module_share.loadThumbnailBytes
import com.talvirel.module_share.app.AppConfig
import com.renvator.module_common.data.response.ShareContent
import com.renvator.module_common.data.response.ShareResultDataResponse
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXTextObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import app.common.CommonApplication
import app.event.EventBus
import app.view.ext.buildShareText
import kotlinx.coroutines.delay
import app.model.ShareContentType
import poster.PosterType

class WeChatShare(override val content: ShareContent, val toSession: Boolean) :
    ShareHandler {

    /**
     * Adds nothing of its own and only runs the ShareHandler default.
     */
    override suspend fun prepareShare() {
        super.prepareShare()
    }

    override suspend fun shareWebLink(response: ShareResultDataResponse, text: String, url: String) {
        // A new API instance is created on every share rather than kept between calls.
        val api = WXAPIFactory.createWXAPI(CommonApplication.context, AppConfig.INSTANCE.label, true)
        val wm = WXMediaMessage()

        if (content.type == ShareContentType.Group) {
            val textObj = WXTextObject()
            textObj.text = buildShareText(text, content.id, url)
            wm.mediaObject = textObj
        } else {
            val wxWebpage = WXWebpageObject()
            val thumbUrl: String? = response.shareResourceUrl
            wxWebpage.webpageUrl = response.shareUrl
            wm.mediaObject = wxWebpage
            wm.title = response.shareTitle
            wm.description = response.shareDesc

            // If the download yields null and the type has no fallback, the card is sent with null
            // thumbData.
            var data = downloadBytes(thumbUrl)
            if (data == null && (content.type == ShareContentType.Circle || content.type == ShareContentType.SchoolWiki)) {
                data = loadThumbnailBytes(content.title)
            }
            wm.thumbData = data
        }

        val req = SendMessageToWX.Req()
        // The "webpage" transaction tag is used for the plain-text Group case too.
        req.transaction = ShareIds.buildTransaction("webpage")
        req.message = wm
        req.scene = if (toSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
    }

    override suspend fun shareImage() {
        val api = WXAPIFactory.createWXAPI(CommonApplication.context, AppConfig.INSTANCE.label, true)
        val wm = WXMediaMessage()
        // content.description must hold valid Base64, otherwise Base64.decode throws before
        // anything is sent.
        val wxImageObject = WXImageObject(Base64.decode(content.description, Base64.DEFAULT))
        wm.mediaObject = wxImageObject
        val req = SendMessageToWX.Req()
        req.transaction = ShareIds.buildTransaction("img")
        req.message = wm
        req.scene = if (toSession) SendMessageToWX.Req.WXSceneSession else SendMessageToWX.Req.WXSceneTimeline
        api.sendReq(req)
        // The event below follows this fixed pause; the result of sendReq is not checked.
        delay(500)
        // 寻宝活动海报分享后发送事件
        val type = content.ext?.getOrNull(0) ?: ""
        if (type == PosterType.TREASURE_HUNT.value) {
            EventBus.shareResultEvent.post(1)
        }
    }

}
