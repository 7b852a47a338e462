/*
 * Groups the cards of one response under uppercase field names, each nullable and defaulting to
 * null, so absent cards stay null.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep
import com.talvirel.module_core.circle.data.response.CoreHotCircleCardInfoResponse
import com.talvirel.module_core.message.data.response.HotGroupInfoResponse
import com.renvator.module_common.data.response.home.QuickLinksResp

@Keep
data class CardDataResponse(
    val WORD_DAY: HotWordDayCardResponse? = null,
    val HOT_GROUP: HotGroupInfoResponse? = null,
    val HOME_QUICK_LINKS: QuickLinksResp? = null,
    val HOT_ITEM: CoreHotRecommendItemResponse? = null,
    val HOT_TOPIC: HotTopicInfoResponse? = null,
    val HOT_AREA: CoreHotCircleCardInfoResponse? = null,
)
