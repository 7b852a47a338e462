package auth

/**
 * A school verification's status code as the server sends it in authStatus: the result page's codes
 * (SchoolAuthStatusViewModel), to which UserSchoolResponse.toLAAuthExtra hands it on.
 */
enum class AuthStatusCode(val value: String) {
    SUCCESS("0"), ONGOING("1"), FAILURE("2"), PENDING("3");

    val code: String get() = value

    companion object {
        /** Refused ("3"), unknown and null codes read as PENDING: not verified, to be verified again. */
        fun fromValue(value: String?): AuthStatusCode = entries.firstOrNull { it.value == value } ?: PENDING

        fun of(value: String?): AuthStatusCode = fromValue(value)

        /** A school under review or verified stays; one not verified or refused may be removed. */
        fun canDelete(value: String?): Boolean = fromValue(value).let { it == PENDING || it == FAILURE }
    }
}
