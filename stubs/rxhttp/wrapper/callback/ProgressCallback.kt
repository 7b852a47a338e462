// Stand-in for RxHttp's ProgressCallback: told how far a transfer is.
package rxhttp.wrapper.callback

fun interface ProgressCallback {
    fun onProgress(progress: Int, currentSize: Long, totalSize: Long)
}
