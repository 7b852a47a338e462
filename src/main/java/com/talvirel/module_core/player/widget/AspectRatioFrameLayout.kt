package com.talvirel.module_core.player.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import kotlin.math.abs

class AspectRatioFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    @JvmField
    var aspectRatio = 0f
    /**
     * A zero or negative side clears the ratio, so onMeasure falls back to FrameLayout's own
     * measuring. Example: 1920 by 1080 gives about 1.78.
     */
    fun setAspectRatioFromSize(width: Int, height: Int) {
        if (width > 0 && height > 0) {
            setAspectRatio(width.toFloat() / height)
        } else {
            setAspectRatio(0f)
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        // We only adjust size if there's an aspect ratio.
        if (aspectRatio <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode == MeasureSpec.EXACTLY && heightMode == MeasureSpec.EXACTLY) {
            // Both dimensions are fixed: shrink one side so the view keeps the aspect ratio.
            val viewAspectRatio = width.toFloat() / height
            // Differences within 0.01 count as a match, so small rounding gaps leave both sides
            // untouched.
            if (abs(aspectRatio - viewAspectRatio) > 0.01f) {
                // Example: exact 1080 by 1080 with a 16:9 ratio keeps the width and truncates the
                // height to 607.
                if (aspectRatio > viewAspectRatio) {
                    // Wider than the available area: reduce the height.
                    height = (width.toFloat() / aspectRatio).toInt()
                } else {
                    // Narrower than the available area: reduce the width.
                    width = (height.toFloat() * aspectRatio).toInt()
                }
            }
        } else if (widthMode == MeasureSpec.EXACTLY) {
            // Only the width is fixed: derive the height from the aspect ratio.
            height = (width.toFloat() / aspectRatio).toInt()
        } else if (heightMode == MeasureSpec.EXACTLY) {
            // Only the height is fixed: derive the width from the aspect ratio.
            width = (height.toFloat() * aspectRatio).toInt()
        }
        // When neither side is exact, the spec sizes are used unchanged.
        setMeasuredDimension(width, height)

        // Redo any child layout using the new dimensions.
        measureChildren(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        )
    }

    fun setAspectRatio(widthHeightRatio: Float) {
        // Only a real change requests layout, so repeated calls with the same ratio cost nothing.
        if (aspectRatio != widthHeightRatio) {
            aspectRatio = widthHeightRatio
            requestLayout()
        }
    }
}
