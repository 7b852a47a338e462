package enums

/** The user's role (the user-centre "feature"); its code is the value sent and stored as text. */
enum class IdentityType(val code: Int, val label: String) {
    STUDENT(0, "学生"), PATRIARCH(1, "家长"), PRACTITIONER(2, "从业者"), NONE_OF_ABOVE(3, "以上都不是");

    val value: Int get() = code

    companion object {
        /** Only students and patriarchs go on to the later guide pages. */
        fun hasNextGuidePage(type: Int): Boolean = type == STUDENT.code || type == PATRIARCH.code
    }
}
