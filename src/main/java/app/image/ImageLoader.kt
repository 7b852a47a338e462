package app.image

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.fragment.app.Fragment
import b1.E_2
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.renvator.module_common.manager.CloudServerManager
import app.common.CommonApplication
import k1.h
import l1.b_2
import m1.c
import markers.ObsoleteNotice
import resources.R

/**
 * Centralized Glide loader. Provides convenience helpers for the most common
 * request combinations.
 */
@ObsoleteNotice(message = "\u5df2\u7ecf\u5e9f\u5f03")
object ImageLoader {

    const val MAX_QUALITY = 50

    @JvmField
    val requestOptions = c.a_2().b(true).a()

    fun defaultOptions(): h = sizedOptions(R.mipmap.ic_default_grey, R.mipmap.ic_default_grey)

    fun sizedOptions(placeholder: Int, error: Int): h =
        buildOptions(updateParam = false, placeholder = placeholder, error = error)

    @SuppressLint("CheckResult")
    fun buildOptions(
        updateParam: Boolean,
        placeholder: Int,
        error: Int
    ): h {
        val options = if (updateParam) h.k() else h()
        // Zero or negative resource ids mean no placeholder or error drawable is set.
        if (placeholder > 0) {
            options.placeholder(placeholder);
        }
        if (error > 0) {
            options.error(error);
        }
        options.skipMemoryCache(false)
        options.diskCacheStrategy(T0.j.a)
        // Int.MIN_VALUE requests the original image size
        options.override(Int.MIN_VALUE)
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        options.format(Q0.b_2.PREFER_RGB_565)
        return options
    }



    fun resolveUrl(path: String?): String? = CloudServerManager.resolveUrl(path)

    /**
     * Appends the image processing parameters (thumbnail size, quality, format and size limit)
     * unless the path is empty or already carries them.
     */
    fun thumbnailUrl(path: String?, width: Int, height: Int, sizeLimitKb: Int = 100): String? {
        // A null path stays null and an empty one stays empty.
        if (TextUtils.isEmpty(path)) return path
        // Paths that already carry processing parameters are returned unchanged, so the suffix is
        // never appended twice.
        if (path != null && path.contains("imageMogr2")) return path
        // Example: ("a.jpg", 200, 100) gives
        // "a.jpg?imageMogr2/thumbnail/(200)x(100)>/quality/90/minsize/1/auto-orient/strip/format/jpg/size-limit/(100)k!/ignore-error/1".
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

    fun loadWithCdn(context: Context?, target: ImageView?, url: String?) {
        if (context == null || target == null) return
        Glide.with(context).load(resolveUrl(url)).apply(defaultOptions()).into(target)
    }

    fun loadUrl(context: Context?, url: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(url).apply(defaultOptions()).into(target)
    }

    fun loadResource(context: Context?, target: ImageView?, resId: Int, sizeDp: Int) {
        if (context == null || target == null) return
        Glide.with(context).load(resId).apply(sizedOptions(sizeDp, sizeDp)).into(target)
    }

    fun loadWithPlaceholder(context: Context?, target: ImageView?, url: String?, errorRes: Int) {
        if (context == null || target == null) return
        // errorRes serves as both placeholder and error image.
        Glide.with(context).load(resolveUrl(url)).apply(buildOptions(true, errorRes, errorRes)).into(target)
    }

    fun loadResized(context: Context?, url: String?, width: Int, height: Int, target: ImageView?) {
        if (context == null || target == null) return
        // This override comes after defaultOptions, so the given size replaces the original-size
        // request.
        Glide.with(target).load(url).apply(defaultOptions()).override(width, height).into(target)
    }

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
        // A null resolved URL becomes an empty string, which thumbnailUrl passes through
        // unchanged.
        val resolved = thumbnailUrl(resolveUrl(path) ?: "", width, height, sizeLimitKb)
        c.a_2(100).b(true).a()
        Glide.with(target).load(resolved).apply(defaultOptions()).override(width, height).into(target)
    }

    fun loadDefaultThumbnail(context: Context?, path: String?, width: Int, height: Int, target: ImageView?) {
        loadThumbnail(context, path, width, height, 100, target)
    }

    fun loadPlain(context: Context?, path: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(resolveUrl(path)).apply(defaultOptions()).into(target)
    }

    fun loadForFragment(fragment: Fragment?, path: String?, target: ImageView?) {
        val resolved = resolveUrl(path)
        // Without a fragment the load uses the application context and is not tied to any screen
        // lifecycle.
        if (fragment == null) {
            if (target != null) {
                Glide.with(CommonApplication.appContext).load(resolved).apply(defaultOptions()).into(target)
            }
            return
        }
        // Glide.with(fragment) needs an attached fragment, so a detached one loads nothing.
        if (!fragment.isAdded) return
        if (target != null) {
            Glide.with(fragment).load(resolved).apply(defaultOptions()).into(target)
        }
    }

    fun loadBitmap(context: Context?, path: String?, resolveCdn: Boolean, target: b_2<*>) {
        if (context == null) return
        // With resolveCdn false the path is loaded exactly as given.
        val resolved = if (resolveCdn) resolveUrl(path) else path
        Glide.with(context).asBitmap().load(resolved).into(target)
    }

    fun loadRaw(context: Context?, path: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context).load(path).apply(defaultOptions()).into(target)
    }

    fun loadWebp(context: Context?, path: String?, target: ImageView?) {
        if (context == null || target == null) return
        Glide.with(context)
            .load(path)
            .optionalTransform(WebpDrawable::class.java, P0.m_2(E_2(1)))
            .apply(defaultOptions())
            .into(target)
    }
}
