package app.image

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.renvator.module_common.manager.CloudServerManager
import ui.CircleBorderCrop

/**
 * The app's image loader over Glide. Every entry point ends in [load]: the shorthands only preset
 * fields of [ImageLoadConfig]. Relative addresses are resolved against the asset host.
 */
object ImageLoader2 {

    private val IMAGE_EXTENSIONS = setOf("jpg", "jpeg", "png", "gif", "webp", "bmp", "heic", "heif")

    /** The full address of an image path, or null for a blank one. */
    @JvmStatic
    fun toImageUrl(path: String?): String? = if (path.isNullOrBlank()) null else CloudServerManager.resolveUrl(path)

    /** The full address of a media file for a player, or null for a blank one. */
    @JvmStatic
    fun resolvePlayUrl(path: String?): String? = toImageUrl(path)

    /** The model an image view (Coil or Glide) loads for a path. */
    @JvmStatic
    fun imageModel(path: String?): Any? = toImageUrl(path)

    @JvmStatic
    fun isImageFormat(path: String?): Boolean =
        path?.substringBefore('?')?.substringAfterLast('.', "")?.lowercase() in IMAGE_EXTENSIONS

    @JvmStatic
    @JvmOverloads
    fun load(
        context: Context?,
        imageView: ImageView?,
        data: Any?,
        width: Int? = null,
        height: Int? = null,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
        onTransform: (ImageLoadConfig.() -> Unit)? = null,
        config: (ImageLoadConfig.() -> Unit)? = null
    ) {
        // No context, or a finished activity, makes no request and calls nothing back.
        if (context == null || (context is Activity && (context.isFinishing || context.isDestroyed))) return
        val cfg = ImageLoadConfig(url = data as? String, width = width, height = height)
        onTransform?.invoke(cfg)
        config?.invoke(cfg)

        val model: Any? = when {
            data !is String? -> data
            data.isNullOrBlank() -> null
            cfg.sourceType == ImageSourceType.LOCAL -> data
            cfg.sourceType == ImageSourceType.AUTO && !data.startsWith("http") -> data
            else -> toImageUrl(data)
        }
        val options = buildOptions(cfg)

        if (onSuccess != null || onFailure != null || imageView == null) {
            Glide.with(context).asBitmap().load(model).apply(options).into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    imageView?.setImageBitmap(resource)
                    onSuccess?.invoke(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView?.setImageDrawable(errorDrawable)
                    onFailure?.invoke()
                }

                override fun onLoadCleared(placeholder: Drawable?) {}
            })
            return
        }
        // A listener or a target of its own makes a bitmap request, which has no cross-fade.
        val listener = cfg.listener
        val target = cfg.customTarget
        if (listener != null || target != null) {
            val request = Glide.with(context).asBitmap().load(model).apply(options).let { r ->
                if (listener != null) r.listener(listener) else r
            }
            if (target != null) request.into(target) else request.into(imageView)
            return
        }
        var request = Glide.with(context).load(model).apply(options)
        if (cfg.enableAnimation == true) request = request.transition(DrawableTransitionOptions.withCrossFade())
        request.into(imageView)
    }

    private fun buildOptions(cfg: ImageLoadConfig): RequestOptions {
        var options = cfg.requestOptions ?: RequestOptions()
        // -1 means no placeholder or error image at all.
        cfg.placeholder?.takeIf { it != -1 && cfg.isShowPlaceholder }?.let { options = options.placeholder(it) }
        cfg.placeholderDrawable?.let { options = options.placeholder(it) }
        cfg.errorId?.takeIf { it != -1 && cfg.isShowErrorPlaceholder }?.let { options = options.error(it) }
        val w = cfg.width
        val h = cfg.height
        if (w != null && h != null && w > 0 && h > 0) options = options.override(w, h)
        val radius = cfg.radius
        when {
            cfg.isCircle -> options = options.transform(CircleBorderCrop())
            radius != null && radius > 0 -> options = options.transform(CenterCrop(), RoundedCorners(radius))
        }
        return options
    }

    @JvmStatic
    @JvmOverloads
    fun loadImage(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        width: Int? = null,
        height: Int? = null,
        config: (ImageLoadConfig.() -> Unit)? = null
    ) = load(context, imageView, url, width, height, config = config)

    /** A round avatar. */
    @JvmStatic
    @JvmOverloads
    fun loadHead(
        context: Context?,
        imageView: ImageView?,
        imgUrl: String?,
        config: (ImageLoadConfig.() -> Unit)? = null
    ) = load(context, imageView, imgUrl) {
        isCircle = true
        config?.invoke(this)
    }

    /** A round avatar at a given size, with its own placeholder. */
    @JvmStatic
    @JvmOverloads
    fun loadAvatar(
        context: Context?,
        imageView: ImageView?,
        url: String?,
        width: Int? = null,
        height: Int? = null,
        placeholder: Int? = null
    ) = load(context, imageView, url, width, height) {
        isCircle = true
        placeholder?.let { this.placeholder = it; errorId = it }
    }

    @JvmStatic
    fun loadRounded(context: Context?, imageView: ImageView?, url: String?) =
        load(context, imageView, url) { radius = 8 }

    @JvmStatic
    fun loadUrl(context: Context?, imageView: ImageView?, url: String?) = load(context, imageView, url)

    @JvmStatic
    fun loadBanner(context: Context?, imageView: ImageView?, url: String?) = load(context, imageView, url)

    /** A local or remote photo, shown as it is. */
    @JvmStatic
    fun showImage(context: Context?, imageView: ImageView?, url: String?) =
        load(context, imageView, url) { sourceType = ImageSourceType.AUTO }

    @JvmStatic
    fun loadWithOptions(context: Context?, imageView: ImageView?, url: String?) =
        load(context, imageView, url) { enableAnimation = true }

    @JvmStatic
    fun loadWithConfig(context: Context?, imageView: ImageView?, url: String?, config: ImageLoadConfig.() -> Unit) =
        load(context, imageView, url, config = config)
}
