/*
 * Carries the cancelled signup's activity id, with optional session and signup ids.
 */
package event

data class ActivitySignupCancelledEvent(
    val activityId: String,
    /** 场次id，可为空。 */
    val sessionId: String? = null,
    /** 报名人员id，可为空。 */
    val signupId: String? = null
)
