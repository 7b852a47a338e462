/*
 * Holds the account card shown for a school, filled from JSON by Gson. It carries the avatar and
 * nickname, the latest post and the current activity as flat fields and as nested responses, and
 * the user id.
 */
package app.school.model

import com.google.gson.annotations.SerializedName
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.event.data.EventDetailResponse

/**
 * circleId, circleName, circleAvatar and activityBadgeActive have no serialized name, so Gson
 * matches them by their Kotlin property names.
 */
data class SchoolAccountModel(
    val circleId: String? = null,
    val circleName: String? = null,
    val circleAvatar: String? = null,
    @SerializedName("avatar_url") val avatarUrl: String,
    @SerializedName("nickname") val nickname: String,
    @SerializedName("latest_post_title") val latestPostTitle: String? = null,
    @SerializedName("latest_post_id") val latestPostId: String? = null,
    @SerializedName("activity_title") val activityTitle: String? = null,
    @SerializedName("activity_id") val activityId: String? = null,
    @SerializedName("activity_badge") val activityBadge: String? = null,
    val activityBadgeActive: Boolean = false,
    @SerializedName("user_id") val userId: String? = null,
    @property:Deprecated(message = "使用 userId（取自 user.userId）控制咨询入口")
    @SerializedName("consult_route") val consultRoute: String? = null,
    @SerializedName("last_item_info") val lastItemInfo: CorePostItemResponse? = null,
    @SerializedName("activity_info") val activityInfo: EventDetailResponse? = null
)
