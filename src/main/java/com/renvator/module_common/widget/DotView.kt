/*
 * Draws a filled circle in a paint colour read from the DotView_colorAttr attribute, with red as
 * the default, and lets code change that colour later through setDotColor.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import res.R

class DotView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint()

    init {
        val attributes =
            context.obtainStyledAttributes(attrs, R.styleable.DotView, 0, 0)
        paint.color = attributes.getColor(R.styleable.DotView_colorAttr, Color.RED)
        attributes.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // The radius is half the width, not the smaller side, so a 40x20 view draws a radius-20
        // circle that is cut off at the top and bottom.
        val radius = centerX
        canvas.drawCircle(centerX, centerY, radius, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)

        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // The view takes the spec sizes as they are, whatever the mode, so wrap_content gets all
        // the space the parent offers.
        setMeasuredDimension(widthSize, heightSize)
    }

    // 提供 setter 方法设置颜色
    fun setDotColor(@ColorInt color: Int) {
        paint.color = color
        // Without invalidate, the new colour would not show until something else triggers a
        // redraw.
        invalidate() // 重新绘制以反映颜色变化
    }
}
