/*
 * Draws a drawable resource as a watermark onto a new ARGB_8888 copy of a bitmap. applyWatermark
 * builds the watermark bitmap at the configured size and asks computeWatermarkRect for its
 * position from the config's gravity and dp margins. It then draws the original followed by the
 * faded watermark, and the source bitmap is only read. A disabled config or a watermark that
 * cannot be built returns the source instance itself.
 */
package com.renvator.module_common.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.Gravity
import androidx.core.content.ContextCompat
import resource.R
import app.watermark.WatermarkConfig

//水印渲染器
object WatermarkRenderer {

    /**
     * 将水印渲染到位图上
     * @param context Context
     * @param originalBitmap 原始图片位图
     * @param config 水印配置参数
     * @return 带水印的位图
     */
    fun applyWatermark(
        context: Context,
        originalBitmap: Bitmap,
        config: WatermarkConfig = WatermarkConfig.DEFAULT
    ): Bitmap {
        // 如果未启用水印，直接返回原位图
        if (!config.enabled) {
            // The same instance comes back, so a caller that recycles the result also recycles its
            // source.
            return originalBitmap
        }

        // 获取水印图片
        val watermarkBitmap = createWatermarkBitmap(context, config) ?: return originalBitmap

        // 创建带水印的新位图
        val resultBitmap = Bitmap.createBitmap(
            originalBitmap.width,
            originalBitmap.height,
            Bitmap.Config.ARGB_8888
        )

        // 使用 Canvas 绘制
        val canvas = Canvas(resultBitmap)
        // Only the watermark is drawn with this paint, so config.alpha fades the watermark but not
        // the original.
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            alpha = config.alpha
        }

        // 1. 绘制原图
        canvas.drawBitmap(originalBitmap, 0f, 0f, null)

        // 2. 计算水印位置
        val watermarkRect = computeWatermarkRect(
            originalWidth = originalBitmap.width,
            originalHeight = originalBitmap.height,
            watermarkWidth = watermarkBitmap.width,
            watermarkHeight = watermarkBitmap.height,
            config = config,
            context = context
        )

        // 3. 绘制水印
        canvas.drawBitmap(
            watermarkBitmap,
            watermarkRect.left.toFloat(),
            watermarkRect.top.toFloat(),
            paint
        )

        // 4. 释放水印位图资源
        if (!watermarkBitmap.isRecycled) {
            // The watermark bitmap is built on each call and used only here, so it is freed once
            // drawn.
            watermarkBitmap.recycle()
        }

        return resultBitmap
    }

    /**
     * 计算水印在图片上的位置
     */
    private fun computeWatermarkRect(
        originalWidth: Int,
        originalHeight: Int,
        watermarkWidth: Int,
        watermarkHeight: Int,
        config: WatermarkConfig,
        context: Context
    ): Rect {
        // 转换 margin 从 dp 到 px
        val marginLeft = dpToPx(context, config.marginLeft)
        val marginTop = dpToPx(context, config.marginTop)
        val marginRight = dpToPx(context, config.marginRight)
        val marginBottom = dpToPx(context, config.marginBottom)

        // 计算水平位置
        val left = when {
            // The first matching branch wins, and START and END are tested as raw bits with no
            // layout direction. Example: with END, a 1080 px image, a 200 px watermark and 16dp at
            // density 3 (48 px), left is 1080 - 200 - 48 = 832. The centered cases ignore margins,
            // giving (1080 - 200) / 2 = 440.
            config.gravity and Gravity.LEFT == Gravity.LEFT ||
                    config.gravity and Gravity.START == Gravity.START -> marginLeft
            config.gravity and Gravity.RIGHT == Gravity.RIGHT ||
                    config.gravity and Gravity.END == Gravity.END ->
                originalWidth - watermarkWidth - marginRight
            config.gravity and Gravity.CENTER_HORIZONTAL == Gravity.CENTER_HORIZONTAL ||
                    config.gravity and Gravity.CENTER == Gravity.CENTER ->
                (originalWidth - watermarkWidth) / 2
            else -> marginLeft // 默认左对齐
        }

        // 计算垂直位置
        val top = when {
            // A gravity with no vertical bits, such as START alone, falls to else and is bottom
            // aligned. With BOTTOM, a 1920 px image, a 100 px watermark and the same 48 px margin,
            // top is 1920 - 100 - 48 = 1772.
            config.gravity and Gravity.TOP == Gravity.TOP -> marginTop
            config.gravity and Gravity.BOTTOM == Gravity.BOTTOM ->
                originalHeight - watermarkHeight - marginBottom
            config.gravity and Gravity.CENTER_VERTICAL == Gravity.CENTER_VERTICAL ||
                    config.gravity and Gravity.CENTER == Gravity.CENTER ->
                (originalHeight - watermarkHeight) / 2
            else -> originalHeight - watermarkHeight - marginBottom // 默认底部对齐
        }

        return Rect(
            left,
            top,
            left + watermarkWidth,
            top + watermarkHeight
        )
    }

    /**
     * 将 dp 转换为 px
     */
    private fun dpToPx(context: Context, dp: Float): Int {
        val density = context.resources.displayMetrics.density
        // Adding 0.5 before truncation rounds to the nearest pixel: 11dp at density 1.5 is 16.5,
        // and adding 0.5 gives 17.
        return (dp * density + 0.5f).toInt()
    }

    /**
     * 从资源中创建水印位图
     */
    private fun createWatermarkBitmap(context: Context, config: WatermarkConfig): Bitmap? {
        return try {
            val drawable = ContextCompat.getDrawable(context, R.drawable.watermark)
                ?: return null

            // 确定宽高
            val width = if (config.width > 0) {
                // Width and height are chosen independently, so setting only one of them can
                // stretch the drawable out of its aspect ratio.
                dpToPx(context, config.width)
            } else {
                // intrinsicWidth is -1 for drawables with no natural size, so createBitmap then
                // throws and the catch returns null.
                drawable.intrinsicWidth
            }

            val height = if (config.height > 0) {
                dpToPx(context, config.height)
            } else {
                drawable.intrinsicHeight
            }

            // 创建位图
            val bitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)

            // 绘制 drawable 到位图
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)

            bitmap
        } catch (e: Exception) {
            // Any exception is logged and becomes null, so applyWatermark skips the watermark
            // instead of failing.
            e.printStackTrace()
            null
        }
    }
}
