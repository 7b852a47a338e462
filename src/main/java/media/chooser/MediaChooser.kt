/*
 * Lets a caller pick one media item and get back its path. pickSingle first attaches the context
 * and result launcher to the held AlbumUtil. It then shows the common album popup through
 * BasePopUtils: the positive choice opens the camera and the negative choice opens the gallery.
 * Both branches apply the same null and empty checks before calling onPick, and
 * rememberMediaChooser builds instances.
 */
package media.chooser

import album.AlbumConfig
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.renvator.module_common.callback.ConfirmCallback
import com.renvator.module_common.util.BasePopUtils

class MediaChooser internal constructor(
    private val context: Context,
    private val albumUtil: AlbumUtil,
    private val launcher: ActivityResultLauncher<Intent>,
) {
    fun pickSingle(onPick: (String) -> Unit) {
        // attach is called on every pickSingle, before the popup appears, so whichever branch runs
        // sees this chooser's context and launcher.
        albumUtil.attach(context, launcher)
        BasePopUtils.showAlbumCommon(
            context,
            object : ConfirmCallback {
                override fun onPositive() {
                    albumUtil.openCamera(context, AlbumConfig.chooseMode(), true) { result ->
                        if (result.isNullOrEmpty()) return@openCamera
                        // A null or empty result, or a first item without a path, skips onPick;
                        // otherwise only the first item's path is passed on.
                        onPick(albumUtil.getPath(result[0]) ?: return@openCamera)
                    }
                }

                override fun onNegative() {
                    albumUtil.openGallery(context, AlbumConfig.chooseMode(), 1, false, true, 1) { result ->
                        if (result.isNullOrEmpty()) return@openGallery
                        // The gallery branch follows the same rule as the camera branch: an empty
                        // result or an unresolvable first path never reaches onPick.
                        onPick(albumUtil.getPath(result[0]) ?: return@openGallery)
                    }
                }
            }
        )
    }
}
