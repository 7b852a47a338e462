/*
 * Carries one recommended item's fields, mapped from snake_case JSON keys by SerializedName; only
 * the item identifier is required.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class RecommendItem(
    @SerializedName("item_id") val itemId: String,
    @SerializedName("cover_url") val coverUrl: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("author_nickname") val authorNickname: String? = null,
    @SerializedName("like_count") val likeCount: Int? = null,
)
