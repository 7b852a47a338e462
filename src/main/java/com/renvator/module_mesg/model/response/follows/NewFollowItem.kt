/*
 * Holds one new-follower message: the follower, the time, and the message type and id.
 */
package com.renvator.module_mesg.model.response.follows

import androidx.annotation.Keep

@Keep
data class NewFollowItem(
    val user: NewFollowUserInfo?,
    val occurTime: String?,
    val messageType: String?,
    val messageId: Long?
)
