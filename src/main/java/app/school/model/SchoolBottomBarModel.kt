/*
 * Carries the bottom bar state for a school: the collected and comparison flags, whether to show
 * the reserve button, and the activity it targets.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class SchoolBottomBarModel(
    @SerializedName("is_collected")
    val isCollected: Boolean = false,
    @SerializedName("is_in_comparison")
    val isInComparison: Boolean = false,
    @SerializedName("show_reserve_button")
    val showReserveButton: Boolean = false,
    @SerializedName("reserve_target_activity_id")
    val reserveTargetActivityId: String? = null
)
