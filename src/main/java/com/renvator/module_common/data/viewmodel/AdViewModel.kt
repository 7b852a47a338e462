/*
 * Loads the ads for one placement through AdRepository inside rxHttpRequest and turns its
 * callbacks into a suspend call. It keeps only ads that have both an ad id and an image, and tags
 * each with the requested placement. The same list, or null on error, is returned and also
 * published through ads.
 */
package com.renvator.module_common.data.viewmodel

import app.padding.AdPlacement
import app.view.ext.hasText
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.repository.AdRepository
import com.renvator.module_common.model.ads.AdInfo
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class AdViewModel : BaseViewModel() {
    /**
     * Starts as an empty list, so null here means the latest request failed.
     */
    private val adsState = MutableStateFlow<List<AdInfo>?>(listOf())
    val ads: StateFlow<List<AdInfo>?> = adsState

    suspend fun getAd(slotType: AdPlacement): List<AdInfo>? {
        val result = suspendCancellableCoroutine<List<AdInfo>?> { continuation ->
            rxHttpRequest {
                onRequest = {
                    val adInfos = AdRepository.adList(slotType)

                    val filtered = adInfos.filter { adInfo ->
                        adInfo.adId.hasText() && adInfo.getImage().hasText()
                    }
                    val processedAds = filtered.map {
                        // Tags each ad with the placement it was requested for, whatever the
                        // repository put there.
                        it.copy(slotType = slotType)
                    }
                    continuation.resume(processedAds)
                }
                onError = {
                    continuation.resume(null)
                }
            }
        }
        // Updated only after the request resumes the coroutine.
        adsState.value = result
        return result
    }
}
