package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 升学统计（VO）
 */
data class AdmissionStats (
    @SerializedName("total_graduates") val totalGraduates: Int,
    @SerializedName("destinations") val destinations: List<Destination> = emptyList(),
    @SerializedName("source_year") val sourceYear: String? = null,
    @SerializedName("highlight") val highlight: String? = null
)
