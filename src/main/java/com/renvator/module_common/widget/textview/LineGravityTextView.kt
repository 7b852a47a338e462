/*
 * A text view that picks its gravity by whether its text fits on one line at the current width.
 * After each normal measure, it counts lines with a StaticLayout built from the view's own paint,
 * spacing, padding flag, maxLines and ellipsize. When the result switches between one line and
 * several, it sets the matching gravity and measures again. The setters store a new gravity and
 * apply it only if that case is the one currently in effect.
 */
package com.renvator.module_common.widget.textview

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import res.R

class LineGravityTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    /**
     * Set from isSingleLine, so true means singleLineGravity is applied. It starts false to match
     * the multi-line gravity set in init.
     */
    private var multiLine: Boolean = false

    private var singleLineGravity: Int = Gravity.START or Gravity.CENTER_VERTICAL

    private var multiLineGravity: Int = Gravity.START or Gravity.CENTER_VERTICAL

    init {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.LineGravityTextView).apply {
                multiLineGravity = getInt(R.styleable.LineGravityTextView_multiLineGravity, Gravity.START or Gravity.CENTER_VERTICAL)
                singleLineGravity = getInt(R.styleable.LineGravityTextView_singleLineGravity, Gravity.START or Gravity.CENTER_VERTICAL)
                recycle()
            }
        }
        // The view starts in the multi-line case until the first measure decides.
        gravity = multiLineGravity
    }


    private fun countLines(string: String, width: Int): Int {
        // A non-positive width is treated as one line.
        if (width <= 0) return 1

        return try {
            // 1. 准备 Paint
            // 必须 copy 一份，否则会干扰 TextView 原本的绘图
            val textPaint = TextPaint(this.paint)
            textPaint.textSize = this.textSize
            textPaint.typeface = this.typeface

            // 2. 构造 StaticLayout
            // 使用 Builder 模式来与 TextView 的行为对齐
            val builder =
                StaticLayout.Builder.obtain(string, 0, string.length, textPaint, width)
                    .apply {
                        // 这里的参数直接映射自 TextView 的属性
                        setAlignment(Layout.Alignment.ALIGN_NORMAL)
                        setLineSpacing(
                            this@LineGravityTextView.lineSpacingExtra,
                            this@LineGravityTextView.lineSpacingMultiplier
                        )
                        setIncludePad(this@LineGravityTextView.includeFontPadding)
                        // maxLines caps lineCount, so with maxLines of 1 the text always counts as
                        // a single line.
                        setMaxLines(this@LineGravityTextView.maxLines)
                        setEllipsize(this@LineGravityTextView.ellipsize)
                    }

            val layout = builder.build()
            // Example: text that wraps onto three lines returns 3 and selects multiLineGravity.
            layout.lineCount
        } catch (e: Exception) {
            // 防御性编程：如果 Builder 报错，退化为单行判断
            // 简单的退化逻辑： 只要宽度不够就算多行
            if (paint.measureText(string) > width) 2 else 1
        }
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val string = text?.toString()
        // Null or empty text counts as single-line. It switches to singleLineGravity and
        // re-measures only if it was not already in that case.
        if (string.isNullOrEmpty()) {
            if (!multiLine) {
                multiLine = true
                gravity = singleLineGravity
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
            return
        }

        // Usable width is the spec size minus horizontal padding. An unspecified spec often
        // reports 0 and returns early, keeping the previous gravity.
        val width = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight

        if (width <= 0) return

        // 使用 StaticLayout 获取真实的行数
        val lines = countLines(string, width)

        val isSingleLine = lines <= 1

        // It re-measures only when the case flips, so the new gravity takes effect in this same
        // pass. The direct super call does not re-enter this check.
        if (isSingleLine != multiLine) {
            multiLine = isSingleLine
            gravity = if (isSingleLine) singleLineGravity else multiLineGravity
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    /**
     * requestLayout makes onMeasure re-evaluate the line count against the new value.
     */
    fun setMultiLineGravity(gravity: Int) {
        if (this.multiLineGravity != gravity) {
            this.multiLineGravity = gravity
            if (!multiLine) this.gravity = gravity
            requestLayout()
        }
    }

    fun setSingleLineGravity(gravity: Int) {
        if (this.singleLineGravity != gravity) {
            this.singleLineGravity = gravity
            if (multiLine) this.gravity = gravity
            requestLayout()
        }
    }
}
