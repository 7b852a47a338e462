package app.school.model

/**
 * 学科类型（考试科目条目）
 * 用于描述某个等级需要考查的学科
 */
data class SubjectType(
    val category: String,        // 类别
    val name: String,            // 学科名称
    val description: String? = null // 学科说明
)
