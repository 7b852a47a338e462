/*
 * A titled list of topic entries; both fields are nullable.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep

@Keep
data class HotTopicInfoResponse(
    var title: String? = null,
    var data: List<TopicInfoResponse>? = null
)
