package config

/**
 * The push service's ids for this app; the push stand-in serves every id alike.
 */
object PushConfig {
    const val businessId = 0L
    const val appKey = ""
}
