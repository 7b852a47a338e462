/*
 * Carries the follow state of an item's extra data as a nullable flag that defaults to null when
 * not set.
 */
package com.talvirel.module_core.post.data.response

import androidx.annotation.Keep

@Keep
data class CoreFollowItemExtraResponse(
    // 是否关注
    var hasFollowed: Boolean? = null
)
