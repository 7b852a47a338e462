/*
 * One page of new-follower messages, with a paging token and a flag for more pages.
 */
package com.renvator.module_mesg.model.response.follows

import androidx.annotation.Keep

@Keep
data class NewFollowsData(
    val pageToken: Long?,
    val hasMore: Boolean,
    val list: List<NewFollowItem>?,
    val extra: Map<String, Any>?
)
