/*
 * Draws its text twice with its own Paint, first an outline in the stroke color, then the fill in
 * the text color over it, in place of TextView's drawing. Font family, weight, size, colors and
 * stroke width come from XML attributes at construction. The setters change them later; each
 * updates the paint and invalidates. The family is looked up by name as a font resource in the app
 * package, applied to the view, and copied to the paint.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import res.ResourceIds.paramsMap

class BadgeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    // 属性变量
    private var fontFamily: String?
    private var fontWeight = 0
    private var textColor = 0
    private var textSize = 0f
    private var strokeWidth = 0f
    private var strokeColor = 0
    /**
     * Inside this class, paint refers to this field, not TextView's own text paint, so onDraw and
     * the setters never touch the paint TextView measures with.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        val styledAttributes = context.obtainStyledAttributes(attrs, paramsMap.BadgeTextView)

        // 获取属性值
        fontFamily = styledAttributes.getString(paramsMap.BadgeTextView_customFontFamily)
        fontWeight = styledAttributes.getInteger(paramsMap.BadgeTextView_customFontWeight, 0)
        // Missing attributes fall back to the view's current text size and color, so
        // android:textSize and android:textColor still apply.
        textSize = styledAttributes.getDimension(paramsMap.BadgeTextView_customTextSize, getTextSize())
        textColor = styledAttributes.getColor(paramsMap.BadgeTextView_customTextColor, currentTextColor)
        strokeWidth = styledAttributes.getDimension(paramsMap.BadgeTextView_customStrokeWidth, 0f)
        // Color 0 is fully transparent, so without a stroke color the outline pass draws nothing
        // visible.
        strokeColor = styledAttributes.getColor(paramsMap.BadgeTextView_customStrokeColor, 0)

        // 释放 TypedArray
        styledAttributes.recycle()

        // 设置描边画笔属性
        paint.textSize = textSize
        paint.color = textColor
        // onDraw sets style and color for each of its two passes. Round join and cap soften the
        // outline corners.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = strokeWidth
        paint.strokeJoin = Paint.Join.ROUND
        paint.strokeCap = Paint.Cap.ROUND
        fontFamily?.let { family ->
            val resourceId = context.resources.getIdentifier(family, "font", context.packageName)
            // getIdentifier returns 0 when no font resource has that name.
            val typeface = ResourcesCompat.getFont(context, resourceId)
            // fontWeight is passed as the style argument, and the resulting typeface is copied to
            // the paint so both draw passes use it.
            setTypeface(typeface, fontWeight)
            paint.typeface = getTypeface()
        }
    }

    /**
     * Draws a single line at paddingLeft, with the baseline paint.descent() above the bottom
     * padding: the outline in the stroke color, then the glyphs in the text color over it.
     * Gravity and wrapping are not applied.
     */
    override fun onDraw(canvas: Canvas) {
        // Example: height 40, paddingBottom 4 and descent 5 put the baseline at y = 31.
        val y = height - paddingBottom - paint.descent()
        // 绘制描边文字
        paint.style = Paint.Style.STROKE
        paint.color = strokeColor
        // The whole text is drawn as one line, so newlines and overflow are not laid out.
        canvas.drawText(text.toString(), paddingLeft.toFloat(), y, paint)
        paint.style = Paint.Style.FILL
        paint.color = textColor
        canvas.drawText(text.toString(), paddingLeft.toFloat(), y, paint)
    }

    // 设置自定义属性方法
    fun setCustomFontFamily(fontFamily: String) {
        this.fontFamily = fontFamily
        val resourceId = context.resources.getIdentifier(fontFamily, "font", context.packageName)
        val typeface = ResourcesCompat.getFont(context, resourceId)
        setTypeface(typeface, fontWeight)
        paint.typeface = getTypeface()
        invalidate() // 触发重绘
    }

    /**
     * The weight is reapplied only when a family is set; otherwise it is stored for the next
     * setCustomFontFamily.
     */
    fun setCustomFontWeight(fontWeight: Int) {
        this.fontWeight = fontWeight
        fontFamily?.let { family ->
            val resourceId = context.resources.getIdentifier(family, "font", context.packageName)
            val typeface = ResourcesCompat.getFont(context, resourceId)
            setTypeface(typeface, fontWeight)
            paint.typeface = getTypeface()
        }
        invalidate() // 触发重绘
    }

    /**
     * 设置描边颜色
     */
    fun setCustomStrokeColor(strokeColor: Int) {
        this.strokeColor = strokeColor
        // onDraw sets the paint color for each pass, so only the stored field decides the outline
        // color.
        paint.color = strokeColor
        invalidate() // 触发重绘
    }

    fun setCustomStrokeWidth(strokeWidth: Float) {
        this.strokeWidth = strokeWidth
        // The width affects only the STROKE pass; the FILL pass ignores it.
        paint.strokeWidth = strokeWidth
        invalidate() // 触发重绘
    }

    /**
     * 设置文字颜色
     */
    fun setCustomTextColor(textColor: Int) {
        this.textColor = textColor
        // As with the stroke color, onDraw takes the fill color from the field, not from this
        // paint assignment.
        paint.color = textColor
        invalidate()
    }

    /**
     * 设置文字大小等
     */
    fun setCustomTextSize(textSize: Float) {
        this.textSize = textSize
        paint.textSize = textSize
        invalidate()
    }
}
