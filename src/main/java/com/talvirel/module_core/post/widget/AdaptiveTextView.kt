/*
 * Fits a string into a fixed box by shrinking its font size and, as a last resort, cutting lines
 * and ending them with an ellipsis. configure sets the box as FrameLayout params, sets the size
 * bounds and the text, starts at the maximum size and raises needsFit. The next onMeasure lets the
 * framework measure first, then runs fitText once against the measured height. fitText and
 * findMaxLines call measure() on this view repeatedly, and isFitting turns those nested onMeasure
 * calls into plain framework measures so fitting cannot re-enter itself.
 */
package com.talvirel.module_core.post.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView

/**
 * 自适应文字视图，动态计算字号和行数，尽量让文字不超出显示区域
 *
 * 从最大字号逐步递减字号；最小字号仍放不下时，二分查找可显示的行数并省略多余文字
 *
 * @property text 当前显示的文字内容
 * @property minSize 当前配置的最小字号
 * @property maxSize 当前配置的最大字号
 */
class AdaptiveTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    companion object {
        const val defaultText = "输入一句话生成图片，例：留学申请之路有100个坑，那我就有101种避坑的方法"
        /**
         * Default bounds in sp, used when configure gets no minSize or maxSize.
         */
        const val minTextSize = 20f
        const val maxTextSize = 140f
        const val hintColor = "#999999"
        const val textColor = "#252525"
    }

    private var text: String? = null
    /**
     * Set by configure and cleared after the first onMeasure that sees text, so a fit runs once
     * per configure call rather than on every layout pass.
     */
    private var needsFit = false
    /**
     * True only while fitText runs; the finally block resets it even if a measure throws.
     */
    private var isFitting = false
    private var minSize = minTextSize
    private var maxSize = maxTextSize

    /**
     * dp 转像素
     * @param dp 屏幕独立像素值
     * @return 像素值
     */
    private fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            resources.displayMetrics
        ).toInt()
    }

    /**
     * 查找指定高度内能显示的最大行数
     * @param maxHeight 最大显示高度（px）
     * @return 最大显示行数
     */
    private fun findMaxLines(maxHeight: Int): Int {
        var left = 1
        // The upper bound is the line count of the current layout, falling back to 10 when no
        // layout exists yet. Example: with 8 lines of which 5 fit, the mids are 4 (fits), 6 (too
        // tall) and 5 (fits), so the result is 5.
        var right = layout?.lineCount ?: 10
        var bestLines = 1

        while (left <= right) {
            val mid = (left + right) / 2
            maxLines = mid
            ellipsize = TextUtils.TruncateAt.END

            val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            // Height is unspecified so the measured height is the real height of mid lines plus
            // padding, which is then compared with the limit.
            measure(widthSpec, heightSpec)

            if (measuredHeight <= maxHeight) {
                bestLines = mid
                left = mid + 1
            } else {
                right = mid - 1
            }
        }

        return bestLines
    }

    /**
     * 自适应调整字号，尽量让文字在指定区域内完整显示，放不下时省略
     */
    private fun fitText() {
        // The box height from the framework measure just done in onMeasure, normally the exact
        // height set by configure.
        val targetHeight = measuredHeight
        if (targetHeight <= 0) return

        isFitting = true
        try {
            // Converts the current px size back to sp; after configure this is maxSize, so the
            // loop starts there. Each step is 1 sp, so bounds of 140 and 20 allow up to 121
            // measures.
            var currentSize = (textSize / resources.displayMetrics.scaledDensity).coerceAtMost(maxSize)

            while (currentSize >= minSize) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, currentSize)
                maxLines = Int.MAX_VALUE
                ellipsize = null

                val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
                val heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                measure(widthSpec, heightSpec)

                if (measuredHeight <= targetHeight) {
                    // The first size whose unlimited-line height fits wins; maxLines stays
                    // unlimited and no ellipsis is set.
                    return
                }
                currentSize -= 1f
            }

            // 最小字号仍放不下时，按可容纳的行数截断并省略
            setTextSize(TypedValue.COMPLEX_UNIT_SP, minSize)
            maxLines = findMaxLines(targetHeight).coerceAtLeast(1)
            ellipsize = TextUtils.TruncateAt.END

            val widthSpec = MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY)
            val heightSpec = MeasureSpec.makeMeasureSpec(targetHeight, MeasureSpec.AT_MOST)
            // The final measure uses AT_MOST so the reported height stays within the box.
            measure(widthSpec, heightSpec)
        } finally {
            isFitting = false
        }
    }

    /**
     * 配置文字视图参数
     * @param text 要显示的文字，为空时显示提示文字
     * @param x 左边距（px）
     * @param y 上边距（px）
     * @param viewWidth 视图宽度（px）
     * @param viewHeight 视图高度（px）
     * @param minSize 最小字号（sp），默认20
     * @param maxSize 最大字号（sp），默认140
     * @param padding 右侧内边距（px），默认0
     */
    fun configure(
        text: String? = null,
        x: Float,
        y: Float,
        viewWidth: Float,
        viewHeight: Float,
        minSize: Float = minTextSize,
        maxSize: Float = maxTextSize,
        padding: Float = 0f
    ) {
        require(minSize > 0) { "最小字号必须大于0" }
        require(maxSize >= minSize) { "最大字号不能小于最小字号" }
        require(viewWidth > 0 && viewHeight > 0) { "显示区域宽高必须大于0" }

        layoutParams = FrameLayout.LayoutParams(viewWidth.toInt(), viewHeight.toInt()).apply {
            leftMargin = x.toInt()
            topMargin = y.toInt()
        }

        this.minSize = minSize
        this.maxSize = maxSize

        // 默认显示提示文字
        val finalText = if (text.isNullOrBlank()) {
            setTextColor(Color.parseColor(hintColor))
            defaultText
        } else {
            setTextColor(Color.parseColor(textColor))
            text
        }
        setText(finalText)

        includeFontPadding = false
        setPadding(0, 0, padding.toInt(), dpToPx(2))
        setTextSize(TypedValue.COMPLEX_UNIT_SP, maxSize)
        ellipsize = null
        maxLines = Int.MAX_VALUE

        this.text = finalText
        needsFit = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (isFitting) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (needsFit && !text.isNullOrEmpty()) {
            fitText()
            needsFit = false
        }
    }
}
