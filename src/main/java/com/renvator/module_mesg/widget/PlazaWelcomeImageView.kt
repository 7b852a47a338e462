/*
 * Image view that sizes itself height first and then takes its width from the drawable's aspect
 * ratio. FIT_XY stretches the drawable to fill whatever size results. setImageDrawable asks for a
 * new layout so that the size follows each new image.
 */
package com.renvator.module_mesg.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class PlazaWelcomeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_XY
    }

    // Picks the height first, then derives the width from the drawable's aspect ratio.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val currentDrawable = drawable
        // With no drawable, or one without a positive intrinsic size, the standard ImageView
        // measuring is used.
        if (currentDrawable == null || currentDrawable.intrinsicWidth <= 0 || currentDrawable.intrinsicHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)

        val drawableWidth = currentDrawable.intrinsicWidth
        val drawableHeight = currentDrawable.intrinsicHeight
        val aspectRatio = drawableWidth.toFloat() / drawableHeight.toFloat()

        // An exact height is taken as given; otherwise the drawable's own height plus padding is
        // used, capped by the limit under AT_MOST.
        val finalHeight = when (heightSpecMode) {
            MeasureSpec.EXACTLY -> heightSpecSize
            MeasureSpec.AT_MOST -> (drawableHeight + paddingTop + paddingBottom).coerceAtMost(heightSpecSize)
            else -> drawableHeight + paddingTop + paddingBottom
        }

        val drawableHorizontalPadding = paddingLeft + paddingRight
        val drawableVerticalPadding = paddingTop + paddingBottom
        // Example: a 300x100 drawable (ratio 3) with an exact height of 120 and 10px top and
        // bottom padding gives 100 content height, so the width is 300 plus the horizontal
        // padding.
        val calculatedTargetHeight = (finalHeight - drawableVerticalPadding).coerceAtLeast(0)
        val calculatedWidth =
            (calculatedTargetHeight * aspectRatio).toInt() + drawableHorizontalPadding

        val finalWidth = when (widthSpecMode) {
            // An exact width is used as given even when it breaks the aspect ratio, and FIT_XY
            // then stretches the image to match.
            MeasureSpec.EXACTLY -> widthSpecSize
            MeasureSpec.AT_MOST -> calculatedWidth.coerceAtMost(widthSpecSize)
            else -> calculatedWidth
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new drawable may have another aspect ratio, so measuring has to run again.
        requestLayout()
    }
}
