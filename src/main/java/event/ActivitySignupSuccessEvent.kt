/*
 * Carries the successful signup's activity id and an optional session id.
 */
package event

data class ActivitySignupSuccessEvent(
    val activityId: String,
    /** 场次id，可为空。 */
    val sessionId: String? = null
)
