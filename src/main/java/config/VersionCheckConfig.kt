package config

/** Screens over which the version check shows no upgrade popup. */
object VersionCheckConfig {
    fun getExcludedActivityNames(): Set<String> = setOf("SplashActivity")
}
