/*
 * Clips everything the children draw to a rounded rectangle whose four corner radii come from
 * setRadii. Only the children are clipped; the layout's own background is drawn before
 * dispatchDraw and is not.
 */
package com.renvator.module_common.widget.round

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

// A layout that clips its children to rounded corners (the ad banner's frame).
class CustomRoundLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val radii = FloatArray(8)
    private val path = Path()

    fun setRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) {
        // Each corner fills two slots, its x and y radius, in the order Path.addRoundRect reads
        // them: top-left, top-right, bottom-right, bottom-left.
        intArrayOf(topLeft, topRight, bottomRight, bottomLeft).forEachIndexed { i, r ->
            radii[i * 2] = r.toFloat()
            radii[i * 2 + 1] = r.toFloat()
        }
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        path.reset()
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }
}
