package media

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/** The one on-disk cache of played videos (a folder may hold only one SimpleCache at a time). */
@SuppressLint("UnsafeOptInUsageError")
object MediaCacheHolder {
    private const val MAX_BYTES = 200L * 1024 * 1024
    private var cache: SimpleCache? = null

    private fun dir(context: Context) = File(context.cacheDir, "video_cache")

    @Synchronized
    fun getCache(context: Context): SimpleCache = cache ?: SimpleCache(
        dir(context),
        LeastRecentlyUsedCacheEvictor(MAX_BYTES),
        StandaloneDatabaseProvider(context.applicationContext),
    ).also { cache = it }

    /** Empties the cache (the settings page's "clear cache"). */
    @Synchronized
    fun clear(context: Context) {
        cache?.release()
        cache = null
        SimpleCache.delete(dir(context), StandaloneDatabaseProvider(context.applicationContext))
    }
}
