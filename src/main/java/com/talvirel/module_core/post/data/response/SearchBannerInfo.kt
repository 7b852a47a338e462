/*
 * Pairs a banner type label with its list of ad entries; both may be null.
 */
package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep
import com.renvator.module_common.model.ads.AdInfo

@Keep
data class SearchBannerInfo(
    /**
     * 广告类型
     */
    var bannerType: String ?= null,
    var adInfos: MutableList<AdInfo>?= null
)
