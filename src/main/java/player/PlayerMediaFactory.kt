/*
 * Builds a media source factory whose reads go through a shared disk cache and, on a miss, through
 * a default data source that fetches network URIs with OkHttp.
 */
package player

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource
import media.MediaCacheHolder
import okhttp3.OkHttpClient

@SuppressLint("UnsafeOptInUsageError")
class PlayerMediaFactory {

    fun createMediaSourceFactory(context: Context): MediaSource.Factory {
        val simpleCache = MediaCacheHolder.getCache(context)
        val okHttpDataSourceFactory = OkHttpDataSource.Factory(OkHttpClient())
        val defaultDataSourceFactory =
            DefaultDataSource.Factory(context, okHttpDataSourceFactory)
        // Reads are tried against simpleCache first; only missing data is requested from
        // defaultDataSourceFactory.
        val cdsFactory = CacheDataSource.Factory()
            .setCacheKeyFactory { dataSpec -> dataSpec.cacheKeyFromPath() }
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(defaultDataSourceFactory)
        return DefaultMediaSourceFactory(context).setDataSourceFactory(cdsFactory)
    }

    fun release() {
    }

    companion object {
        /**
         * The key is the URI path alone, so URIs differing only in host or query share one cache
         * entry, and URIs without a path all share the fallback key.
         */
        fun DataSpec.cacheKeyFromPath() = uri.path ?: ""
    }
}
