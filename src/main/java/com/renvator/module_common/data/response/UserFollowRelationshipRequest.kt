package com.renvator.module_common.data.response

import androidx.compose.runtime.internal.StabilityInferred

/**
 * Both fields are non-null, though userIds may still be an empty list.
 */
@StabilityInferred(parameters = 0)
data class UserFollowRelationshipRequest(
    val ownerId: Long,
    val userIds: List<Long>
)
