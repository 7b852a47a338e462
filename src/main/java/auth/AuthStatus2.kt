package auth

/** A school verification's status code as the server sends it in authStatus. */
enum class AuthStatus2(val value: String) {
    PENDING("0"), SUCCESS("1"), ONGOING("2"), FAILURE("3");

    val code: String get() = value

    companion object {
        /** Unknown and null codes read as PENDING (not verified). */
        fun fromValue(value: String?): AuthStatus2 = entries.firstOrNull { it.value == value } ?: PENDING

        fun of(value: String?): AuthStatus2 = fromValue(value)

        /** A school under review or verified stays; one not verified or refused may be removed. */
        fun canDelete(value: String?): Boolean = fromValue(value).let { it == PENDING || it == FAILURE }
    }
}
