/*
 * Loads each position of a fixed list of ImageSource values into an ImageView, choosing by
 * resolveType between ImageLoader2 for network URLs and direct Glide requests for local URIs and
 * bitmaps, all at original size. Positions outside the list are logged and get neither an image
 * nor a long-press listener. getCacheFile maps an ImageSource to a file: network sources are
 * downloaded through a blocking Glide request, non-content local URIs are used as paths, and
 * content URIs and in-memory bitmaps give null.
 */
package app.imageloader

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.renvator.module_common.widget.pop.ImageSource
import app.image.ImageLoader2
import popup.ImageLoader
import app.util.Logger
import java.io.File

/**
 * Mixed ImageLoader that can handle: network URLs, local URIs,
 * and in-memory images — all in the same List<ImageSource>.
 */
class MixedImageLoader(
    private val sources: List<ImageSource>
)  : ImageLoader {

    private companion object {
        private const val TAG = "MixedSmartGlideImageLoader"
    }

    var onItemClickListener: OnItemClickListener? = null

    override fun loadImage(position: Int, url: Any, imageView: ImageView) {
        val context = imageView.context
        // resolveType has already bounds-checked position, so the cast in each branch matches the
        // subtype it found.
        when (resolveType(sources, position)) {
            ImageSourceType.NETWORK -> {
                val source = sources[position] as ImageSource.Network
                ImageLoader2.load(
                    context,
                    imageView,
                    source.url
                ) {
                    requestOptions = RequestOptions().override(Target.SIZE_ORIGINAL)
                }
            }

            ImageSourceType.LOCAL_URI -> {
                val source = sources[position] as ImageSource.LocalUri
                Glide.with(context)
                    .load(source.uri)
                    .apply(RequestOptions().override(Target.SIZE_ORIGINAL))
                    .into(imageView)
            }

            ImageSourceType.IN_MEMORY -> {
                val source = sources[position] as ImageSource.InMemory
                Glide.with(context)
                    .load(source.bitmap)
                    .apply(RequestOptions().placeholder(0).dontTransform().override(Target.SIZE_ORIGINAL))
                    .into(imageView)
            }

            ImageSourceType.OUT_OF_BOUNDS -> {
                Logger.warnTagged(TAG, "loadImage out of bounds: position=$position size=${sources.size}")
                return
            }
        }

        imageView.setOnLongClickListener {
            // The listener reports the ImageSource itself, the same type getCacheFile accepts,
            // rather than the url argument.
            sources.getOrNull(position)?.let { onItemClickListener?.onImageLongPress(position, it) }
            true
        }
    }

    override fun getCacheFile(context: Context, uri: Any): File? {
        // Any uri that is not an ImageSource yields null.
        val source = uri as? ImageSource ?: return null
        return when (source) {
            is ImageSource.Network -> {
                try {
                    Glide.with(context).downloadOnly().load(source.url).submit().get() as File
                } catch (e: Exception) {
                    e.printStackTrace(); null
                }
            }
            is ImageSource.LocalUri -> {
                // content URIs give null with a warning; any other scheme, such as file, becomes a
                // File built from the URI path, or null when the URI has no path.
                when (source.uri.scheme) {
                    "content" -> {
                        Logger.warnTagged(TAG, "content:// not supported for save: ${source.uri}")
                        null
                    }
                    else -> source.uri.path?.let { File(it) }
                }
            }
            is ImageSource.InMemory -> null
        }
    }
}
