package config

/**
 * The app's fixed settings for outside services.
 */
object AppConfig {
    /** The IM app id; the IM SDK stand-in serves every id alike. */
    @JvmStatic
    fun getSdkAppId(): Int = 0
}
