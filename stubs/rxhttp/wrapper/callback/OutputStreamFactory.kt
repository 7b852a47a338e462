// Stand-in for RxHttp's OutputStreamFactory family: where a download goes and what stands for it once written.
// A 206 answer (a resumed download) is appended to what is already there.
package rxhttp.wrapper.callback

import android.content.Context
import android.net.Uri
import okhttp3.Response
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

abstract class OutputStreamFactory<T> {
    abstract fun getOutputStream(response: Response): OutputStream

    abstract fun result(): T

    /** The bytes already written, where a resumed download starts. */
    open fun offsetSize(): Long = 0
}

class FileOutputStreamFactory(private val localPath: String) : OutputStreamFactory<String>() {
    override fun getOutputStream(response: Response): OutputStream =
        FileOutputStream(File(localPath).apply { parentFile?.mkdirs() }, response.code == 206)

    override fun result() = localPath

    override fun offsetSize() = File(localPath).length()
}

class UriOutputStreamFactory(private val context: Context, private val uri: Uri) : OutputStreamFactory<Uri>() {
    override fun getOutputStream(response: Response): OutputStream =
        context.contentResolver.openOutputStream(uri, if (response.code == 206) "wa" else "w")!!

    override fun result() = uri
}
