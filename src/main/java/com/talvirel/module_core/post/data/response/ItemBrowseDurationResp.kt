/*
 * Pairs a required item id with an optional browse duration that defaults to null.
 */
package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

@Keep
data class ItemBrowseDurationResp(
    val itemId: String,
    val duration: Long? = null,
)
