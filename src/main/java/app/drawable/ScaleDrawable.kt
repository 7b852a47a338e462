/*
 * Wraps another drawable and draws it scaled and centred inside this drawable's bounds, using a
 * multiplier from coil's DecodeUtils for the chosen Scale mode. onBoundsChange computes the factor
 * and a translation, and draw applies them to the canvas before drawing the child at its intrinsic
 * size. Alpha, colour filter, tint, level, state and animation calls pass straight to the child.
 * The child's invalidate and schedule callbacks come back through this drawable, because it
 * registers itself as their receiver.
 */
package app.drawable

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.os.Build
import androidx.annotation.RequiresApi
import coil.decode.DecodeUtils
import kotlin.math.roundToInt
import coil.size.Scale

/**
 * A drawable which scales its child drawable.
 */
class ScaleDrawable @JvmOverloads constructor(
    val drawable: Drawable,
    val getScaleType: Scale = Scale.FIT,
) : Drawable(), Drawable.Callback, Animatable {

    /**
     * Registering as the callback lets the child's invalidations and scheduled frames reach
     * whatever hosts this wrapper.
     */
    init {
        drawable.callback = this
    }

    /** The scale factor to apply to the drawable. */
    private var scaleFactor: Float = 1f
    /**
     * Translation of the scaled child's top-left corner in this drawable's coordinates, set in
     * onBoundsChange.
     */
    private var offsetX: Float = 0f
    private var offsetY: Float = 0f

    override fun draw(canvas: Canvas) {
        // Saving and restoring around the transform keeps the translate and scale from leaking
        // into later drawing on the same canvas, even if the child throws.
        val saveCount = canvas.save()
        try {
            canvas.translate(offsetX, offsetY)
            canvas.scale(scaleFactor, scaleFactor)
            drawable.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    override fun getAlpha(): Int = drawable.alpha

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable.colorFilter = colorFilter
    }

    override fun getColorFilter(): ColorFilter? = drawable.colorFilter

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun getIntrinsicWidth(): Int = drawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = drawable.intrinsicHeight

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    /**
     * Reports false for children that are not Animatable, and start and stop likewise do nothing
     * for them.
     */
    override fun isRunning(): Boolean = drawable is Animatable && drawable.isRunning

    override fun onBoundsChange(bounds: Rect) {
        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight
        if (drawableWidth > 0 && drawableHeight > 0) {
            val boundsWidth = bounds.width()
            val boundsHeight = bounds.height()
            // Example with FIT: a 100x50 child in 200x200 bounds gives min(200/100, 200/50) = 2,
            // so it scales to 200x100 with left 0 and top (200-100)/2 = 50.
            val scale = DecodeUtils.computeSizeMultiplier(
                drawableWidth,
                drawableHeight,
                boundsWidth,
                boundsHeight,
                getScaleType,
            )

            val scaledWidth = drawableWidth * scale
            val scaledHeight = drawableHeight * scale
            // Half of the leftover space goes on each side; it is negative when FILL makes the
            // child larger than the bounds, so the child overhangs both edges evenly.
            val left = ((boundsWidth - scaledWidth) / 2.0).roundToInt()
            val top = ((boundsHeight - scaledHeight) / 2.0).roundToInt()

            // The child keeps its native size, and all scaling comes from the canvas transform in
            // draw.
            drawable.setBounds(0, 0, drawableWidth, drawableHeight)
            offsetX = (bounds.left + left).toFloat()
            offsetY = (bounds.top + top).toFloat()
            scaleFactor = scale.toFloat()
        } else {
            // Children without a positive intrinsic size, such as those reporting -1, simply fill
            // the bounds with no transform.
            drawable.bounds = bounds
            offsetX = 0f
            offsetY = 0f
            scaleFactor = 1f
        }
    }

    override fun onLevelChange(level: Int): Boolean = drawable.setLevel(level)

    override fun onStateChange(state: IntArray): Boolean = drawable.setState(state)

    override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) =
        scheduleSelf(what, time)

    override fun setTint(color: Int) = drawable.setTint(color)

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun setTintBlendMode(blendMode: BlendMode?) {
        drawable.setTintBlendMode(blendMode)
    }

    override fun setTintList(tint: ColorStateList?) = drawable.setTintList(tint)

    override fun setTintMode(tintMode: PorterDuff.Mode?) = drawable.setTintMode(tintMode)

    override fun start() {
        if (drawable is Animatable) drawable.start()
    }

    override fun stop() {
        if (drawable is Animatable) drawable.stop()
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
}
