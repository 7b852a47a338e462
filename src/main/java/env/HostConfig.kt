package env

/**
 * The API server's base URL: the JVM system property `app.baseUrl` when set, else the production host.
 */
class HostConfig private constructor() {

    fun baseUrl(): String = System.getProperty("app.baseUrl")?.trimEnd('/') ?: DEFAULT_BASE_URL

    companion object {
        private const val DEFAULT_BASE_URL = "https://api.bujuan.example"

        @JvmField
        val instance = HostConfig()

        @JvmStatic
        fun getBaseUrl(): String = instance.baseUrl()
    }
}
