/*
 * Measures like a FrameLayout, then clamps its own measured size between minimum and maximum
 * bounds. The bounds are read from XML or set in pixels at runtime, and each setter requests a new
 * layout. Children are measured against the parent's spec, not the bounds, so they can be measured
 * larger than the clamped size.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import res.ResourceIds.paramsMap

/**
 * 可设置最大和最小宽度和高度的FrameLayout。
 */
class BoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * The defaults, Int.MAX_VALUE and 0, leave the size unbounded until attributes or setters
     * change them.
     */
    private var maxWidthPx = Int.MAX_VALUE
    private var maxHeightPx = Int.MAX_VALUE
    private var minWidthPx = 0
    private var minHeightPx = 0

    init {
        // 解析自定义属性（支持XML定义）
        attrs?.let {
            // Attributes are read only when attrs is given; a layout built in code keeps the
            // defaults.
            context.obtainStyledAttributes(it, paramsMap.BoundedFrameLayout, 0, 0).apply {
                maxWidthPx = getDimensionPixelSize(paramsMap.BoundedFrameLayout_maxWidth, Int.MAX_VALUE)
                maxHeightPx = getDimensionPixelSize(paramsMap.BoundedFrameLayout_maxHeight, Int.MAX_VALUE)
                minWidthPx = getDimensionPixelSize(paramsMap.BoundedFrameLayout_minWidth, 0)
                minHeightPx = getDimensionPixelSize(paramsMap.BoundedFrameLayout_minHeight, 0)
                recycle()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidthParam = MeasureSpec.getSize(widthMeasureSpec)
        val maxHeightParam = MeasureSpec.getSize(heightMeasureSpec)
        // Max is applied before min, so when min exceeds max the min wins: max 100 and min 150
        // turn a measured 120 into 100 and then 150.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 强制约束范围
        setMeasuredDimension(
            measuredWidth.coerceAtMost(maxWidthPx).coerceAtLeast(minWidthPx), measuredHeight.coerceAtMost(maxHeightPx).coerceAtLeast(minHeightPx)
        )
    }

    fun setMaxHeightPx(maxHeightPx: Int) {
        this.maxHeightPx = maxHeightPx
        requestLayout()
    }

    fun setMaxWidthPx(maxWidthPx: Int) {
        this.maxWidthPx = maxWidthPx
        requestLayout()
    }

    fun setMinHeightPx(minHeightPx: Int) {
        this.minHeightPx = minHeightPx
        requestLayout()
    }

    fun setMinWidthPx(minWidthPx: Int) {
        this.minWidthPx = minWidthPx
        requestLayout()
    }
}
