// Stand-in for RxHttp's interceptors: cache, logging and resuming a download.
package rxhttp.wrapper.intercept

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import rxhttp.wrapper.cahce.CacheStrategy
import rxhttp.wrapper.callback.OutputStreamFactory
import rxhttp.wrapper.entity.DownloadOffSize
import rxhttp.wrapper.utils.LogUtil

/** Applies the request's cache strategy; network only, the sole mode, reads and writes no cache. */
class CacheInterceptor(private val strategy: CacheStrategy) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

/** Logs each request line and its answer through LogUtil. */
class LogInterceptor(private val client: OkHttpClient) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return chain.proceed(request).also { LogUtil.log("${request.method} ${request.url} -> ${it.code}") }
    }
}

/** Resumes a download at the offset its tag gives (DownloadOffSize or OutputStreamFactory), unless a range is already asked for. */
class RangeInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val offset = request.tag(DownloadOffSize::class.java)?.offsetSize ?: request.tag(OutputStreamFactory::class.java)?.offsetSize() ?: 0
        if (offset <= 0 || request.header("RANGE") != null) return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("RANGE", "bytes=$offset-").build())
    }
}
