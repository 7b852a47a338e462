/*
 * Returns the absolute path of a subdirectory in the app's internal files directory, creating it
 * and any missing parents first.
 */
package com.renvator.module_common.util

import android.content.Context
import java.io.File

class StorageUtils {
    companion object {
        fun getFilesSubDirPath(context: Context, subDir: String): String {
            val filesDir = context.filesDir
            val folder = File(filesDir, subDir)
            if (!folder.exists()) {
                folder.mkdirs()
            }
            return folder.absolutePath
        }
    }
}
