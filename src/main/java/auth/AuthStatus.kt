package auth

/** The result of a school verification, as its status page and events carry it. */
sealed class AuthStatus {
    object AuthStatusUnknown : AuthStatus()
    object AuthStatusSuccess : AuthStatus()
    object AuthStatusRejected : AuthStatus()
    data class Failure(val reason: String) : AuthStatus()
}
