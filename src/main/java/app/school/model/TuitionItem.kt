package app.school.model

import com.google.gson.annotations.SerializedName

/**
 * 学费信息项 DTO
 */
data class TuitionItem(
    @SerializedName("level_label") // 学段标签
    val levelLabel: String,

    @SerializedName("level_label_en") // 学段标签（英文）
    val levelLabelEN: String? = null,

    @SerializedName("amount_text") // 学费文本
    val amountText: String,

    @SerializedName("amount_unit")  // 学费单位
    val amountUnit: String? = null
)
