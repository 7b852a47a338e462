/*
 * One page of like or collection messages; unlike the follows page, list cannot be null.
 */
package com.renvator.module_mesg.model.response.likes

import androidx.annotation.Keep

@Keep
data class LikesCollectionsData(
    val pageToken: Long?,
    val hasMore: Boolean,
    val list: List<LikesCollectionsItem>
)
