/*
 * Paints a vertical three-colour LinearGradient behind the children of a FrameLayout. Colours and
 * the middle-stop distance come from XML attributes or from setColors and setGradientHeight. The
 * shader is cached with the size it was built for. Each setter clears it, and onDraw rebuilds it
 * when it is null or the size has changed.
 */
package com.renvator.module_common.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.widget.FrameLayout
import res.R

class GradientFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The default is 150dp converted to pixels. An XML value from getDimension replaces it with
     * pixels directly.
     */
    private var gradientHeight: Float = 150f * resources.displayMetrics.density

    private var startColor = 0xFFFFFFFF.toInt()
    private var middleColor = 0xFFF5F5F5.toInt()
    private var endColor = 0xFFF5F5F5.toInt()
    private var shader: Shader? = null
    private var lastWidth = 0
    private var lastHeight = 0

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // FrameLayout skips onDraw by default, so without this the gradient would never be
        // painted.
        setWillNotDraw(false)
        // 从 XML 中读取属性
        if (attrs != null) {
            val a = context.obtainStyledAttributes(
                attrs, R.styleable.GradientFrameLayout, 0, 0
            )
            startColor = a.getColor(R.styleable.GradientFrameLayout_startColor, startColor)
            middleColor = a.getColor(R.styleable.GradientFrameLayout_middleColor, middleColor)
            endColor = a.getColor(R.styleable.GradientFrameLayout_endColor, endColor)
            gradientHeight = a.getDimension(
                R.styleable.GradientFrameLayout_gradientHeight,
                gradientHeight
            )
            a.recycle()
        }
    }

    fun setColors(start: Int, middle: Int, end: Int) {
        startColor = start
        middleColor = middle
        endColor = end
        shader = null  // 清空着色器以重新创建
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val width = width
        val height = height

        // 如果布局尺寸为0，不绘制
        if (width == 0 || height == 0) {
            return
        }

        // 只有当尺寸改变或着色器为null时才重新创建着色器
        if (shader == null || width != lastWidth || height != lastHeight) {
            lastWidth = width
            lastHeight = height

            // 计算中间颜色的渐变位置
            val gradientMiddle = if (height > 0) {
                (gradientHeight / height).coerceIn(0f, 1f)
            } else {
                0.5f  // 默认值
            }

            shader = LinearGradient(
                0f, 0f, 0f, height.toFloat(), // 线性渐变，从上到下
                intArrayOf(startColor, middleColor, endColor),  // 颜色数组
                floatArrayOf(0f, gradientMiddle, 1f),  // 渐变的位置（支持3色渐变）
                Shader.TileMode.CLAMP
            )
        }

        paint.shader = shader
        canvas.drawRect(
            0f,
            0f,
            width.toFloat(),
            height.toFloat(),
            paint
        )

        // The rectangle is drawn before super.onDraw. Children are drawn after onDraw, so they
        // appear on top of the gradient.
        super.onDraw(canvas)
    }

    fun setGradientHeight(height: Float) {
        // Unlike the XML attribute, this takes dp and multiplies by density. For example, 100 at
        // density 3 becomes 300px.
        gradientHeight = height * resources.displayMetrics.density
        shader = null
        invalidate()
    }

}
