/*
 * Event carrying the id of a blocked user, which may be null.
 */
package app.event

data class UserBlockEvent(
    val blockedUserId:String?
)
