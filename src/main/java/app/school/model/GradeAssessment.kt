package app.school.model

/**
 * 评估项 VO
 * 用于描述某个等级的考试/评估安排（科目、方式、形式等）
 */
data class GradeAssessment(
    val gradeRange: String,                  // 等级范围
    val subjects: List<SubjectType> = emptyList(), // 考试科目
    val mode: String? = null,                // 考试方式
    val format: String? = null,              // 考试形式
    val notes: String? = null                // 备注
)
