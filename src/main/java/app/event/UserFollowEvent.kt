/*
 * Event carrying a user id, possibly null, and a follow status string.
 */
package app.event

data class UserFollowEvent(
    val cruUserId:String?,
    val followStatus: String
)
