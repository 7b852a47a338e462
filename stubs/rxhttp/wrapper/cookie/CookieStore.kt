// Stand-in for RxHttp's CookieStore: a cookie jar kept in memory and saved, one file a host, under a directory.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.File

/**
 * This stub keeps one plain text file per host; RxHttp's CookieStore stores cookies in a
 * DiskLruCache.
 */
class CookieStore(private val dir: File) : CookieJar {
    private val cookies = HashMap<String, MutableMap<String, Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val hostCookies = load(url)
        cookies.forEach { hostCookies[it.name] = it }
        runCatching { dir.mkdirs(); File(dir, url.host).writeText(hostCookies.values.joinToString("\n")) }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        return load(url).values.filter { it.expiresAt > now && it.matches(url) }
    }

    private fun load(url: HttpUrl) = cookies.getOrPut(url.host) {
        val file = File(dir, url.host)
        val saved = if (file.isFile) file.readLines().mapNotNull { Cookie.parse(url, it) } else emptyList()
        saved.associateByTo(LinkedHashMap()) { it.name }
    }
}
