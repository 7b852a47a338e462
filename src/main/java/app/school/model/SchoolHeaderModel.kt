package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 学校头部信息模型。
 */
data class SchoolHeaderModel(
    @SerializedName("campus_image") val campusImage: String,
    @SerializedName("name") val name: String,
    @SerializedName("name_en") val nameEN: String? = null,
    @SerializedName("founded_year") val foundedYear: Int? = null,
    @SerializedName("grade_range") val gradeRange: String? = null,
    @SerializedName("grade_years") val gradeYears: String? = null,
    @SerializedName("school_type") val schoolType: String? = null,
    @SerializedName("logo_url") val logoUrl: String? = null
)
