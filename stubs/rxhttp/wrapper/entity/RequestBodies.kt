// Stand-in for RxHttp's upload bodies and download offset: a file or a content uri sent from an offset.
package rxhttp.wrapper.entity

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source
import java.io.File
import java.io.InputStream

/** The bytes already downloaded, where a resumed download starts. */
class DownloadOffSize(val offsetSize: Long)

/** A file to upload as the form part [key]. */
class UpFile @JvmOverloads constructor(val key: String, val file: File, filename: String? = null, val offset: Long = 0) {
    val filename: String = filename ?: file.name
}

/** The file's bytes from [offset] on. */
class FileRequestBody(private val file: File, private val offset: Long, private val contentType: MediaType?) : RequestBody() {
    override fun contentType() = contentType

    override fun contentLength() = file.length() - offset

    override fun writeTo(sink: BufferedSink) = file.inputStream().use { write(it, offset, sink) }
}

/** The bytes of a content uri from [offset] on. */
class UriRequestBody(context: Context, private val uri: Uri, private val offset: Long, private val contentType: MediaType?) : RequestBody() {
    private val resolver = context.contentResolver

    override fun contentType() = contentType

    override fun contentLength(): Long =
        resolver.openAssetFileDescriptor(uri, "r")?.use { if (it.length < 0) -1 else it.length - offset } ?: -1

    override fun writeTo(sink: BufferedSink) = resolver.openInputStream(uri)!!.use { write(it, offset, sink) }
}

private fun write(input: InputStream, offset: Long, sink: BufferedSink) {
    var skipped = 0L
    while (skipped < offset) skipped += input.skip(offset - skipped).takeIf { it > 0 } ?: break
    sink.writeAll(input.source())
}
