/*
 * Renders share posters into 595×842 bitmaps by painting onto a Canvas. createPoster picks one of
 * two renderers from PosterData.sharePosterType. Each renderer creates a transparent bitmap and
 * draws the background drawable first, then the avatar, text and QR code over it, so later steps
 * paint on top of earlier ones. Positions are fixed pixel coordinates multiplied by a scale that
 * evaluates to 1. Text is placed by font metrics, so a given y marks the top or the vertical
 * centre of a line rather than its baseline.
 */
package com.renvator.will.ui.widget.pop

import poster.PosterType
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.text.StaticLayout
import android.text.TextPaint
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import app.R
import common.ResourceIds

object PosterGenerator {

    /**
     * Inputs for both renderers. A null avatar or QR bitmap skips that drawing step, and null
     * strings are drawn as empty text. Only isShowBless == true shows the blessing line, so null
     * behaves like false.
     */
    data class PosterData(
        val userName: String? = null,
        val targetSchool: String? = "",
        val wishText: String? = null,
        val blessCount: Int? = null,
        val isShowBless: Boolean? = true,
        val avatarBitmap: Bitmap? = null,
        val qrCodeBitmap: Bitmap? = null,
        val backgroundResId: Int = R.drawable.bg_bless_poster,
        val posterBitmap: Bitmap? = null,
        val fulfillDate: String? = null,
        val sharePosterType: PosterType? = PosterType.BLESS_POSTER
    )

    /**
     * Returns null when sharePosterType is null or any value other than the two handled ones. The
     * default in PosterData selects the blessing poster.
     */
    fun createPoster(context: Context, data: PosterData): Bitmap? {

        if (data.sharePosterType == PosterType.BLESS_POSTER) {
            return createBlessPoster(context, data)
        } else if (data.sharePosterType == PosterType.FULFILL_OFFER) {
            return createFulfillPoster(context, data)
        } else {
            return null
        }

    }

    /**
     * Draws the blessing poster. The wrapped school name pushes the wish text down, while the
     * avatar, name, blessing line and QR code keep fixed positions.
     */
    fun createBlessPoster(context: Context, data: PosterData): Bitmap {
        // ====== Step 0: 缩放倍率，以 595 宽为基准 ======
        val scale = 595f / 595f

        val posterWidth = (595 * scale).toInt()
        val posterHeight = (842 * scale).toInt()

        val bitmap = createBitmap(posterWidth, posterHeight)
        // Cleared to transparent so any area the background drawable leaves undrawn stays
        // transparent in the result.
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)

        // 背景
        val backgroundDrawable = ContextCompat.getDrawable(context, data.backgroundResId)
        // Drawn first because every later step paints over it. A missing drawable leaves the
        // bitmap transparent.
        backgroundDrawable?.apply {
            setBounds(0, 0, posterWidth, posterHeight)
            draw(canvas)
        }
        val iconColor = context.getColor(ResourceIds.ColorTokens.highlight)
        // ====== Step 1: 头像 (x=40, y=73) ======
        data.avatarBitmap?.let {
            val avatarSize = (60 * scale)
            // Holds the full 60 px size, so the halves below give a circle of radius 30 centred at
            // (70, 103), inscribed in the avatar square.
            val avatarRadiusPx = avatarSize

            val avatarLeft = (40 * scale)
            val avatarTop = (73 * scale)

            val path = Path()
            path.addCircle(avatarLeft + avatarRadiusPx / 2, avatarTop + avatarRadiusPx / 2, avatarRadiusPx / 2, Path.Direction.CW)
            // save/restore limits the circular clip to the avatar draw. Without the restore, every
            // later step would also be clipped to the circle.
            canvas.save()
            canvas.clipPath(path)
            // A null source rect scales the whole bitmap into the 60×60 square, stretching it if
            // it is not square.
            canvas.drawBitmap(it, null, RectF(avatarLeft, avatarTop, avatarLeft + avatarSize, avatarTop + avatarSize), null)
            canvas.restore()
        }

