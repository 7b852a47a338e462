/*
 * Draws a filled circle or rounded rectangle into a new ARGB_8888 bitmap. It wraps that bitmap in
 * a BitmapDrawable created with the context's resources, so density scaling applies.
 */
package com.renvator.module_common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt

/**
 * 形状工具类
 *
 */
object ShapeDrawables {
    /**
     * 创建形状Drawable
     *
     * @param context 上下文
     * @param width 宽度
     * @param height 高度
     * @param radius 圆角半径
     * @param fillColor 填充颜色
     * @param isCircle 是否创建圆形
     * @return 形状Drawable
     */
    @JvmStatic
    fun createShapeDrawable(
        context: Context,
        width: Int,
        height: Int,
        radius: Float = 0f,
        @ColorInt fillColor: Int = 0xFFCCCCCC.toInt(),
        isCircle: Boolean = false
    ): Drawable {
        // A circle uses the shorter side as its bitmap size and ignores radius; 120x80 gives an
        // 80x80 bitmap and a circle of radius 40 centred at (40, 40).
        val finalSize = if (isCircle) Math.min(width, height) else 0
        // Bitmap.createBitmap throws IllegalArgumentException when a side is zero or negative,
        // including a circle whose shorter side is zero.
        val bitmap = Bitmap.createBitmap(
            if (isCircle) finalSize else width,
            if (isCircle) finalSize else height,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Anti-aliasing smooths the curved edges of the circle and corners.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = fillColor
        }
        if (isCircle) {
            val centerX = finalSize / 2f
            val centerY = finalSize / 2f
            val centerRadius = finalSize / 2f
            canvas.drawCircle(centerX, centerY, centerRadius, paint)
        } else {
            val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
            // The rectangle spans the whole bitmap; with radius 0 it is a plain square-cornered
            // fill.
            canvas.drawRoundRect(rectF, radius, radius, paint)
        }
        return BitmapDrawable(context.resources, bitmap)
    }
}
