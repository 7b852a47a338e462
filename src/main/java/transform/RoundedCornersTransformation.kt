/*
 * Coil transformation that redraws a bitmap into a new bitmap of the resolved size, with each
 * corner rounded by its own radius. transform first gets the output size from computeSize, then
 * scales and centers the input to fill it. It then paints a rounded-rectangle path with a bitmap
 * shader, so pixels outside the corners stay transparent. cacheKey, equals and hashCode all depend
 * only on the four radii, so transformations with the same radii are treated as interchangeable.
 */
package transform

import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.size.isOriginal
import coil.size.pxOrElse
import coil.transform.Transformation
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import androidx.annotation.Px
import androidx.core.graphics.createBitmap
import kotlin.math.roundToInt

/**
 * A [Transformation] that uses a shader to rasterize rounded corners.
 */
class RoundedCornersTransformation(
    @Px private val radiusTopLeft: Float = 0f,
    @Px private val radiusTopRight: Float = 0f,
    @Px private val radiusBottomLeft: Float = 0f,
    @Px private val radiusBottomRight: Float = 0f
) : Transformation {

    /**
     * Negative radii are rejected here, and the single-radius constructor is covered too because
     * it delegates to the primary one.
     */
    init {
        require(radiusTopLeft >= 0 && radiusTopRight >= 0 && radiusBottomLeft >= 0 && radiusBottomRight >= 0) { "All radii must be >= 0." }
    }

    constructor(
        @Px radius: Float
    ) : this(radius, radius, radius, radius)

    override val cacheKey: String = "${RoundedCornersTransformation::class.java.name}-" +
            "$radiusTopLeft,$radiusTopRight,$radiusBottomLeft,$radiusBottomRight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Compute the required size.
        val (width, height) = computeSize(input, size)

        // Falls back to ARGB_8888 when the input reports no config.
        val output = createBitmap(width, height, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // Clears the new canvas to fully transparent, so everything outside the rounded path has
        // no color.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR)

        // Compute the correct size preserving the aspect ratio.
        val matrix = Matrix()
        // FILL takes the larger of the width and height ratios, so the input covers the whole
        // output. For example, 200x100 into 100x100 gives max(0.5, 1.0) = 1.0.
        val scale = DecodeUtils.computeSizeMultiplier(input.width, input.height, width, height, Scale.FILL).toFloat()
        // A negative offset crops the overflow evenly. In that example dx = 100 - 200 = -100, so
        // the image shifts 50 px left and both sides lose 50 px.
        val dx = width - input.width * scale
        val dy = height - input.height * scale
        matrix.setTranslate(dx / 2, dy / 2)
        // preScale puts the scale before the translation, so each point is scaled first and then
        // shifted by the centering offsets.
        matrix.preScale(scale, scale)

        // CLAMP extends the edge pixels into any sliver of output that rounding leaves uncovered
        // by the scaled input.
        val shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // addRoundRect takes x/y radius pairs clockwise from the top-left, so each corner's radius
        // appears twice and gives a circular corner.
        val radii = floatArrayOf(
            radiusTopLeft, radiusTopLeft,       // Top, left
            radiusTopRight, radiusTopRight,      // Top, right
            radiusBottomRight, radiusBottomRight,      // Bottom, right
            radiusBottomLeft, radiusBottomLeft      // Bottom, left
        )

        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path()

        path.addRoundRect(
            rect,
            radii,
            Path.Direction.CW
        )

        canvas.drawPath(path, paint)

        return output
    }

    private fun computeSize(input: Bitmap, size: Size): Pair<Int, Int> {
        // An original-size request keeps the input's own dimensions.
        if (size.isOriginal) {
            return input.width to input.height
        }

        val widthPx = size.width
        val heightPx = size.height
        // When both dimensions are fixed pixels they are used as given, even if the aspect ratio
        // changes; transform then center-crops to fit.
        if (widthPx is Dimension.Pixels && heightPx is Dimension.Pixels) {
            return widthPx.px to heightPx.px
        }

        // A dimension that is not in pixels is passed as Int.MIN_VALUE.
        val scale = DecodeUtils.computeSizeMultiplier(
            input.width,
            input.height,
            size.width.pxOrElse { Int.MIN_VALUE },
            size.height.pxOrElse { Int.MIN_VALUE },
            Scale.FILL
        )

        // With only one pixel dimension known, the input's aspect ratio is kept and the result is
        // rounded to whole pixels.
        val width = (input.width * scale).roundToInt()
        val height = (input.height * scale).roundToInt()
        return width to height
    }

    /**
     * Equality compares only the four radii, matching what cacheKey encodes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
                radiusTopLeft == other.radiusTopLeft && radiusTopRight == other.radiusTopRight
                && radiusBottomLeft == other.radiusBottomLeft && radiusBottomRight == other.radiusBottomRight
    }

    /**
     * Combines the four radius hashes in the same order equals compares them, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = radiusTopLeft.hashCode()
        result = 31 * result + radiusTopRight.hashCode()
        result = 31 * result + radiusBottomLeft.hashCode()
        result = 31 * result + radiusBottomRight.hashCode()
        return result
    }
}
