package storage

import android.content.Context
import com.renvator.module_common.util.StorageUtils
import java.io.File

/** Clears the files the app keeps under files/ as a cache: the downloaded upgrade packages. */
object FileCacheCleaner {
    fun clear(context: Context) {
        File(StorageUtils.getFilesSubDirPath(context, "update")).listFiles()?.forEach { it.deleteRecursively() }
    }
}
