package app.model

/** Real-name verification status; the code is the server's realNameStatus. */
enum class AuthStep(val code: String, val label: String) {
    Unauthenticated("0", "未认证"),
    Authenticated("1", "已认证"),
    AuthenticationIng("2", "认证中"),
    AuthenticatedFailed("3", "认证失败");

    val value: String get() = code

    companion object {
        /** A known status code, or the unauthenticated one. */
        fun normalize(status: String?): String = entries.firstOrNull { it.code == status }?.code ?: Unauthenticated.code

        fun isVerified(status: String?): Boolean = status == Authenticated.code

        /** Verified or in review: the submitted form can no longer be changed. */
        fun isLocked(status: String?): Boolean = status == Authenticated.code || status == AuthenticationIng.code

        fun isFinalStatus(status: String?): Boolean = isLocked(status)
    }
}
