/*
 * Builds a MultiMediaChooser for a composable, keeping one AlbumUtil and one chooser across
 * recompositions. The launcher registered here forwards the selector list of a RESULT_OK result to
 * that AlbumUtil and only logs a cancel.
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

private const val TAG = "MultiMediaChooser"

@Composable
fun rememberMultiMediaChooser(): MultiMediaChooser {
    val context = LocalContext.current
    val albumUtil = remember { AlbumUtil() }
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        when (it.resultCode) {
            // Result codes other than OK and CANCELED fall through both branches without any
            // effect.
            Activity.RESULT_OK -> albumUtil.handleSelected(PictureSelector.obtainSelectorList(it.data))
            Activity.RESULT_CANCELED -> Log.i(TAG, "onActivityResult PictureSelector Cancel")
        }
    }
    // The block has no keys, so the first context and launcher stay captured for as long as this
    // composable is remembered.
    return remember {
        MultiMediaChooser(
            context = context,
            albumUtil = albumUtil,
            launcher = launcher,
        )
    }
}
