/*
 * Shows a badge as a TextView whose background is a GradientDrawable. Styled attributes set its
 * size, color, shape and whether a count is shown. onMeasure applies any fixed size and then
 * recomputes the radius, so a circular badge follows its final size. A count appears as text only
 * while number display is on and is capped at "99+".
 */
package com.renvator.module_common.widget.reddot

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt
import resources.ResourceIds

class RedDotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val defaultColor = "#FF4D4F".toColorInt()

    private var cornerRadius: Float = 0f

    private var showNumber: Boolean = false

    private var dotBackgroundColor: Int = defaultColor

    private var fixedWidth: Int = 0

    private var fixedHeight: Int = 0

    private var isCircleDot: Boolean = true

    private val dotDrawable = GradientDrawable()

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            ResourceIds.styleable.RedDotView,
            0,
            0
        )
        // getLayoutDimension also accepts match_parent or wrap_content, whose negative values fail
        // the > 0 check in onMeasure and fall back to the measured size.
        fixedWidth = typedArray.getLayoutDimension(ResourceIds.styleable.RedDotView_dotWidth, 0)
        fixedHeight = typedArray.getLayoutDimension(ResourceIds.styleable.RedDotView_dotHeight, 0)
        showNumber = typedArray.getBoolean(ResourceIds.styleable.RedDotView_dotShowNumber, false)
        isCircleDot = typedArray.getBoolean(ResourceIds.styleable.RedDotView_dotIsCircle, true)
        cornerRadius = typedArray.getDimension(ResourceIds.styleable.RedDotView_dotCornerRadius, 0f)
        dotBackgroundColor = typedArray.getColor(ResourceIds.styleable.RedDotView_dotBackgroundColor, defaultColor)
        typedArray.recycle()

        gravity = Gravity.CENTER
        includeFontPadding = false
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
        minWidth = 0
        minHeight = 0
        // Measured sizes are still 0 here, so a circular badge starts with cornerRadius alone
        // until the first onMeasure.
        updateCountText(null)
        updateBackground()
    }
    /**
     * 设置固定尺寸，小于等于 0 表示自适应。
     */
    fun setFixedSize(width: Int, height: Int) {
        // Negative sizes become 0, which onMeasure treats as sizing to content.
        fixedWidth = width.coerceAtLeast(0)
        fixedHeight = height.coerceAtLeast(0)
        requestLayout()
        invalidate()
    }

    private fun updateBackground() {
        dotDrawable.setColor(dotBackgroundColor)
        // In circle mode the radius is half the larger side and never below cornerRadius; 16x16
        // gives 8f and 30x16 gives 15f.
        dotDrawable.cornerRadius = if (isCircleDot) {
            (measuredWidth.coerceAtLeast(measuredHeight) / 2f).coerceAtLeast(cornerRadius)
        } else {
            cornerRadius
        }
        background = dotDrawable
    }

    private fun updateCountText(count: Int?) {
        if (!showNumber) {
            text = ""
            return
        }
        text = when {
            // Null and non-positive counts both show "0", and 150 shows "99+".
            count == null -> "0"
            count <= 0 -> "0"
            count > 99 -> "99+"
            else -> count.toString()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val adjustedWidth = if (fixedWidth > 0) fixedWidth else measuredWidth
        val adjustedHeight = if (fixedHeight > 0) fixedHeight else measuredHeight

        setMeasuredDimension(adjustedWidth, adjustedHeight)
        // This runs after setMeasuredDimension, so the radius uses the fixed size instead of the
        // text-based size.
        if (isCircleDot) {
            updateBackground()
        }
    }

    fun setCircleDot(circleDot: Boolean) {
        if (isCircleDot == circleDot) return
        isCircleDot = circleDot
        updateBackground()
    }

    fun setCount(count: Int?) {
        updateCountText(count)
    }

    fun setDotBackgroundColor(color: Int) {
        dotBackgroundColor = color
        updateBackground()
    }

    fun setDotCornerRadius(radius: Float) {
        cornerRadius = radius.coerceAtLeast(0f)
        updateBackground()
    }

    fun setShowNumber(show: Boolean) {
        if (showNumber == show) return
        showNumber = show
        // The text is reset with a null count, so turning numbers on shows "0" until setCount runs
        // again.
        updateCountText(null)
        requestLayout()
        invalidate()
    }
}
