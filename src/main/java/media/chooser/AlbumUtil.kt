package media.chooser

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import com.bumptech.glide.Glide
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener

/**
 * The app's photo picker over PictureSelector: the gallery or the camera, with the picked items
 * handed to a callback. With a launcher attached the result comes back through [handleSelected];
 * without one PictureSelector calls back itself.
 */
class AlbumUtil {
    private var launcher: ActivityResultLauncher<Intent>? = null
    private var pending: ((ArrayList<LocalMedia>?) -> Unit)? = null

    fun attach(context: Context, launcher: ActivityResultLauncher<Intent>? = null) {
        this.launcher = launcher
    }

    /** Takes one picture; [isCrop] asks for cropping, which needs a crop engine this build has not. */
    fun openCamera(context: Context, chooseMode: Int, isCrop: Boolean, onResult: (ArrayList<LocalMedia>?) -> Unit) {
        val model = PictureSelector.create(context).openCamera(chooseMode)
        val launcher = launcher
        if (launcher != null) {
            pending = onResult
            model.forResultActivity(launcher)
        } else {
            model.forResultActivity(listener(onResult))
        }
    }

    /** [selectionMode] is SelectModeConfig.SINGLE (1) or MULTIPLE (2); [isCamera] shows the camera cell. */
    fun openGallery(
        context: Context, chooseMode: Int, selectionMode: Int, isCrop: Boolean, isCamera: Boolean,
        maxSelectNum: Int, onResult: (ArrayList<LocalMedia>?) -> Unit
    ) {
        val model = PictureSelector.create(context).openGallery(chooseMode)
            .setImageEngine(GlideImageEngine)
            .setSelectionMode(if (selectionMode == SelectModeConfig.MULTIPLE) SelectModeConfig.MULTIPLE else SelectModeConfig.SINGLE)
            .setMaxSelectNum(maxSelectNum)
            .isDisplayCamera(isCamera)
        val launcher = launcher
        if (launcher != null) {
            pending = onResult
            model.forResult(launcher)
        } else {
            model.forResult(listener(onResult))
        }
    }

    /** The items an attached launcher got back; they go to the callback of the last open call. */
    fun handleSelected(result: ArrayList<LocalMedia>?) {
        val callback = pending ?: return
        pending = null
        callback(result)
    }

    /** The local file of a picked item: the compressed or sandbox copy where there is one. */
    fun getPath(media: LocalMedia?): String? = media?.availablePath

    fun release() {
        launcher = null
        pending = null
    }

    private fun listener(onResult: (ArrayList<LocalMedia>?) -> Unit) = object : OnResultCallbackListener<LocalMedia> {
        override fun onResult(result: ArrayList<LocalMedia>?) = onResult(result)
        override fun onCancel() {}
    }

    private object GlideImageEngine : ImageEngine {
        override fun loadImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).into(imageView)
        }

        override fun loadImage(context: Context, imageView: ImageView, url: String?, maxWidth: Int, maxHeight: Int) {
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView)
        }

        override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) = loadGridImage(context, url, imageView)

        override fun loadGridImage(context: Context, url: String?, imageView: ImageView) {
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView)
        }

        override fun pauseRequests(context: Context) = Glide.with(context).pauseRequests()

        override fun resumeRequests(context: Context) = Glide.with(context).resumeRequests()
    }
}
