// Stand-in for RxHttp's Progress: how much of a transfer is done.
package rxhttp.wrapper.entity

class Progress(val currentSize: Long, val totalSize: Long) {
    /** Percent, 0 to 100; 0 while the total size is unknown. */
    val progress: Int get() = if (totalSize > 0) (currentSize * 100 / totalSize).toInt() else 0
}
