/*
 * Models the states a download reports: a failure message, cancellation, byte progress or the
 * finished file path. The companion factories return the base type, so callers can match results
 * exhaustively with when.
 */
package app.result2

sealed class DownloadResult {

    data class Error(val errorMsg: String) : DownloadResult()
    /**
     * A single shared instance, since a cancellation carries no data.
     */
    object Cancelled : DownloadResult()
    data class Progress(val soFarBytes: Int, val totalBytes: Int) : DownloadResult()
    data class Success(val filePath: String) : DownloadResult()

    companion object {
        fun error(errorMsg: String): DownloadResult = Error(errorMsg)
        fun cancelled(): DownloadResult = Cancelled
        fun progress(soFarBytes: Int, totalBytes: Int): DownloadResult = Progress(soFarBytes, totalBytes)
        fun success(filePath: String): DownloadResult = Success(filePath)
    }
}
