/*
 * Builds Coil's ImageLoader and installs it as the loader Coil uses by default. The loader fetches
 * through a copy of RxHttp's OkHttp client with a ResourceRefreshInterceptor added, and it caches
 * in memory and on disk by percentage limits. A component interceptor keys both caches by the URL
 * after stripSignatureParams, so URLs that differ only in what that function removes share cache
 * entries. The decoder is chosen from the SDK level.
 */
package app.image.coil

import android.content.Context
import android.os.Build
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.decode.Decoder
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.disk.DiskCache
import coil.intercept.Interceptor
import coil.memory.MemoryCache
import coil.request.ImageResult
import com.renvator.module_common.cdn.ResourceRefreshInterceptor
import com.renvator.module_common.cdn.stripSignatureParams
import okhttp3.OkHttpClient
import okio.Path.Companion.toOkioPath
import rxhttp.RxHttpPlugins

object Coil2Manager {
    const val TAG = "Coil2Manager"

    /** Pie及以上使用ImageDecoder[ImageDecoderDecoder.Factory], 否则使用GifDecoder */
    const val MIN_PIE_API_LEVEL = 28

    /**
     * It is exposed as a JVM field so Java reads it as a static, and it is the same instance that
     * buildImageLoader registers.
     */
    @JvmField
    val cdnInterceptor: Interceptor = CdnKeyInterceptor

    /**
     * 给动态 CDN 地址注入稳定缓存 key。
     */
    private object CdnKeyInterceptor : Interceptor {
        override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
            val request = chain.request
            // Non-String data, such as a Uri or a File, is passed on unchanged.
            val data = request.data as? String ?: return chain.proceed(request)
            val stable = stripSignatureParams(data)
            // The memory key carries the transformations and size as Coil's own key does, so a
            // transformed image is not served to a request without that transformation.
            val extras = mutableMapOf<String, String>()
            // With two transformations this adds "coil#transformation_0" and
            // "coil#transformation_1", then the size.
            request.transformations.forEachIndexed { i, t -> extras["coil#transformation_$i"] = t.cacheKey }
            // The size joins the key only when at least one transformation exists.
            if (extras.isNotEmpty()) extras["coil#transformation_size"] = chain.size.toString()
            // Cache keys the caller set explicitly are kept, and only missing keys are replaced.
            // The request still loads from the original signed URL.
            val updated = request.newBuilder()
                .memoryCacheKey(request.memoryCacheKey ?: MemoryCache.Key(stable, extras))
                .diskCacheKey(request.diskCacheKey ?: stable)
                .build()
            return chain.proceed(updated)
        }
    }

    /**
     * 构建内存缓存。
     */
    private fun buildMemoryCache(context: Context): MemoryCache {
        // The memory cache is limited to a quarter of the memory size that Coil computes for the
        // app.
        return MemoryCache.Builder(context)
            .maxSizePercent(0.25)
            .build()
    }

    /**
     * 构建磁盘缓存。
     */
    private fun buildDiskCache(context: Context): DiskCache {
        // The disk cache lives under "coil_cache" in the app's cache directory, and Coil sizes it
        // at two percent.
        return DiskCache.Builder()
            .directory(context.cacheDir.resolve("coil_cache").toOkioPath())
            .maxSizePercent(0.02)
            .build()
    }

    /**
     * 构建OkHttpClient
     */
    private fun buildHttpClient(): OkHttpClient {
        // newBuilder leaves RxHttp's client unchanged, so the extra interceptor applies only to
        // image requests.
        return RxHttpPlugins.getOkHttpClient()
            .newBuilder()
            .addInterceptor(ResourceRefreshInterceptor())
            .build()
    }

    /**
     * 构建图片加载器。
     */
    fun buildImageLoader(context: Context): ImageLoader {
        val components = ComponentRegistry.Builder()  // 图片组件
            .add(cdnInterceptor)  // CDN URL 缓存键处理
            .add(decoderFor(Build.VERSION.SDK_INT))
            .build()
        // Because cache headers are not respected, images are written to and served from the disk
        // cache whatever the server's cache headers say.
        return ImageLoader.Builder(context)
            .components(components)
            .okHttpClient(buildHttpClient())
            // 内存缓存
            .memoryCache { buildMemoryCache(context) }
            // 磁盘缓存
            .diskCache { buildDiskCache(context) }
            .respectCacheHeaders(false)
            .build()
    }

    /**
     * For example, SDK 28 gets ImageDecoderDecoder.Factory and SDK 27 gets GifDecoder.Factory.
     */
    private fun decoderFor(sdkInt: Int): Decoder.Factory {
        return if (sdkInt >= MIN_PIE_API_LEVEL) ImageDecoderDecoder.Factory() else GifDecoder.Factory()
    }

    /**
     * A new factory is made only to read its class name, and any '$' in a nested class name
     * becomes '.'.
     */
    fun decoderName(sdkInt: Int): String =
        decoderFor(sdkInt).javaClass.name.replace('$', '.')

    /**
     * 安装图片加载器。
     */
    fun installImageLoader(context: Context) = Coil.setImageLoader(buildImageLoader(context))
}
