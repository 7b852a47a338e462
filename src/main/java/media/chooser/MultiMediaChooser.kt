package media.chooser

import album.AlbumConfig
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Chooses several media files from the album and hands back their local paths.
 */
class MultiMediaChooser internal constructor(
    private val context: Context,
    private val albumUtil: AlbumUtil,
    private val launcher: ActivityResultLauncher<Intent>,
) {
    /**
     * Launch the multi-select gallery. [maxSelectNum] bounds how many files the user can
     * pick. The callback receives an empty list when nothing was selected; paths that cannot
     * be resolved or are empty are left out.
     */
    fun pickMultiple(maxSelectNum: Int, onPick: (List<String>) -> Unit) {
        // Attached on every call, so the current launcher is used for this pick.
        albumUtil.attach(context, launcher)
        // The argument order matches the single chooser, with maxSelectNum in the last slot as the
        // cap.
        albumUtil.openGallery(context, AlbumConfig.chooseMode(), 2, false, true, maxSelectNum) { result ->
            if (result.isNullOrEmpty()) {
                onPick(emptyList())
                return@openGallery
            }
            val paths = ArrayList<String>()
            for (item in result) {
                // A null path is skipped here and empty paths are dropped afterwards. For example,
                // three items where one path is null and one is "" give a one-element list.
                val path = albumUtil.getPath(item) ?: continue
                paths.add(path)
            }
            onPick(paths.filter { it.isNotEmpty() })
        }
    }
}
