// Stand-in for RxHttp's CallFactory extensions: a request with its parser, sent when awaited, or a download.
package rxhttp

import rxhttp.wrapper.CallFactory
import rxhttp.wrapper.coroutines.Await
import rxhttp.wrapper.coroutines.CallAwait
import rxhttp.wrapper.coroutines.CallFlow
import rxhttp.wrapper.entity.Progress
import rxhttp.wrapper.parse.Parser
import rxhttp.wrapper.parse.SmartParser
import java.io.File
import java.io.IOException

fun <T> CallFactory.toAwait(parser: Parser<T>): CallAwait<T> = CallAwait(this, parser)

fun CallFactory.toAwaitString(): Await<String> = toAwait(SmartParser(String::class.java))

/** Saves the response body to [destPath] and emits that path; progress is reported as each percent passes. */
fun CallFactory.toDownloadFlow(destPath: String): CallFlow<String> = CallFlow { report ->
    newCall().execute().use { response ->
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${response.request.url}")
        val body = response.body!!
        val total = body.contentLength()
        var done = 0L
        var percent = -1
        File(destPath).apply { parentFile?.mkdirs() }.outputStream().use { out ->
            val buffer = ByteArray(8192)
            body.byteStream().use { input ->
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    done += n
                    val progress = Progress(done, total)
                    if (progress.progress != percent) report(progress).also { percent = progress.progress }
                }
            }
        }
        destPath
    }
}
