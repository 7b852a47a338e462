/*
 * Measures and empties the app's internal and external cache folders. getCacheSize walks both
 * trees and adds up file lengths; a folder whose listing returns null counts as 0. clearCache
 * deletes everything inside each folder but keeps the folders themselves.
 */
package cache

import android.content.Context
import java.io.File

/** The app's cache folders (internal and external): their size as text, and clearing them. */
class CacheManager private constructor() {

    companion object {
        private val instance = CacheManager()

        @JvmStatic
        fun getInstance() = instance
    }

    private fun dirs(context: Context) = listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun size(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0L else file.length()

    fun getCacheSize(context: Context): String {
        val bytes = dirs(context).sumOf { size(it) }
        return when {
            // Below 1 MiB the size shows in whole KB, so 524288 bytes reads "512KB". From 1 MiB up
            // it shows MB with two decimals.
            bytes < 1024 * 1024 -> "${bytes / 1024}KB"
            else -> String.format("%.2fMB", bytes / (1024.0 * 1024.0))
        }
    }

    fun clearCache(context: Context) {
        dirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
