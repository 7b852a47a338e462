/*
 * A text view that applies a numeric font weight by rebuilding its typeface through
 * TypefaceCompat.create, keeping the current typeface's italic flag. The weight comes from the
 * fontWeight or textFontWeight attribute at construction, or from setFontWeight later. Separately,
 * each onMeasure caches the measured width plus the start and end margins.
 * getTotalWidthWithMargins and getWidthDetails read that cache.
 */
package com.renvator.module_common.widget.textview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.TypefaceCompat
import res.R

open class FontWeightTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Stays 0 until the first measure pass.
     */
    private var totalWidth: Int = 0

    /**
     * Holds the last requested weight. UNSET_WEIGHT means no weight has been applied.
     */
    private var fontWeight_: Int = UNSET_WEIGHT

    init {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.FontWeightTextView
        ).apply {
            // fontWeight takes precedence over textFontWeight. If neither is present, the weight
            // stays unset and the typeface is left alone.
            if (hasValue(R.styleable.FontWeightTextView_fontWeight)) {
                fontWeight_ = getInt(R.styleable.FontWeightTextView_fontWeight, UNSET_WEIGHT)
            } else if (hasValue(R.styleable.FontWeightTextView_textFontWeight)) {
                fontWeight_ = getInt(R.styleable.FontWeightTextView_textFontWeight, UNSET_WEIGHT)
            }
            recycle()
        }
        // Runs after the superclass constructor, so the weight is layered onto whatever typeface
        // the XML already set.
        applyFontWeight()
    }

    fun updateTotalWidth() {
        val width = this.measuredWidth
        val marginStart: Int
        val marginEnd: Int
        // Null layout params, or params without margins, count as zero margins.
        layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                marginStart = it.marginStart
                marginEnd = it.marginEnd
            } else {
                marginStart = 0
                marginEnd = 0
            }
        }

        // Example: a measured width of 200 with margins of 8 and 12 gives 220.
        totalWidth = width + marginStart + marginEnd
    }

    fun applyFontWeight() {
        val weight = fontWeight_
        if (weight == UNSET_WEIGHT) return
        setFontWeight(weight)
    }

    fun setFontWeight(weight: Int, clampToBold: Boolean = false) {
        // With clampToBold, any weight below 600 is raised to 600. For example, 400 becomes 600,
        // while 700 stays 700.
        val target = if (clampToBold && weight < 600) 600 else weight
        fontWeight_ = target
        typeface = TypefaceCompat.create(context, typeface, target, typeface.isItalic)
    }

    /**
     * A call with only a weight resolves to this overload, because Kotlin prefers the candidate
     * that needs no default arguments. applyFontWeight ends up here.
     */
    fun setFontWeight(weight: Int) {
        fontWeight_ = weight
        typeface = TypefaceCompat.create(context, typeface, weight, typeface.isItalic)
    }

    fun getFontWeight(): Int = fontWeight_

    fun getTotalWidthWithMargins(): Int = totalWidth

    /**
     * viewWidth and the margins are read now, but totalWidth is the value cached at the last
     * measure. The two can disagree if the margins changed after that pass.
     */
    fun getWidthDetails(): WidthDetails {
        val marginStart: Int
        val marginEnd: Int
        layoutParams.let {
            if (it is ViewGroup.MarginLayoutParams) {
                marginStart = it.marginStart
                marginEnd = it.marginEnd
            } else {
                marginStart = 0
                marginEnd = 0
            }
        }
        return WidthDetails(
            viewWidth = this.measuredWidth,
            marginStart = marginStart,
            marginEnd = marginEnd,
            totalWidth = this.totalWidth
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Refreshes the cached width after every measure, so the cache follows the latest size.
        updateTotalWidth()
    }

    data class WidthDetails(
        val viewWidth: Int,
        val marginStart: Int,
        val marginEnd: Int,
        val totalWidth: Int
    )

    companion object {
        const val UNSET_WEIGHT = -1
    }
}
