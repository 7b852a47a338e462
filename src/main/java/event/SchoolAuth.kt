/*
 * Holds school, circle and relation ids with an auth status, and offers two independent
 * authorization checks.
 */
package event

import auth.AuthStatus

/**
 * name: SchoolAuth.
 */
data class SchoolAuth(
    val schoolId: String?,
    val circleId: String? = null,
    val relationId: String? = null,
    val relocation: Boolean = true,
    val authStatus: AuthStatus? = null
) {
    /**
     * True only when schoolId isn't "-2" and relocation is set; authStatus plays no part.
     */
    val authorized: Boolean
        get() = schoolId != "-2" && relocation

    fun isAuthorized(): Boolean = authStatus == AuthStatus.AuthStatusSuccess
}
