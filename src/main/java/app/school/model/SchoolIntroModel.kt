package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 学校介绍模型。
 */
data class SchoolIntroModel(
    @SerializedName("student_count") val studentCount: String? = null,
    @SerializedName("city") val city: String? = null,
    @SerializedName("addresses") val addresses: List<SchoolAddress> = emptyList(),
    @SerializedName("ranking_hurun") val rankingHurun: String? = null,
    @SerializedName("ranking_forbes") val rankingForbes: String? = null
) {
    /** 是否所有字段均为空。 */
    fun isEmpty(): Boolean =
        studentCount.isNullOrBlank()
            && city.isNullOrBlank()
            && addresses.isEmpty()
            && rankingHurun.isNullOrBlank()
            && rankingForbes.isNullOrBlank()
}
