/*
 * Draws the text twice at the view's centre: first an outline with the stroke paint, then the
 * filled glyphs on top. Text size, colours and stroke width are fixed in code, and initPaints
 * receives attrs and defStyleAttr but does not read them. Measuring sizes the view to the stroke
 * paint's text width and its ascent-to-descent height plus padding, within the limits of the
 * measure spec. setText is the only way to change the text.
 */
package com.renvator.module_common.widget.textview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

/**
 * 自定义空心字体和实心字体文本组合在一起的控件
 */
class MyStrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    // 控制文本内容
    private var text : String = ""
    // 填充画笔
    private val fillPaint: TextPaint = TextPaint()
    // 描边画笔
    private val strokePaint: TextPaint = TextPaint()

    /**
     * Read only inside initPaints, so changing these fields later would not reach the paints.
     */
    private var fillColor : Int = Color.parseColor("#FDE501")
    private var strokeColor : Int = Color.parseColor("#333333")

    init {
        // 初始化其他属性
        initPaints(attrs, defStyleAttr)
    }

    private fun initPaints(attrs: AttributeSet?, defStyleAttr: Int) {

        fillPaint.color = fillColor
        // Paint text size is in pixels, so 80 is not scaled for screen density.
        fillPaint.textSize = 80f
        fillPaint.isDither = true
        fillPaint.isAntiAlias = true
        fillPaint.textAlign = Paint.Align.CENTER

        strokePaint.color = strokeColor
        strokePaint.textSize = 80f
        // The 3 px stroke straddles each glyph edge. The fill drawn afterwards covers its inner
        // half, so mainly the outer half shows.
        strokePaint.strokeWidth = 3f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isDither = true
        strokePaint.isAntiAlias = true
        strokePaint.textAlign = Paint.Align.CENTER
    }

    override fun onDraw(canvas: Canvas) {
        // ascent is negative, so subtracting the mean of ascent and descent moves the baseline
        // down until the glyph box is centred. Example: height 100, ascent −74 and descent 20 give
        // 50 + 27 = 77.
        val centerY = (this.height / 2f).toFloat() - ((fillPaint.fontMetrics.ascent + fillPaint.fontMetrics.descent) / 2)
        // With Align.CENTER, this x value is the horizontal middle of the text.
        val centerX = (this.width / 2f).toFloat()
        // 先绘制描边文本
        canvas.drawText(text, centerX, centerY, strokePaint)
        // 再绘制填充文本
        canvas.drawText(text, centerX, centerY, fillPaint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The default size set here is overwritten by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec,heightMeasureSpec)
        // 宽的测量模式
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        // 高的测量模式
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)
        // 宽的大小
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // 高的大小
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // 计算文本的宽高
        // 总宽度
        val measuredWidth = (strokePaint.measureText(text) + (this.paddingLeft + this.paddingRight)).toInt()
        // 总高度
        val fontMetrics = strokePaint.fontMetrics
        // Kept as a float and truncated by toInt in the height branch.
        val measuredHeight =  (fontMetrics.descent - fontMetrics.ascent) + (this.paddingTop + this.paddingBottom)

        // 最终计算自定义控件的宽度和高度
        widthSize = when (modeWidth) {
            // The content size is capped by the parent's limit. For example, 300 against a limit
            // of 250 gives 250.
            MeasureSpec.AT_MOST -> {  // 最大尺寸
                Math.min(measuredWidth, widthSize)
            }
            MeasureSpec.EXACTLY -> {  // 精确测量尺寸
                widthSize
            }
            else -> {
                // With an unspecified spec, the view takes its content size. Empty text leaves
                // only the padding.
                measuredWidth
            }
        }
        heightSize = when (modeHeight) {
            MeasureSpec.AT_MOST -> {
                Math.min(measuredHeight.toInt(), heightSize)
            }
            MeasureSpec.EXACTLY -> {
                heightSize
            } else -> {
                measuredHeight.toInt()
            }
        }
        setMeasuredDimension(widthSize, heightSize)
    }
    fun setText(text : String) {
        this.text = text
        // The measured width depends on the text, so a relayout is needed as well as a redraw.
        requestLayout()
        invalidate()
    }
}
