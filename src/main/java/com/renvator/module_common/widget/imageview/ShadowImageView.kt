/*
 * Draws a soft drop shadow behind the bitmap shown by this image view. The shadow paint is set up
 * once from XML attributes or defaults, and each setter updates it. onDraw builds a shadow-only
 * bitmap through createShadowBitmap, caches it, and draws it before the normal image drawing. The
 * cache is cleared and rebuilt when the drawable object changes, when a shadow parameter changes,
 * or when the size changes. Only BitmapDrawable content gets a shadow; any other drawable is drawn
 * without one.
 */
package com.renvator.module_common.widget.imageview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import res.ResourceIds

/**
 * 图片阴影
 */
@SuppressLint("DrawAllocation")
class ShadowImageView @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {
    // 阴影参数
    private var shadowRadius = 20.0f
    private var shadowDx = 0.0f
    private var shadowDy = 4f
    private var shadowColor = 0x33000000 // 透明度20%的黑色

    private val paint = Paint()
    private val shadowPaint = Paint()
    private var shadowBitmap: Bitmap? = null
    /**
     * Identity of the drawable the cached shadow was built from; setting it to null forces the
     * next onDraw to rebuild.
     */
    private var lastDrawable: Any? = null

    init {
        initAttributes(attrs, defStyleAttr)
    }

    /**
     * 初始化
     */
    private fun initAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Without attrs the field defaults above are kept, but the paint and layer type below are
        // still set up.
        attrs?.let {
            val typedArray = context.obtainStyledAttributes(
			it, ResourceIds.Styleable.ShadowImageView, defStyleAttr, 0
		)
            shadowRadius = typedArray.getDimension(
			ResourceIds.Styleable.ShadowImageView_shadowRadius, shadowRadius
		)
            shadowDx = typedArray.getDimension(
			ResourceIds.Styleable.ShadowImageView_shadowDx, shadowDx
		)
            shadowDy = typedArray.getDimension(
			ResourceIds.Styleable.ShadowImageView_shadowDy, shadowDy
		)
            shadowColor = typedArray.getColor(
			ResourceIds.Styleable.ShadowImageView_shadowColor, shadowColor
		)
            typedArray.recycle()
        }

        shadowPaint.isAntiAlias = true
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        // The view is drawn in software so the shadow layer applies to bitmap drawing and not only
        // to text.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    /**
     * 创建阴影Bitmap
     */
    fun createShadowBitmap(bl: Bitmap): Bitmap {
        val w = width
        val h = height

        // Before layout, a 1x1 placeholder is returned. It gets cached, but onSizeChanged clears
        // the cache so a real shadow is built after layout.
        if (w <= 0 || h <= 0) return createBitmap(1, 1)

        val output = createBitmap(w, h)
        val canvas = Canvas(output)

        // 绘制图片
        val scaledBitmap = bl.scale(w, h)
        canvas.drawBitmap(scaledBitmap, 0f, 0f, shadowPaint)

        // 清除中心区域
        val border = Paint()
        // DST_OUT removes the pixels that the opaque image covers, so only the blurred and offset
        // shadow outside the image is kept.
        border.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        canvas.drawBitmap(scaledBitmap, 0f, 0f, border)

        // scale can return the source bitmap itself when the size already matches, and that bitmap
        // belongs to the drawable, so it must not be recycled.
        if (scaledBitmap != bl) {
            scaledBitmap.recycle()
        }

        return output
    }

    /**
     * 设置阴影偏移
     */
    fun setShadowOffset(dx: Float, dy: Float) {
        shadowDx = dx
        shadowDy = dy
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        shadowBitmap?.recycle()
        shadowBitmap = null
        lastDrawable = null
        invalidate()
    }

    /**
     * 设置阴影模糊半径
     */
    fun setShadowRadius(radius: Float) {
        shadowRadius = radius
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        shadowBitmap?.recycle()
        shadowBitmap = null
        lastDrawable = null
        invalidate()
    }

    /**
     * 设置阴影颜色
     */
    fun setShadowColor(color: Int) {
        shadowColor = color
        shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        shadowBitmap?.recycle()
        shadowBitmap = null
        lastDrawable = null
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val drawable = drawable
        if (drawable != null && drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap

            // 如果 drawable 改变或阴影未创建，则重新生成阴影
            if (drawable != lastDrawable || shadowBitmap == null) {
                shadowBitmap = createShadowBitmap(bitmap)
                lastDrawable = drawable
            }

            // 绘制阴影
            shadowBitmap?.let {
                canvas.drawBitmap(it, 0f, 0f, null)
            }
        }
        // The image is drawn after the shadow, so it sits on top of it.
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        shadowBitmap?.recycle()
        shadowBitmap = null
        lastDrawable = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        shadowBitmap?.recycle()
        // lastDrawable is kept here, but a null shadowBitmap alone is enough to make onDraw
        // rebuild.
        shadowBitmap = null
    }
}
