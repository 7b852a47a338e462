/*
 * Measures like a LinearLayoutCompat, then clamps its own measured height between minHeight and
 * maxHeight. The limits come from XML attributes or from setters in pixels or dp. Each setter
 * calls requestLayout so the new limit applies on the next measure pass.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.LinearLayoutCompat
import res.R

class LimitedHeightLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private var maxHeight: Int = Int.MAX_VALUE // 默认最大高度为无限大
    private var minHeight: Int = 0 // 默认最小高度为0

    // 自定义属性读取 (从XML布局中读取)
    init {
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.LimitedHeightLinearLayout, defStyleAttr, 0
            )
            // 使用 XML 中定义的 `maxHeight` 和 `minHeight`
            maxHeight =
                a.getDimensionPixelSize(R.styleable.LimitedHeightLinearLayout_maxHeight, Int.MAX_VALUE)
            minHeight = a.getDimensionPixelSize(R.styleable.LimitedHeightLinearLayout_minHeight, 0)
            a.recycle()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Children are measured against the parent's original spec first, so clamping only changes
        // this layout's reported height. Content taller than maxHeight is not re-measured to fit.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var height = measuredHeight
        // The max check runs first. With minHeight 600, maxHeight 500 and a measured height of
        // 550, the result is 600, which is above maxHeight.
        if (height > maxHeight) {
            height = maxHeight // 超过最大高度时使用最大高度
        } else if (height < minHeight) {
            height = minHeight // 小于最小高度时使用最小高度
        }

        setMeasuredDimension(measuredWidth, height)
    }

    /**
     * The value is taken as pixels. The Dp variants convert from dp first.
     */
    fun setMaxHeight(value: Int) {
        maxHeight = value
        requestLayout()
    }

    fun setMaxHeightDp(dp: Int) {
        maxHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
        requestLayout()
    }

    fun setMinHeight(value: Int) {
        minHeight = value
        requestLayout()
    }

    fun setMinHeightDp(dp: Int) {
        minHeight =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), resources.displayMetrics).toInt()
        requestLayout()
    }
}
