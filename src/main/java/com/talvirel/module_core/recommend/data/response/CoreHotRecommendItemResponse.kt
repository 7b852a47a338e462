/*
 * A titled list of post items, where both the title and the list may be null.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep
import com.talvirel.module_core.post.data.response.CorePostItemResponse

@Keep
data class CoreHotRecommendItemResponse(
    var title: String? = null,
    var data: List<CorePostItemResponse>? = null
)
