/*
 * Wraps an optional list of follow-relationship items with a success flag that defaults to true
 * and an optional message.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep

@Keep
data class UserFollowRelationshipResponse(
    val success: Boolean = true,
    val message: String? = null,
    val data: List<UserFollowRelationshipItem>? = null
)
