package app.view.ext

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.image.ImageLoader2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.spToPxFloat
import com.renvator.module_common.data.response.Circle

/**
 * Passing null removes any tint, so the drawable shows in its own colors.
 */
fun ImageView.clearImageTint() {
    ImageViewCompat.setImageTintList(this, null)
}

/**
 * Set an image from Circle.
 * If circlePic is blank, use the circleName (or englishName when circleName is blank) as text to create bitmap.
 *
 * @param item circle
 * @param width bitmap width
 * @param height bitmap height
 * @param textSize bitmap text size
 *
 * Example:
 * ```kotlin
 * // Case 1: circlePic corresponding network image exists
 * circlePic = https://.../a.png
 * // Display effect:
 * corresponding network image


 * // Case 2: circlePic doesn't exist
 * circleName = 金融圈 (same situation as circlePic exists but corresponding network image fails to load)
 * // Display effect:
 * 金 (background color from colors.xml w0)

 * circleName = wealth club
 * // Display effect:
 * w (background color from colors.xml w0)
 * ```
 */
fun ImageView.setCircleImage(
    item: Circle,
    width: Int = dipToPxInt(64),
    height: Int = dipToPxInt(64),
    textSize: Float = spToPxFloat(16),
) {
    // A null or blank circleName falls back to englishName. If that is also blank,
    // createTextBitmap returns null and setImageBitmap(null) leaves the view empty.
    val text = (item.circleName ?: "").ifBlank { item.englishName }
    val picUrl = item.circlePic

    // Only a null or blank URL skips the network load. A non-blank URL that fails goes through
    // onLoadFailed below.
    if (picUrl.isNullOrBlank()) {
        Glide.with(this).clear(this)
        setImageBitmap(text.createTextBitmap(width, height, textSize))
    } else {
        ImageLoader2.load(context, this, item.circlePic) {
            setEnableAnimation(false)
            // Falls back to a text bitmap when the network image cannot be loaded
            setRequestListener(object : RequestListener<Bitmap> {
                // Returning false lets the loader set the loaded bitmap on the view as usual.
                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean = false

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Draws the same text bitmap as the blank-URL branch, so both cases look
                    // alike.
                    setImageBitmap(text.createTextBitmap(width, height, textSize))
                    // Returning true marks the failure as handled, so Glide does not apply its own
                    // error handling over the text bitmap.
                    return true
                }
            })
        }
    }
}

/**
 * Set image tint color using ColorInt.
 * Replaces ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
 *
 * @param color Color int value
 */
fun ImageView.setImageTintColor(@ColorInt color: Int) {
    // valueOf gives one color for every view state.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * Set image tint using ColorStateList.
 * Replaces ImageViewCompat.setImageTintList(this, colorStateList)
 *
 * @param colorStateList ColorStateList for tinting
 */
fun ImageView.setImageTintList(colorStateList: ColorStateList?) {
    ImageViewCompat.setImageTintList(this, colorStateList)
}

/**
 * Set image tint using color resource.
 * Replaces ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(context, colorRes)))
 *
 * @param colorRes Color resource ID
 */
fun ImageView.setImageTintRes(@ColorRes colorRes: Int) {
    // The color is resolved with this view's context, so it follows that context's theme and
    // configuration.
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(ContextCompat.getColor(this.context, colorRes)))
}
