/*
 * Profile of the follower; relation is a var, so it can be reassigned after creation.
 */
package com.renvator.module_mesg.model.response.follows

import androidx.annotation.Keep

@Keep
data class NewFollowUserInfo(
    val userId: String?,
    val userName: String?,
    val avatar: String?,
    var relation: String?
)
