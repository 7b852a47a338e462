package enums

/** The account kind that userType holds: a person or an enterprise (school or agency). */
enum class UserType(val value: Int) {
    COMMON(0),
    ENTERPRISE(1)
}
