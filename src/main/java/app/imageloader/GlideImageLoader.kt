/*
 * Loads any image model into an ImageView through ImageLoader2 at its original size and makes a
 * long press on that view report its position and model to onItemClickListener. getCacheFile
 * fetches the model's file with a blocking Glide download-only request.
 */
package app.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import app.image.DiskCacheStrategy
import app.image.ImageLoader2
import popup.ImageLoader
import res.ResourceIds
import java.io.File

/**
 * Loads any image model with Glide at its original size and reports long presses
 * to [onItemClickListener].
 */
class GlideImageLoader(
    private var useCrossFade: Boolean = false,
    private var cacheLocally: Boolean = false,
    private var scaleType: Int = ResourceIds.DrawableRes.placeholder

)  : ImageLoader {

    var onItemClickListener: OnItemClickListener? = null


    override fun loadImage(position: Int, url: Any, imageView: ImageView) {
        ImageLoader2.load(imageView.context, imageView, url) {
            // Only when cacheLocally is false does the request get DiskCacheStrategy.LOCAL;
            // otherwise the builder's own default stays.
            if (!cacheLocally) diskCacheStrategy(DiskCacheStrategy.LOCAL)
            requestOptions = RequestOptions().override(Target.SIZE_ORIGINAL)
        }
        imageView.setOnLongClickListener {
            onItemClickListener?.onImageLongPress(position, url)
            true
        }
    }

    override fun getCacheFile(context: Context, uri: Any): File? {
        return try {
            // submit().get() blocks the calling thread until the download ends; any exception,
            // including a failed cast, is printed and yields null.
            Glide.with(context).downloadOnly().load(uri).submit().get() as File
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
