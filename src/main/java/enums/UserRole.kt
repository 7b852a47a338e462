package enums

/** The role a user verifies as; value is the code sent as "role". */
enum class UserRole(val value: String) {
    STUDENT("0"), PARENT("1"), WORKER("2")
}
