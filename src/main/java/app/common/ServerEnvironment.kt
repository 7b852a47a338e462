package app.common

/**
 * The server environment the app runs against; only a debug environment sends plain JSON.
 */
enum class ServerEnvironment(val value: String) {
    DEV("dev"),
    TEST("test"),
    PROD("prod");

    fun isDebug() = this != PROD

    fun isTest() = this == TEST

    companion object {
        @JvmStatic
        fun fromValue(value: String?): ServerEnvironment = entries.firstOrNull { it.value == value } ?: PROD
    }
}
