package app.model

/** A member's role in a school circle, by its code ("0" student, "1" parent). */
enum class CircleRole(val value: String) {
    Student("0"), Parent("1");

    companion object {
        fun fromRole(role: String?): CircleRole? = entries.firstOrNull { it.value == role }

        /** The role code for a user's feature, or null when the feature is no circle role. */
        fun getFrom(feature: String?): String? = fromRole(feature)?.value
    }
}
