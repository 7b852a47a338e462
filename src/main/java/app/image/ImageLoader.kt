/*
 * Loads images into ImageViews or bitmap targets through Glide, from network URLs, local paths and
 * drawable resources. The older helpers each build a single Glide request straight away, mostly
 * with the RequestOptions from buildOptions. The newer entry points only fill in an
 * ImageLoadConfig and pass it to load(). load() picks the model from sourceType and builds the
 * options from buildRequestOptions unless a config supplies its own. It then adds size, corner,
 * circle and placeholder changes, and chooses between a bitmap pipeline (when a listener or custom
 * target is set) and a drawable pipeline with an optional cross-fade.
 */
package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.renvator.module_common.manager.CloudServerManager
import app.common.CommonApplication
import com.renvator.bujuan.R
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition
import com.renvator.module_common.cdn.ResourceGlideUrl
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import ui.CircleBorderCrop

/**
 * Centralized Glide loader. Provides convenience helpers for the most common
 * request combinations.
 */
@Deprecated(message = "\u5df2\u7ecf\u5e9f\u5f03")
object ImageLoader {

    const val MAX_QUALITY = 50

    @JvmField
    val requestOptions = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()

    /**
     * A new RequestOptions is built on every call, with the same grey mipmap as placeholder and
     * error image and no centerCrop.
     */
    fun defaultOptions(): RequestOptions = sizedOptions(R.mipmap.ic_default_grey, R.mipmap.ic_default_grey)

    fun sizedOptions(placeholder: Int, error: Int): RequestOptions =
        buildOptions(updateParam = false, placeholder = placeholder, error = error)

    /**
     * The placeholder, error, cache and format calls below change options itself in Glide, so
     * their return values can be ignored; the lint suppression covers that.
     */
    @SuppressLint("CheckResult")
    fun buildOptions(
        updateParam: Boolean,
        placeholder: Int,
        error: Int
    ): RequestOptions {
        // Only updateParam = true adds centerCrop; the cache, size and format settings are the
        // same either way.
        val options = if (updateParam) RequestOptions().centerCrop() else RequestOptions()
        // A resource id of 0 or below means "no placeholder" here. Example: placeholder = -1
        // leaves Glide showing nothing while loading.
        if (placeholder > 0) {
            options.placeholder(placeholder);
        }
        if (error > 0) {
            options.error(error);
        }
        options.skipMemoryCache(false)
        options.diskCacheStrategy(DiskCacheStrategy.ALL)
        // Int.MIN_VALUE requests the original image size
        options.override(Int.MIN_VALUE)
        // RGB_565 drops alpha and uses half the memory of ARGB_8888, so transparent images lose
        // their transparency with these options.
        options.format(DecodeFormat.PREFER_RGB_565)
        return options
    }



    /**
     * This one-argument overload goes through CloudServerManager; the five-argument resolveUrl
     * further down does not.
     */
    fun resolveUrl(path: String?): String? = CloudServerManager.resolveUrl(path)

    /**
     * Appends the image processing parameters (thumbnail size, quality, format and size limit)
     * unless the path is empty or already carries them.
     */
    fun thumbnailUrl(path: String?, width: Int, height: Int, sizeLimitKb: Int = 100): String? {
        // A null or empty path is returned unchanged, so callers still get null back for null.
        if (TextUtils.isEmpty(path)) return path
        // A path that already carries processing parameters is not changed, so calling this twice
        // does not append them twice.
        if (path != null && path.contains("imageMogr2")) return path
        return StringBuffer(path)
            .append("?imageMogr2")
            .append("/thumbnail/($width)x($height)>")
            .append("/quality/90")
            .append("/minsize/1")
            .append("/auto-orient")
            .append("/strip")
            .append("/format/jpg")
            .append("/size-limit/(${sizeLimitKb})k!")
            .append("/ignore-error/1")
            .toString()
    }

    /**
     * Same as loadUrl except the URL first passes through resolveUrl.
     */
    fun loadWithCdn(context: Context?, target: ImageView?, url: String?) {
        if (context == null || target == null) return
        Glide.with(context).load(resolveUrl(url)).apply(defaultOptions()).into(target)
    }

    /**
     * The URL is loaded exactly as given, with no cloud resolution.
     */
    fun loadUrl(context: Context?, url: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(url).apply(defaultOptions()).into(target)
    }

