package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 学校百科卡片 VO
 */
data class SchoolWikiCard(
    @SerializedName("id")
    val id: Long? = null,                     // 学校ID

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("gradeRanges")
    val gradeRanges: String? = null,          // 年级范围

    @SerializedName("gradeRangesDesc")
    val gradeRangesDesc: String? = null,      // 年级范围描述

    @SerializedName("schoolType")
    val schoolType: String? = null,           // 学校类型

    @SerializedName("schoolTypeDesc")
    val schoolTypeDesc: String? = null,       // 学校类型描述

    @SerializedName("favorited")
    val favorited: Boolean? = null,           // 是否已收藏

    @SerializedName("inCompare")
    val inCompare: Boolean? = null            // 是否已加入对比
)
