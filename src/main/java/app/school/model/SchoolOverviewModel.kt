package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 学校总览模型。
 */
data class SchoolOverviewModel(
    @SerializedName("tuition_items") val tuitionItems: List<TuitionItem> = emptyList(),
    @SerializedName("curriculum") val curriculum: List<String> = emptyList(),
    @SerializedName("residency_requirement") val residencyRequirement: String? = null
) {
    /** 是否所有字段均为空。 */
    fun isBlank(): Boolean =
        tuitionItems.isEmpty()
            && curriculum.isEmpty()
            && residencyRequirement.isNullOrBlank()
}
