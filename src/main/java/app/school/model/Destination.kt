package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 升学去向条目
 */
data class Destination (
    @SerializedName("region") val region: String,
    @SerializedName("count") val count: Int
)
