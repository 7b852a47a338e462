/*
 * Measures an image view so its width follows the drawable's aspect ratio at the height the parent
 * allows. FIT_XY then stretches the image over whatever size results. Without a drawable of
 * positive intrinsic size, measuring falls back to the standard ImageView.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * ImageView的自定义扩展类，去除了宽高比的限制，让图片占满该控件。
 * 仅支持高度填满控件的图片视图类型，即大多数以高度为依据的布局。
 */
class AutoScaleImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        scaleType = ScaleType.FIT_XY
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 获取Draable
        val drawable = drawable
        // Zero or negative intrinsic sizes, as with color drawables, would make the ratio
        // meaningless, so they use default measuring.
        if (drawable != null && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            // 获取宽高测量规则
            val widthMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            var heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            // 获取Drawable宽高比
            val imageRatio = drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight
            // Example: a 200x100 drawable (ratio 2) with no padding under an AT_MOST 80 height
            // gives height 80 and width 160; an AT_MOST 120 width then caps it at 120, and FIT_XY
            // squeezes the image.
            when (heightMode) {
                // 高度不确定性，取Drawable高度和规则高度与内边距的最小值
                MeasureSpec.AT_MOST -> heightSpecSize = (drawable.intrinsicHeight + paddingTop + paddingBottom).coerceAtMost(heightSpecSize)
                // 高度准确
                MeasureSpec.EXACTLY -> {}
                // 高度未定，取Drawable高度和内边距的总高度
                else -> heightSpecSize = drawable.intrinsicHeight + paddingTop + paddingBottom
            }

            // 取高度上下内边距后的剩余区域根据图片比例填充宽度，并额外内边距的宽度
            val realWidth = ((heightSpecSize - paddingTop - paddingBottom).coerceAtLeast(0) * imageRatio).toInt() + paddingLeft + paddingRight
            var realWidthSpecSize = widthSpecSize
            // An EXACTLY width keeps the parent's size even when it breaks the image ratio.
            when (widthMode) {
                // 宽度确定性，取实际宽度和布局规则宽度的最小值
                MeasureSpec.AT_MOST -> realWidthSpecSize = realWidth.coerceAtMost(widthSpecSize)
                // 宽度准确
                MeasureSpec.EXACTLY -> {}
                // 宽度未定，取实际宽度
                else -> realWidthSpecSize = realWidth
            }
            // 完成最终测量
            setMeasuredDimension(realWidthSpecSize, heightSpecSize)
        } else super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        // A new drawable can have a new ratio, so measuring must run again.
        requestLayout()
    }
}
