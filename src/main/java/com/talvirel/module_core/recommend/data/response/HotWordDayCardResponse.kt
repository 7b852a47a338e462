/*
 * A titled list of WordDayInfoResponse entries; both fields nullable.
 */
package com.talvirel.module_core.recommend.data.response

import androidx.annotation.Keep

@Keep
data class HotWordDayCardResponse(
    var title: String? = null,
    var data: List<WordDayInfoResponse>? = null
)
