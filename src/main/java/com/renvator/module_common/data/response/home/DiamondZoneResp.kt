/*
 * Wraps an optional list of quick-entry items for one home section.
 */
package com.renvator.module_common.data.response.home

import androidx.annotation.Keep

@Keep
data class DiamondZoneResp(
    val items: List<HomeQuickResp>? = null
)
