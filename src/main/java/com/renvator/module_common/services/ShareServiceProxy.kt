/*
 * Forwards share-related calls to a ShareService from getPushService: install checks for payment
 * and social apps, sharing to a channel, sharing content, and opening share settings. The
 * overrides all use the delegate resolved when the object loads. getCachedDelegate does its own
 * lookup on first call and keeps the result in instance. Each path calls getPushService
 * separately.
 */
package com.renvator.module_common.services

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import app.model.ShareChannel

import app.services.provider.getPushService

import com.renvator.module_common.data.response.ShareContent

import navigation.JumpTarget

@StabilityInferred(parameters = 0)
object ShareServiceProxy : ShareService {
    /**
     * Written only by getCachedDelegate; none of the overrides read it.
     */
    private var instance: ShareService? = null

    /**
     * Looked up once at object initialization and used by every override in this object.
     */
    private val delegate: ShareService = getPushService()

    override fun isAlipayInstalled(context: Context) = delegate.isAlipayInstalled(context)

    override fun isWeChatInstalled(context: Context) = delegate.isWeChatInstalled(context)
    override fun isQqInstalled(context: Context) = delegate.isQqInstalled(context)
    override fun isQqOrQzoneInstalled(context: Context) = delegate.isQqOrQzoneInstalled(context)

    override fun isWeiboInstalled(context: Context) = delegate.isWeiboInstalled(context)

    override fun isDingTalkInstalled(context: Context) = delegate.isDingTalkInstalled(context)
    override fun shareToChannel(data: JumpTarget, context: Context) = delegate.shareToChannel(data, context)
    override fun shareContent(target: ShareChannel, content: ShareContent) =
        delegate.shareContent(target, content)

    override fun openShareSettings(context: Context) = delegate.openShareSettings(context)

    // Resolves the share implementation once and caches it.
    fun getCachedDelegate(): ShareService? {
        // takeIf passes instance through only when it is set; otherwise getPushService is called
        // and its result stored, so later calls return the stored value without a new lookup.
        return instance.takeIf { it != null } ?: getPushService().also { instance = it }
    }

}
