package app.drawable

import android.graphics.drawable.GradientDrawable
import androidx.annotation.ColorInt

/**
 * A three-colour gradient background with rounded top and bottom-right corners: linear along
 * [orientation] (or along [angle] in steps of 45 degrees, as in a shape's XML, when it is not 0),
 * radial when a [radius] is given.
 */
class GradientBackgroundDrawable(
    @ColorInt startColor: Int,
    @ColorInt centerColor: Int,
    @ColorInt endColor: Int,
    topLeftRadius: Float,
    topRightRadius: Float,
    bottomRightRadius: Float,
    centerX: Float?,
    centerY: Float?,
    radius: Float?,
    orientation: GradientDirection,
    angle: Float
) : GradientDrawable(
    if (angle != 0f) ANGLE_ORDER[Math.floorMod(Math.round(angle / 45f), 8)] else Orientation.valueOf(orientation.name),
    intArrayOf(startColor, centerColor, endColor)
) {
    enum class GradientDirection { TOP_BOTTOM, TR_BL, RIGHT_LEFT, BR_TL, BOTTOM_TOP, BL_TR, LEFT_RIGHT, TL_BR }

    init {
        cornerRadii = floatArrayOf(
            topLeftRadius, topLeftRadius, topRightRadius, topRightRadius,
            bottomRightRadius, bottomRightRadius, 0f, 0f
        )
        if (centerX != null && centerY != null) setGradientCenter(centerX, centerY)
        if (radius != null) {
            gradientType = RADIAL_GRADIENT
            gradientRadius = radius
        }
    }

    private companion object {
        /** The direction of each multiple of 45 degrees, counter-clockwise from left to right. */
        val ANGLE_ORDER = arrayOf(
            Orientation.LEFT_RIGHT, Orientation.BL_TR, Orientation.BOTTOM_TOP, Orientation.BR_TL,
            Orientation.RIGHT_LEFT, Orientation.TR_BL, Orientation.TOP_BOTTOM, Orientation.TL_BR
        )
    }
}
