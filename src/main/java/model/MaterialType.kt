package model

/** The proof picked on the school verification's materials step; value is the "dataType" sent. */
enum class MaterialType(val value: String, val label: String) {
    Notice("0", "通知书认证"),
    Graduation("1", "毕业证认证"),
    Student("2", "学生证认证");

    companion object {
        fun fromName(value: String?): MaterialType? = entries.firstOrNull { it.value == value }
    }
}
