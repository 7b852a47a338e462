package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Only userId is required; every relationship flag is nullable, so callers must treat null
 * separately from false.
 */
@Keep
@StabilityInferred(parameters = 0)
data class UserFollowRelationshipItem(
    val userId: Long,
    val relationship: String? = null,
    val isFollowing: Boolean? = null,        // 当前用户是否关注了该用户
    val isFollower: Boolean? = null,         // 该用户是否关注了当前用户
    val isMutual: Boolean? = null,           // 是否互相关注
    val followTime: String? = null,          // 关注时间
    val extra: Map<String, Any>? = null      // 扩展字段
)
