/*
 * Handles an uncaught exception by logging the thread id, name and stack trace, saving that same
 * text to a timestamped file in a tombstone folder under the app files directory, then killing the
 * process.
 */
package tombstone

import android.os.Process
import android.util.Log
import app.common.CommonApplication
import app.util.DateUtils
import java.io.File

class TombstoneHandler : Thread.UncaughtExceptionHandler {
    /**
     * Orders files by modification time, oldest first.
     */
    private class LastModifiedComparator : Comparator<File> {
        override fun compare(first: File, second: File): Int {
            return compareValues(first.lastModified(), second.lastModified())
        }
    }

    override
    fun uncaughtException(thread: Thread, e: Throwable) {
        val id = thread.id
        val name = thread.name

        val threadIdInfo = "Thread ID: $id\n"
        val threadNameInfo = "Thread Name: $name\n"
        val stackTraceInfo = "StackTrace: \n${e.stackTraceToString()}"
        val exeInfo = threadIdInfo + threadNameInfo + stackTraceInfo
        Log.e("MyUncaughtExceptionHand", "uncaughtException: $exeInfo")
        try {
            val tombstoneDir = File(CommonApplication.appContext.filesDir, "tombstone")
            // A plain file with the folder's name would block mkdir, so it is removed first.
            if (tombstoneDir.exists() && !tombstoneDir.isDirectory) {
                tombstoneDir.delete()
            }
            if (!tombstoneDir.exists() && !tombstoneDir.mkdir()) {
                // Caught below, so the file is skipped but the process still dies.
                throw Exception("create dir failed")
            }
            // Keep only the five most recent tombstone files.
            tombstoneDir.listFiles()?.also { fileArray ->
                if (fileArray.size > 5) {
                    // With 8 files, the 3 oldest are deleted, leaving 5 before the new file makes
                    // 6.
                    fileArray.sortedWith(LastModifiedComparator())
                        .take(fileArray.size - 5)
                        .forEach { it.delete() }
                }
            }
            // Names have one-second resolution; a second crash in the same second overwrites the
            // file.
            val timeFormat = DateUtils.formatMillis(System.currentTimeMillis(), "yyyy-MM-dd_HH-mm-ss")
            val tombstoneFile = File(tombstoneDir, "tombstone_$timeFormat.txt")
            tombstoneFile.writeText(exeInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Runs whether or not saving failed; no other handler is called here.
            Process.killProcess(Process.myPid())
        }

    }

}
