/*
 * Forwards will-related operations to a WillPageService from getSyncService: loading detail info,
 * opening the fulfilling-task and offer-certification pages, showing a share panel and registering
 * a route handler. willDetailInfo is suspend, so callers need a coroutine, and its nullable result
 * comes straight from the delegate.
 */
package com.renvator.module_common.services

import android.content.Context

import androidx.compose.runtime.internal.StabilityInferred

import app.services.provider.getSyncService

import com.renvator.module_common.data.response.share.ShareInfoReq

import com.renvator.module_common.data.response.will.WillInfoModel

import com.renvator.module_common.router.AppUri

@StabilityInferred(parameters = 0)
object WillServiceProxy : WillPageService {
    /**
     * Looked up once when the object is first used; every override shares this instance.
     */
    private val delegate: WillPageService = getSyncService()
    override suspend fun willDetailInfo(id: String?, userId: String?): WillInfoModel? =
        delegate.willDetailInfo(id, userId)

    override fun startFulFillingTaskPage(context: Context, id: String?) =
        delegate.startFulFillingTaskPage(context, id)

    override fun startOfferCertificationPage(context: Context, id: String?) =
        delegate.startOfferCertificationPage(context, id)

    override fun showSharePanel(context: Context, sharePosterInfo: ShareInfoReq) =
        delegate.showSharePanel(context, sharePosterInfo)

    override fun registerRouteHandler(context: Context, uri: AppUri) {
        delegate.registerRouteHandler(context, uri)
    }
}
