package com.renvator.module_common.data.response

import androidx.compose.runtime.internal.StabilityInferred

/**
 * 关注请求参数
 */
@StabilityInferred(parameters = 0)
data class UserFollowParams(
    var source: String? = null,
    var followedId: String? = null,
    var ownerId: String? = null,
)
