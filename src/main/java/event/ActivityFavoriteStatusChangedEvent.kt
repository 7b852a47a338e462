/*
 * Carries an activity's id and its new collected state.
 */
package event

data class ActivityFavoriteStatusChangedEvent(
    val activityId: String,
    /** 收藏状态：true=已收藏，false=未收藏。 */
    val isCollected: Boolean
)