    /**
     * Size is given in dp and turned into pixels for a square override. Example: 24 dp at density
     * 2.75 gives 66 px by 66 px.
     */
    fun loadResource(context: Context?, target: ImageView?, resId: Int, sizeDp: Int) {
        if (context == null || target == null) return
        val sizePx = (sizeDp * context.resources.displayMetrics.density).toInt()
        Glide.with(context).load(resId).apply(defaultOptions()).override(sizePx, sizePx).into(target)
    }

    /**
     * The errorRes is used as both placeholder and error image, and centerCrop is on because
     * updateParam is true.
     */
    fun loadWithPlaceholder(context: Context?, target: ImageView?, url: String?, errorRes: Int) {
        if (context == null || target == null) return
        Glide.with(context).load(resolveUrl(url)).apply(buildOptions(true, errorRes, errorRes)).into(target)
    }

    fun loadResized(context: Context?, url: String?, width: Int, height: Int, target: ImageView?) {
        if (context == null || target == null) return
        // Glide is bound to the view here, not the context, so the request follows the view's
        // lifecycle; the context is only checked for null.
        Glide.with(target).load(url).apply(defaultOptions()).override(width, height).into(target)
    }

    /**
     * No default options are applied, so Glide's own defaults for caching and format hold.
     */
    fun loadDrawable(context: Context?, resId: Int, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(resId).into(target)
    }

    fun loadThumbnail(
        context: Context?,
        path: String?,
        width: Int,
        height: Int,
        sizeLimitKb: Int = 100,
        target: ImageView?
    ) {
        if (context == null || target == null) return
        // A null resolved URL becomes an empty string. thumbnailUrl returns that unchanged, so
        // Glide gets an empty model.
        val resolved = thumbnailUrl(resolveUrl(path) ?: "", width, height, sizeLimitKb)
        DrawableCrossFadeFactory.Builder(100).setCrossFadeEnabled(true).build()
        Glide.with(target).load(resolved).apply(defaultOptions()).override(width, height).into(target)
    }

    fun loadDefaultThumbnail(context: Context?, path: String?, width: Int, height: Int, target: ImageView?) {
        // Fixes the size limit at 100 KB.
        loadThumbnail(context, path, width, height, 100, target)
    }

    fun loadPlain(context: Context?, path: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(resolveUrl(path)).apply(defaultOptions()).into(target)
    }

    /**
     * With no fragment, the load falls back to the application context, so it is not tied to any
     * screen lifecycle.
     */
    fun loadForFragment(fragment: Fragment?, path: String?, target: ImageView?) {
        val resolved = resolveUrl(path)
        if (fragment == null) {
            if (target != null) {
                Glide.with(CommonApplication.appContext).load(resolved).apply(defaultOptions()).into(target)
            }
            return
        }
        // A fragment that is not added is skipped, so Glide is never bound to a fragment without a
        // host.
        if (!fragment.isAdded) return
        if (target != null) {
            Glide.with(fragment).load(resolved).apply(defaultOptions()).into(target)
        }
    }

    /**
     * resolveCdn chooses between cloud resolution and the raw path; no RequestOptions are applied,
     * and the decoded Bitmap goes to the caller's target.
     */
    fun loadBitmap(context: Context?, path: String?, resolveCdn: Boolean, target: Target<Bitmap>) {
        if (context == null) return
        val resolved = if (resolveCdn) resolveUrl(path) else path
        Glide.with(context).asBitmap().load(resolved).into(target)
    }

    /**
     * Same as loadUrl with a different parameter order.
     */
    fun loadRaw(context: Context?, path: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(path).apply(defaultOptions()).into(target)
    }

