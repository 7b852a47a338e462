/*
 * Builds a MediaChooser for a composable. remember creates the AlbumUtil and the chooser only
 * once, and the activity-result launcher registered here passes PictureSelector's list of a
 * successful result into that same AlbumUtil.
 */
package media.chooser

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.luck.picture.lib.basic.PictureSelector

private const val TAG = "MediaChooseUtil"

@Composable
fun rememberMediaChooser(): MediaChooser {
    val context = LocalContext.current
    val albumUtil = remember { AlbumUtil() }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancel is only logged, and any other result code matches neither branch and is
        // ignored.
        when (it.resultCode) {
            Activity.RESULT_OK -> albumUtil.handleSelected(PictureSelector.obtainSelectorList(it.data))
            Activity.RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }
    }
    // The block has no keys, so the chooser keeps the context and launcher from the first
    // composition even if LocalContext changes later.
    return remember {
        MediaChooser(
            context = context,
            albumUtil = albumUtil,
            launcher = launcher,
        )
    }
}
