package label

/** Kinds of label on a profile's label row (UserSchoolLabelsResponse.customLabelType). */
enum class CustomLabelType(val value: Int) {
    PARENT(1),
    STUDENT(2),
    MERGE(3),
    OTHER(4)
}
