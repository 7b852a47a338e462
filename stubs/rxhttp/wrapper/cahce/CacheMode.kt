// Stand-in for RxHttp's CacheMode and CacheStrategy: how a request uses the response cache (network only here).
package rxhttp.wrapper.cahce

enum class CacheMode { ONLY_NETWORK }

class CacheStrategy(val cacheKey: String, val cacheValidTime: Long, val cacheMode: CacheMode)
