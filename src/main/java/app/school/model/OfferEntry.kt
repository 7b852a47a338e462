package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 录取条目
 */
data class OfferEntry(
    @SerializedName("route") val route: String, // 出口名称
    @SerializedName("ranking_school_id") val rankingSchoolId: Long // 排行榜学校ID
)
