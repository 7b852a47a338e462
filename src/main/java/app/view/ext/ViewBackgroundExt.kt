package app.view.ext

import android.view.View
import androidx.annotation.ColorInt
import app.drawable.GradientBackgroundDrawable
import app.drawable.GradientBackgroundDrawable.GradientDirection

/**
 * Sets gradient background drawable.
 *
 * Input:
 * @param startColor Start color in gradient (ColorInt)
 * @param centerColor Center color in gradient (ColorInt)
 * @param endColor End color in gradient (ColorInt)
 * @param topLeftRadius Top-left corner radius (px)
 * @param topRightRadius Top-right corner radius (px)
 * @param bottomRightRadius Bottom-right corner radius (px)
 * @param centerX Center X position of gradient (0.0-1.0)
 * @param centerY Center Y position of gradient (0.0-1.0)
 * @param radius Radius for radial gradients
 * @param orientation Gradient direction (default: TOP_BOTTOM)
 * @param angle Angle for gradient
 *
 * Example:
 * ```kotlin
 * // Linear gradient
 * view.setGradientBackground(
 *     startColor = Color.RED,
 *     centerColor = Color.YELLOW,
 *     endColor = Color.GREEN,
 *     topLeftRadius = 12.dipToPxFloat(),
 *     topRightRadius = 12.dipToPxFloat(),
 *     bottomRightRadius = 12.dipToPxFloat()
 * )
 *
 * // Radial gradient
 * view.setGradientBackground(
 *     startColor = Color.RED,
 *     centerColor = Color.YELLOW,
 *     endColor = Color.GREEN,
 *     topLeftRadius = 12.dipToPxFloat(),
 *     topRightRadius = 12.dipToPxFloat(),
 *     bottomRightRadius = 12.dipToPxFloat(),
 *     centerX = 0.5f, centerY = 0.5f,
 *     radius = 100.dipToPxFloat()
 * )
 * ```
 */
fun View.setGradientBackground(
    @ColorInt startColor: Int,
    @ColorInt centerColor: Int,
    @ColorInt endColor: Int,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    centerX: Float? = null,
    centerY: Float? = null,
    radius: Float? = null,
    orientation: GradientDirection = GradientDirection.TOP_BOTTOM,
    angle: Float = 0f
) {
    // Each call replaces the current background with a new drawable. Arguments are passed by
    // position, so the three Int colors and the Float radii must stay in the constructor's order.
    // Swapped values of the same type would still compile.
    background = GradientBackgroundDrawable(
        startColor, centerColor, endColor,
        topLeftRadius, topRightRadius, bottomRightRadius,
        centerX, centerY, radius,
        orientation, angle
    )
}