        // ====== Step 2: 用户名 (字号24, x=124, 垂直居中于 y=103) ======
        val textPaintPingFang = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE

            textSize = 24 * scale

        }
        val textYUsername = (103 * scale).toFloat()
        // ascent is negative, so subtracting half of descent + ascent moves the baseline down and
        // centres the glyph box on y=103. For example, ascent -22 and descent 6 give a baseline of
        // 111.
        val textYUsernameBaseline = textYUsername - (textPaintPingFang.descent() + textPaintPingFang.ascent()) / 2f
        canvas.drawText(data.userName ?: "", (124 * scale), textYUsernameBaseline, textPaintPingFang)

        // ====== Step 3: 标题 (字号36, 粗体, x=40, y=155) ======
        val textPaintTitle = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = iconColor
            textSize = (36 * scale)
            isFakeBoldText = true
        }
        var targetSchoolX = 0f
        // Subtracting the negative ascent turns 155 into a baseline, so the top of the prefix text
        // sits at y=155.
        val targetSchoolY = (155 * scale) - textPaintTitle.ascent()
        targetSchoolX += (40 * scale)
        val prefix = "目标院校："
        canvas.drawText(prefix, targetSchoolX, targetSchoolY, textPaintTitle)
        // Restarts from 20, so after adding the prefix width and 21 the school text begins at 41
        // plus the prefix width. That is one pixel past where the prefix ends, at 40 plus its
        // width.
        targetSchoolX = 20 * scale
        val targetPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = iconColor
            textSize = (36 * scale)
            isFakeBoldText = true
        }
        targetSchoolX += textPaintTitle.measureText(prefix)
        targetSchoolX += (21 * scale)
        // The wrap width leaves a 59 px right margin, and a long school name breaks onto further
        // lines within it.
        val width = (posterWidth - targetSchoolX - 59 * scale)
        val layout = StaticLayout.Builder.obtain(data.targetSchool ?: "", 0, (data.targetSchool ?: "").length, targetPaint, width.toInt()).setIncludePad(false).build()
        canvas.save()
        // StaticLayout draws from its top-left corner, so translating to y=155 puts its first
        // line's top level with the top of the prefix.
        canvas.translate(targetSchoolX, 155 * scale)
        layout.draw(canvas)
        canvas.restore()
        // Equals 44, so the wish block starts 4 px right of the title's left edge.
        val timeWishX = 4 + 40 * scale

        // ====== Step 4: 心愿文本 (字号24, 位于目标院校下方 12) ======
        val textPaintWantHope = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 24 * scale
        }
        val wishWidth = posterWidth - timeWishX - 45 * scale
        // Starts 12 px below the bottom of the school layout, so each extra wrapped school line
        // pushes the wish text down. For example, a layout 90 px tall gives wishY = 257.
        val wishY = (155 * scale) + layout.height + 12 * scale
        // Wraps within 595 - 44 - 45 = 506 px and, unlike the school layout, keeps the default
        // include-pad setting.
        val layoutWish = StaticLayout.Builder.obtain(data.wishText ?: "", 0, (data.wishText ?: "").length, textPaintWantHope, wishWidth.toInt()).build()
        canvas.save()
        canvas.translate(timeWishX, wishY)
        layoutWish.draw(canvas)
        canvas.restore()
        // ====== Step 5: 祝福提示文本 (字号24, x=40, y=580) ======
        if (data.isShowBless == true) {
            val textPaintCooldown = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = 24 * scale
            }
            val textPaintBless = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = iconColor
                textSize = 24 * scale
                isFakeBoldText = true
            }
            val blessImg = ContextCompat.getDrawable(context, R.drawable.ic_bless)?.toBitmap()
            // 图标按文字行高等比缩放
            val scaledFireIcon = blessImg?.let {
                val height = (textPaintCooldown.descent() - textPaintCooldown.ascent())
                val widthScale = height / it.height.toFloat()
                // Width follows the icon's aspect ratio. For a 48×40 icon and a 32 px line,
                // widthScale is 0.8 and the result is 38×32 after truncation.
                it.scale((widthScale * it.width).toInt(), height.toInt())

            }
            // The spaces pad the count on both sides. A null count prints as blank spaces.
            val textCount = " ${data.blessCount ?: ""} "
            val cooldownTextX = (40 * scale).toFloat()
            val textWidth = textPaintCooldown.measureText("我还差")
            val blessCountWidth = textPaintBless.measureText(textCount)
            // The top of this line is at y=580, again found by subtracting the negative ascent.
            val textYCooldown = (580 * scale) - textPaintCooldown.ascent()
            canvas.drawText("我还差", cooldownTextX, textYCooldown, textPaintCooldown)
            // The count uses the bold highlight paint, so its width is measured with that same
            // paint to place the next segment.
            canvas.drawText(
                textCount,
                cooldownTextX + textWidth,
                textYCooldown,
                textPaintBless
            )
            val bottomSubText = "个祝福即可解锁还愿资格\uD83C\uDF81"
            textPaintCooldown.measureText(bottomSubText)
            // The three segments share one baseline, and each starts where the measured width of
            // the previous one ends.
            canvas.drawText(
                bottomSubText,
                cooldownTextX + textWidth + blessCountWidth,
                textYCooldown,
                textPaintCooldown
            )
            scaledFireIcon?.also {
                val topPos = textYCooldown + textPaintCooldown.ascent()
                // The icon sits at a fixed x=536 whatever the text width. Its top is textYCooldown
                // + ascent, which is y=580, the top of the text line.
                canvas.drawBitmap(it, (536 * scale), topPos, null)
            }
        }


        // ====== Step 6: 二维码 (124×124, 圆角20) ======
        data.qrCodeBitmap?.let { qrCode ->
            val qrSize = (124 * scale)
            // Anchored to the bottom-right corner: 595 - 39 - 124 = 432 and 842 - 36 - 124 = 682.
            val qrX = posterWidth - (39 * scale) - qrSize
            val qrY = posterHeight - (36 * scale) - qrSize
            val radius = (20 * scale) // 圆角 20

            val shader = BitmapShader(qrCode, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix().apply {
                // Maps the whole QR bitmap onto the 124×124 target, stretching a non-square
                // source. CLAMP only affects pixels outside that mapped area.
                setRectToRect(
                    RectF(0f, 0f, qrCode.width.toFloat(), qrCode.height.toFloat()),
                    RectF(qrX, qrY, qrX + qrSize, qrY + qrSize),
                    Matrix.ScaleToFit.FILL
                )
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                this.shader = shader.apply { setLocalMatrix(matrix) }
            }

            val qrRect = RectF(qrX, qrY, qrX + qrSize, qrY + qrSize)
            // Filling the rounded rect with the shader paint draws the QR image with 20 px rounded
            // corners without needing a clip path.
            canvas.drawRoundRect(qrRect, radius, radius, paint)
        }

        return bitmap
    }

    /**
     * Draws the offer poster. The avatar and name sit lower than on the blessing poster, the title
     * and optional date are right-aligned single lines, and the QR code is at the bottom right.
     */
    fun createFulfillPoster(context: Context, data: PosterData): Bitmap {
        // ====== Step 0: 缩放倍率，以 595 宽为基准 ======
        val scale = 595f / 595f
        val posterWidth = (595 * scale).toInt()
        val posterHeight = (842 * scale).toInt()

        val bitmap = createBitmap(posterWidth, posterHeight)
        bitmap.eraseColor(Color.TRANSPARENT)
        val canvas = Canvas(bitmap)

        // ====== Step 1: 背景 ======
        ContextCompat.getDrawable(context, data.backgroundResId)?.apply {
            setBounds(0, 0, posterWidth, posterHeight)
            draw(canvas)
        }

        val textColor = context.getColor(ResourceIds.ColorTokens.highlight)
        val iconColor = context.getColor(ResourceIds.ColorTokens.fulfillTitle)
        // ====== Step 2: 头像 (x=40, y=244) ======
        val avatarY = (244 * scale)
        data.avatarBitmap?.let {
            val avatarSize = (60 * scale)
            val avatarLeft = (40 * scale)
            val path = Path().apply {
                addCircle(avatarLeft + avatarSize / 2, avatarY + avatarSize / 2, avatarSize / 2, Path.Direction.CW)
            }
            canvas.save()
            canvas.clipPath(path)
            canvas.drawBitmap(it, null, RectF(avatarLeft, avatarY, avatarLeft + avatarSize, avatarY + avatarSize), null)
            canvas.restore()
        }

        // ====== Step 3: 用户名 (字号24, x=124, 垂直居中于 y=274) ======
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 24 * scale
        }
        // Centres the name on y=274 the same way the blessing poster centres it on 103.
        val usernameY = (274 * scale) - (textPaint.descent() + textPaint.ascent()) / 2f
        canvas.drawText(
            data.userName ?: "",
            (124 * scale),
            usernameY,
            textPaint
        )

        // ====== Step 4: 标题 (字号28, 粗体, 右对齐) ======
        val marginRight = (40 * scale)
        val titlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = iconColor
            textSize = 28 * scale
            isFakeBoldText = true

        }
        val targetSchoolY = (545 * scale) - titlePaint.ascent()

        val paintBlack = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = iconColor
            textSize = 28 * scale
            isFakeBoldText = true
        }

        val prefix = "目标院校："

        val prefixWidth = titlePaint.measureText(prefix)
        val fullSchoolText = data.targetSchool ?: ""
        val schoolNameWidth = paintBlack.measureText(fullSchoolText)
        val totalWidth = prefixWidth + schoolNameWidth
        // Right-aligns the combined prefix and school name to a 40 px margin. The school name is
        // drawn on one line without wrapping.
        val startX = posterWidth - marginRight - totalWidth
        canvas.drawText(prefix, startX, targetSchoolY, titlePaint)
        canvas.drawText(fullSchoolText, startX + prefixWidth, targetSchoolY, paintBlack)
        val fulfillDate = data.fulfillDate
        if (fulfillDate != null) {
            val subTitlePaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
                color = Color.WHITE
                textSize = 24 * scale
            }
            val titleY =
                (545 * scale + (paintBlack.descent() - paintBlack.ascent())) + 10 * scale - subTitlePaint.ascent()
            val text = "还愿时间：${fulfillDate}"
            // Shadows the title's startX, so the date line is right-aligned to the same margin on
            // its own measured width.
            val startX = posterWidth - marginRight - subTitlePaint.measureText(text)
            canvas.drawText(text, startX, titleY, subTitlePaint)
        }

        // ====== Step 5: 二维码 (124×124, 圆角20) ======
        data.qrCodeBitmap?.let { qrCode ->
            val qrSize = (124 * scale)
            // Same placement as the blessing poster but with fractional margins: 595 - 39.45 - 124
            // = 431.55 and 842 - 35.93 - 124 = 682.07.
            val qrX = posterWidth - (39.45f * scale) - (qrSize)
            val qrY = posterHeight - (35.93f * scale) - (qrSize)
            val radius = (20 * scale) // 圆角 20

            val shader = BitmapShader(qrCode, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val matrix = Matrix().apply {
                setRectToRect(
                    RectF(0f, 0f, qrCode.width.toFloat(), qrCode.height.toFloat()),
                    RectF(qrX, qrY, qrX + qrSize, qrY + qrSize),
                    Matrix.ScaleToFit.FILL
                )
            }
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                // Setting the local matrix on the shader makes it sample the bitmap in poster
                // coordinates, so the round rect below shows the scaled QR image.
                this.shader = shader.apply { setLocalMatrix(matrix) }
            }

            val qrRect = RectF(qrX, qrY, qrX + qrSize, qrY + qrSize)
            canvas.drawRoundRect(qrRect, radius, radius, paint)
        }

        return bitmap
    }
}
