/*
 * Helpers that scale a color's alpha channel and apply tints or alpha to the drawables of text and
 * image views.
 */
package app.ext

import android.content.res.ColorStateList
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.core.widget.ImageViewCompat

/**
 * alpha 0.0 .. 1.0
 */
fun applyAlpha(color: Int, alpha: Float): Int {
    // Only the alpha channel is scaled and red, green and blue are kept, so an opaque color with
    // alpha 0.5 gives 255 * 0.5 = 127.5, truncated to 127.
    return Color.argb(
        (Color.alpha(color) * alpha).toInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}

/**
 * Performs the same alpha scaling as applyAlpha.
 */
fun withAlpha(@ColorInt color: Int, alpha: Float): Int {
    return Color.argb(
        (Color.alpha(color) * alpha).toInt(),
        Color.red(color),
        Color.green(color),
        Color.blue(color)
    )
}

fun TextView.setCompoundDrawableTint(@ColorInt color: Int) {
    compoundDrawableTintList = ColorStateList.valueOf(color)
}

fun ImageView.setDrawableAlpha(alpha: Int) {
    drawable.also {
        it.alpha = alpha
        setImageDrawable(it)
    }
}

// 给图片上色
fun ImageView.setImageTint(@ColorInt color: Int?) {
    // A null color passes a null tint list, which clears the image tint.
    ImageViewCompat.setImageTintList(
        this,
        color?.let { ColorStateList.valueOf(it) }
    )
}
