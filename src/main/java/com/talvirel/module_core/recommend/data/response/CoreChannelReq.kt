/*
 * Mutable paging request parameters for a channel; all fields are optional, and pageSize defaults
 * to 20.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep

@Keep
data class CoreChannelReq(
    var channelId: String? = null,
    var channelCode: String? = null,
    var subChannelCode: String? = null,
    var itemId: String? = null,
    var pageToken: String? = null,
    var pageSize: Int = 20
)
