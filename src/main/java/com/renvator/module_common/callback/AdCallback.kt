package com.renvator.module_common.callback

import android.content.Context
import com.renvator.module_common.data.repository.AdRepository
import com.renvator.module_common.model.ads.AdInfo
import com.renvator.module_common.router.UriDelivery

/**
 * What an ad view reports. Each step has a default, so a caller overrides only what it handles:
 * a show is reported to the server, a close dismisses the slot, and a click that leaves the ad
 * opens its target.
 */
interface AdCallback {
    suspend fun onAdShow(ad: AdInfo) {
        runCatching { AdRepository.view(ad.slotType, ad.getId()).await() }
    }

    suspend fun onImpression(ad: AdInfo) = onAdShow(ad)

    suspend fun onAdClick(context: Context, ad: AdInfo, isLeaveApp: Boolean = true) =
        onAdClosed(context, ad, isLeaveApp)

    suspend fun onAdClosed(context: Context, ad: AdInfo, isLeaveApp: Boolean) {
        if (isLeaveApp) UriDelivery.push(context, ad)
    }

    suspend fun onAdClose(ad: AdInfo) {
        runCatching { AdRepository.dismiss(ad.slotType).await() }
    }

    suspend fun onAdSkip(ad: AdInfo) {}
}