    /**
     * optionalTransform applies the 1-pixel rounding only when the result is an animated WebP
     * drawable; other image types load without it.
     */
    fun loadWebp(context: Context?, path: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context)
            .load(path)
            .optionalTransform(WebpDrawable::class.java, WebpDrawableTransformation(RoundedCorners(1)))
            .apply(defaultOptions())
            .into(target)
    }

    // Every entry point below funnels into load(); the other methods only preset fields of
    // ImageLoadConfig before that call.

    /**
     * 用法1：不需要圆角和占位图的情况
     */
    @JvmStatic
    fun loadImage(
        cruContext: Context,
        target: ImageView,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null
    ) {
        // quality is stored as sizeLimit; with no placeholder or error set, buildRequestOptions
        // falls back to its default placeholder image.
        load(
            cruContext = cruContext,
            view = target,
            source = ImageLoadConfig(
                url = url,
                width = targetWidth,
                height = targetHeight,
                sizeLimit = quality
            )
        )
    }

    /**
     * 用法2：圆形裁剪，可设置占位图和错误图
     */
    @JvmStatic
    fun loadWithOptions(
        cruContext: Context,
        target: ImageView,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        placeholder: Int? = null,
        errorResId: Int? = null
    ) {
        // url is passed as a String, so load() wraps it in a new ImageLoadConfig and then runs
        // this block; isCircle turns on CircleBorderCrop.
        load(
            cruContext = cruContext,
            view = target,
            source = url,
            config = {
                isCircle = true
                this.width = targetWidth
                this.height = targetHeight
                this.sizeLimit = quality
                this.placeholder = placeholder
                this.errorId = errorResId
            })
    }

    /**
     * 用法3：需要圆角、占位图和错误图
     */
    @JvmStatic
    fun loadWithPlaceholderAndError(
        cruContext: Context,
        target: ImageView,
        url: String?,
        radius: Int?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        placeholderRes: Int? = null,
        errorResId: Int? = null
    ) {
        // A null radius leaves the corners square; a non-null radius becomes a RoundedCorners
        // transform in load().
        load(
            cruContext = cruContext,
            view = target,
            source = url,
            config = {
                this.radius = radius
                this.width = targetWidth
                this.height = targetHeight
                this.sizeLimit = quality
                this.placeholder = placeholderRes
                this.errorId = errorResId
            })
    }

    /**
     * 用法4：自定义圆角
     */
    @JvmStatic
    fun loadWithRoundedCorners(
        cruContext: Context,
        target: ImageView,
        url: String?,
        corners: Corners,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        placeholderRes: Int? = null,
        errorResId: Int? = null
    ) {
        // corners wins over radius in load(), and here a CenterCrop runs before the per-corner
        // rounding.
        load(
            cruContext = cruContext,
            view = target,
            source = url,
            config = {
                this.corners = corners
                this.width = targetWidth
                this.height = targetHeight
                this.sizeLimit = quality
                this.placeholder = placeholderRes
                this.errorId = errorResId
            })
    }

    /**
     * 带默认占位图和错误图的加载（为空或 -1 时使用默认图）
     */
    @JvmStatic
    fun loadWithDefaultImages(
        cruContext: Context,
        target: ImageView,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        placeholder: Int? = null,
        errorResId: Int? = null,
        config: ImageLoadConfig.() -> Unit = {}
    ) {
        // Null or -1 for either image id both select ic_image_fallback. Any other value, including
        // 0, is passed on as given.
        val imageConfig = ImageLoadConfig(
            url = url,
            width = targetWidth,
            height = targetHeight,
            placeholder = if (placeholder != null && placeholder != -1) placeholder else R.drawable.ic_image_fallback,
            errorId = if (errorResId != null && errorResId != -1) errorResId else R.drawable.ic_image_fallback
        )
        // The caller's block runs after the defaults, so it can replace the placeholder, error
        // image or any other field.
        imageConfig.config()

        load(
            cruContext = cruContext,
            view = target,
            source = imageConfig
        )
    }

    @JvmStatic
    fun createPlaceholderDrawable(
        context: Context,
        width: Int,
        height: Int,
        radius: Int? = 0,
        @ColorInt color: Int = Color.parseColor("#EEEEEE"),
        isCircle: Boolean = false
    ): Drawable {
        // A circle uses the shorter side for both dimensions. Example: 120 by 80 with isCircle
        // gives an 80 by 80 bitmap and a circle centred at (40, 40) with radius 40.
        val size = if (isCircle) minOf(width, height) else width
        val bitmapHeight = if (isCircle) size else height

        val bitmap = Bitmap.createBitmap(size, bitmapHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.color = color
        }

        if (isCircle) {
            val radius = size / 2f
            canvas.drawCircle(radius, radius, radius, paint)
        } else {
            val rect = RectF(0f, 0f, width.toFloat(), height.toFloat())

            // The default radius 0 draws a plain filled rectangle; the colour defaults to a light
            // grey.
            if (radius != null) {
                // 绘制圆角矩形
                canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)
            }
        }

        return BitmapDrawable(context.resources, bitmap)
    }

    /**
     * A duration of 0 means the cross-fade has no visible animation.
     */
    fun createCrossFadeTransition(): DrawableTransitionOptions {
        return DrawableTransitionOptions.withCrossFade(
            DrawableCrossFadeFactory.Builder(0) // 淡入动画时长（毫秒）
                .setCrossFadeEnabled(true)    // 是否跨淡入（true 实现平滑过渡）
                .build()        // 构建 TransitionFactory
        )
    }


    /**
     * Unlike buildOptions, this decodes to ARGB_8888, so alpha is kept, and always asks for the
     * original size before any override.
     */
    @SuppressLint("CheckResult")
    fun buildRequestOptions(
        context: Context,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        placeholder: Int? = null,
        errorResId: Int? = null
    ): RequestOptions {
        return RequestOptions()
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .override(Target.SIZE_ORIGINAL)
            .format(DecodeFormat.PREFER_ARGB_8888)
            .apply {
                // 设置占位图（为空用默认图，-1 不设置）
                if (placeholder == null) this.placeholder(R.drawable.ic_image_placeholder)
                // Rule for both images: null gives ic_image_placeholder, -1 gives none, any other
                // value is used. Example: placeholder = -1 and errorResId = null shows nothing
                // while loading and the default image on error.
                if (placeholder != null && placeholder != -1) this.placeholder(placeholder)
                // 设置错误图（为空用默认图，-1 不设置）
                if (errorResId == null) this.error(R.drawable.ic_image_placeholder)
                // These two checks exclude each other, so at most one error image is set.
                if (errorResId != null && errorResId != -1) this.error(errorResId)
            }
    }

    /**
     * 将地址转换为 Glide 加载模型，HTTP 地址包装为 ResourceGlideUrl
     */
    fun buildModel(url: String?, useCloudUrl: Boolean = true): Any? {
        // Blank or null after resolution gives a null model; an http or https address is wrapped
        // in ResourceGlideUrl.
        val realUrl = if (useCloudUrl) getCloudUrl(url) else url
        if (realUrl != null && !realUrl.isBlank() && isHttpUrl(realUrl)) {
            return ResourceGlideUrl(realUrl)
        }
        if (realUrl != null && !realUrl.isBlank()) {
            return url
        }
        return null
    }

    /**
     * Same result as the one-argument resolveUrl.
     */
    fun getCloudUrl(url: String?): String? {
        return CloudServerManager.resolveUrl(url)
    }


    // --- 辅助函数 ---

    fun nullToEmpty(
        url: String?,
        targetWidth: Int?,
        targetHeight: Int?,
        quality: Int? = 80,
        enableCornerTransform: Boolean = true
    ): String {
        // Only url shapes the result; null becomes an empty string.
        return url ?: ""
    }

    /**
     * load() calls this five-argument overload, so its NETWORK and AUTO branches turn a null url
     * into an empty string without cloud resolution.
     */
    fun resolveUrl(
        urlStr: String?,
        targetWidth: Int?,
        targetHeight: Int?,
        quality: Int?,
        enableCornerTransform: Boolean = true
    ): String {
        return nullToEmpty(urlStr, targetWidth, targetHeight, quality, enableCornerTransform)
    }

    /**
     * 检查是否为 HTTP/HTTPS URL
     */
    fun isHttpUrl(url: String?): Boolean {
        return url?.startsWith("http://") == true || url?.startsWith("https://") == true
    }

    @JvmStatic
    fun load(
        cruContext: Context?,
        view: ImageView?,
        source: Any?,
        config: ImageLoadConfig.() -> Unit = {}
    ) {
        // A null view is allowed here because a bitmap load can still go to a custom target.
        if (cruContext == null) return

        // 1. 获取实例配置
        val imageConfig = when (source) {
            is ImageLoadConfig -> source.apply(config)
            is String -> ImageLoadConfig(source).apply(config)
            else -> ImageLoadConfig(
                url = (source as? String)
            ).apply(config)
        }

        // The model starts as a String, or as the raw source when AUTO has no url; it is cleaned
        // up again before loading.
        var model: Any? = when (imageConfig.sourceType) {
            ImageSourceType.NETWORK -> {
                // 强制走网络（资源 URL）
                imageConfig.run {
                    resolveUrl(
                        url,
                        width,
                        height,
                        sizeLimit,
                        isQuality
                    )
                }
            }

            // LOCAL passes the url as is, so a null url stays null.
            ImageSourceType.LOCAL -> {
                // 直接使用本地地址
                imageConfig.url
            }

            ImageSourceType.AUTO -> {
                // HTTP URL 走网络处理，其他直接用；无 url 时使用原始 source
                if (imageConfig.url != null && isHttpUrl(imageConfig.url)) {
                    imageConfig.run {
                        resolveUrl(
                            url,
                            width,
                            height,
                            sizeLimit,
                            isQuality
                        )
                    }
                } else {
                    imageConfig.url ?: source
                }
            }
        }
        // A listener or custom target needs a Bitmap result, so either one moves the request onto
        // Glide's asBitmap pipeline.
        val loadAsBitmap = imageConfig.listener != null
                || imageConfig.customTarget != null
        // 2. 构建请求选项
        var options = imageConfig.requestOptions
            ?: buildRequestOptions(
                context = cruContext,
                targetWidth = imageConfig.width,
                targetHeight = imageConfig.height,
                placeholder = imageConfig.placeholder,
                errorResId = imageConfig.errorId
            )

        // 3. 预注入尺寸
        imageConfig.width?.let { width ->
            imageConfig.height?.let { height ->
                options = options.override(width, height)
            }
        }

        // 4. 统一变换处理
        imageConfig.run {
            // Only the first matching case runs, so corners and radius are never both applied.
            when {
                // 按优先级应用
                corners != null -> {
                    // The corner values are turned from Int to Float in the order topLeft,
                    // topRight, bottomRight, bottomLeft, which is the order GranularRoundedCorners
                    // takes.
                    options = corners!!.run {
                        options.transform(CenterCrop(), GranularRoundedCorners(topLeft.toFloat(), topRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat()))
                    }
                }

                radius != null -> {
                    // The !! holds because this branch runs only after radius was checked
                    // non-null.
                    options = options.transform(RoundedCorners(radius!!))
                }
                // 可继续添加其他转换优先级
            }
        }

        // The circle crop is applied after any corner transform.
        if (imageConfig.isCircle) {
            options = options.transform(CircleBorderCrop())
        }

        // Applied last, so a drawable placeholder takes the place of any resource id that options
        // already carries.
        imageConfig.placeholderDrawable?.let {
            options = options.placeholder(it)
        }

        // Normalises the model. An http String becomes ResourceGlideUrl, any other non-blank value
        // is kept, and "" or null becomes null. Example: an empty string from resolveUrl reaches
        // Glide as null, so the error or fallback image shows.
        model = when {
            model is String && isHttpUrl(model) -> ResourceGlideUrl(model)
            model != null && !(model is String && model.isBlank()) -> model
            else -> null // 无效 URL 传 null
        }

        // 5. 构建请求管道
        if (loadAsBitmap) {
            // The transition settings are not applied on this path.
            var request = Glide.with(cruContext).asBitmap().load(model).apply(options)
            // The listener sees the result before the view or custom target receives it.
            imageConfig.listener?.let {
                request = request.listener(it)
            }
            // A view takes priority. When both a view and a customTarget are given, only the view
            // receives the bitmap and the custom target's callbacks never run.
            if (view != null) {
                request.into(view)
                return
            }
            // With no view and no custom target, only a listener is set, so the request is built
            // but never started.
            imageConfig.customTarget?.let {
                request.into(it)
            }
            return
        }

        // Here both listener and customTarget are null, so only the view can receive the drawable.
        var request = Glide.with(cruContext).load(model).apply(options)
        // enableAnimation is nullable, and null means no transition. Without a duration, the
        // zero-length cross-fade from createCrossFadeTransition is used.
        if (imageConfig.enableAnimation == true) {
            // A crossFade factory from the config is used when present; otherwise the zero-length
            // default applies.
            val transition = imageConfig.crossFade?.let {
                DrawableTransitionOptions.withCrossFade(it)
            } ?: createCrossFadeTransition()
            request = request.transition(transition)
        }
        // A null view means no load is started.
        view?.let { request.into(it) }
    }


    @JvmStatic
    fun loadWithBuilder(
        cruContext: Context,
        target: ImageView,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        config: ImageLoadConfig.() -> Unit
    ) {
        // Width, height and quality are set first, so the caller's block can still override them.
        val imageConfig = ImageLoadConfig(
            url = url,
            width = targetWidth,
            height = targetHeight,
            sizeLimit = quality
        ).apply(config)

        load(
            cruContext = cruContext,
            view = target,
            source = imageConfig
        )
    }

    /**
     * 加载图片并监听结果
     */
    @JvmStatic
    fun loadWithListener(
        cruContext: Context,
        imageView: ImageView?,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onError: ((GlideException?) -> Unit)? = null
    ) {
        // Both callbacks return false, so Glide still delivers the result or error image to the
        // target.
        val listener = object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                onError?.invoke(e)
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                onSuccess?.invoke(resource)
                return false
            }
        }

        // Setting listener forces the bitmap pipeline. With a null imageView the request is built
        // but not started, so neither callback fires.
        load(
            cruContext = cruContext,
            view = imageView,
            source = ImageLoadConfig(
                url = url,
                width = targetWidth,
                height = targetHeight,
                sizeLimit = quality,
                listener = listener
            )
        )
    }

    @JvmStatic
    fun loadWithTransformParams(
        cruContext: Context,
        target: ImageView,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        placeholder: Int?,
        errorResId: Int?
    ) {
        // Passing null for both image ids gives the default placeholder and error image from
        // buildRequestOptions, and -1 turns each one off.
        load(
            cruContext = cruContext,
            view = target,
            source = ImageLoadConfig(
                url = url,
                width = targetWidth,
                height = targetHeight,
                sizeLimit = quality,
                placeholder = placeholder,
                errorId = errorResId,
            )
        )
    }

    /**
     * 加载图片为 Bitmap
     *
     * @param cruContext Android Context（Application 或 Activity）
     * @param view 目标 ImageView（可选，传入则直接设置到 ImageView，不触发回调）
     * @param url 图片地址（支持网络 URL、本地文件路径）
     * @param targetWidth 目标宽度（尺寸限制）
     * @param targetHeight 目标高度（尺寸限制）
     * @param quality 图片质量（尺寸限制）
     * @param enableAnimation 是否启用过渡动画
     * @param onSuccess 加载成功回调
     * @param onError 加载被清除时回调
     */
    @JvmStatic
    fun loadBitmap(
        cruContext: Context,
        view: ImageView? = null,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        enableAnimation: Boolean = true,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onError: ((Drawable?) -> Unit)? = null
    ) {
        // 自定义 Target 处理回调
        val customTarget = object : CustomTarget<Bitmap>() {
            // Runs only when no view is passed, because load() sends the bitmap to the view in
            // preference to this target.
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                onSuccess?.invoke(resource)
            }

            // This callback is bound to onLoadCleared, which Glide calls when the request is
            // cleared.
            override fun onLoadCleared(errorDrawable: Drawable?) {
                onError?.invoke(errorDrawable)
            }
        }

        // enableAnimation is stored in the config, but a custom target always selects the bitmap
        // path in load().
        load(
            cruContext = cruContext,
            view = view,
            source = ImageLoadConfig(
                url = url,
                width = targetWidth,
                height = targetHeight,
                sizeLimit = quality,
                customTarget = customTarget,
                enableAnimation = enableAnimation
            )
        )
    }

    /**
     * Same as loadBitmap, but the caller picks the sourceType, for example LOCAL, to skip the HTTP
     * check in load().
     */
    @JvmStatic
    fun loadBitmapWithSource(
        cruContext: Context,
        view: ImageView? = null,
        url: String?,
        targetWidth: Int? = null,
        targetHeight: Int? = null,
        quality: Int? = null,
        enableAnimation: Boolean = true,
        sourceType: ImageSourceType = ImageSourceType.AUTO,
        onSuccess: ((Bitmap) -> Unit)? = null,
        onError: ((Drawable?) -> Unit)? = null
    ) {
        // 自定义 Target 处理回调
        val customTarget = object : CustomTarget<Bitmap>() {
            override fun onResourceReady(
                resource: Bitmap,
                transition: Transition<in Bitmap>?
            ) {
                onSuccess?.invoke(resource)
            }

            // As in loadBitmap, onError is called from onLoadCleared, not from a failure callback.
            override fun onLoadCleared(errorDrawable: Drawable?) {
                onError?.invoke(errorDrawable)
            }
        }

        // With the default AUTO, only http or https urls go through the network branch of load().
        load(
            cruContext = cruContext,
            view = view,
            source = ImageLoadConfig(
                url = url,
                width = targetWidth,
                height = targetHeight,
                sizeLimit = quality,
                customTarget = customTarget,
                enableAnimation = enableAnimation,
                sourceType = sourceType
            )
        )
    }
}
