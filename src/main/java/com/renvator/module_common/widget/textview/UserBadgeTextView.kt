/*
 * Shows one line of text followed by a badge image, which comes from a Drawable, a resource id, or
 * a bitmap loaded from a URL. Each setter stores its new source or option, clears displayedText,
 * sets dirty and requests layout, and onMeasure then builds the text that is actually shown.
 * onMeasure chooses between plain text, a reused earlier result, full text plus badge, and a
 * width-aware path that cuts the text with "…" so the badge still fits. The badge is an ImageSpan
 * subclass placed on a placeholder character; it reserves line height and width for the image plus
 * its dp margins and centers the image vertically. The caller's text is kept in a private field
 * apart from what the TextView shows, and internal writes go through super.setText so they do not
 * restart this cycle.
 */
package com.renvator.module_common.widget.textview

import app.image.ImageLoader2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ImageSpan
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * 带 LOGO 后缀的文本控件（支持 drawable / 远程 URL）。
 * - enableSmartMeasure: 是否按可用宽度截断文本。
 * - imageUrl: 通过图片加载器加载；失败静默。
 * - 支持 margin start/end/top/bottom 与 alpha。
 */
class UserBadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Minimum number of charWidth units the cut text must keep; below that, measureWithBadge
         * shows the original text without the badge.
         */
        const val MIN_TEXT_CHARS = 6
        const val DEFAULT_IMAGE_HEIGHT = 16f
    }

    // =============================== 属性 ===============================
    /** 后缀图实例。 */
    private var endDrawable: Drawable? = null

    /** 设置后缀图实例。清除 res ID 与 URL，并触发完整重建。 */
    fun setEndDrawable(drawable: Drawable?) {
        // The resource id and URL are cleared so later measuring uses only this drawable, and
        // cachedBitmap is cleared because drawableToBitmap returns it before looking at the
        // drawable.
        endDrawable = drawable
        endDrawableRes = 0
        imageUrl = null
        cachedBitmap = null
        displayedText = null
        dirty = true
        requestLayout()
    }

    /**
     * Last resource id given to setEndDrawable(Int); it lets a repeated call with the same id
     * return early, and 0 means no resource.
     */
    private var endDrawableRes = 0

    /**
     * Bitmap drawn as the badge; it is either a converted endDrawable or a bitmap from a URL load,
     * and every change of source must null it because drawableToBitmap returns it first.
     */
    private var cachedBitmap: Bitmap? = null

    /** End margin start Dp. */
    private var marginStart: Float = 0f
    /** End margin top Dp. */
    private var marginTop: Float = 0f
    /** End margin end Dp. */
    private var marginEnd: Float = 0f
    /** End margin bottom Dp. */
    private var marginBottom: Float = 0f
    /** 单个汉字的宽度，用于判断截断后文本是否过短。 */
    var charWidth = 0f

    /** Image height in dp; 0f (or less) uses the font height. */
    var imageHeight: Float = 0f
        set(value) {
            if (field == value) return
            field = value
            displayedText = null
            dirty = true
            requestLayout()
        }

    /**
     * URL of the latest setImageSource call; a load callback applies its bitmap only while this
     * still equals the URL it loaded.
     */
    private var imageUrl: String? = null

    var imageAlpha: Float = 1f
        set(value) {
            // Values outside 0..1 are clamped, so 1.5 is stored as 1 and -0.2 as 0.
            val v = value.coerceIn(0f, 1f)
            if (field == v) return
            field = v
            displayedText = null
            dirty = true
            requestLayout()
        }

    /**
     * Text last handed to super.setText by onMeasure; null means it must be rebuilt.
     */
    internal var displayedText: CharSequence? = null

    /**
     * Set by every change that affects the badge text and cleared at the end of onMeasure; while
     * it is false and the width spec is unchanged, onMeasure reuses displayedText.
     */
    internal var dirty: Boolean = true

    /**
     * Width spec of the last full rebuild; a different spec forces truncation to run again even
     * when nothing is dirty.
     */
    private var lastWidthMeasureSpec = 0

    /**
     * @return true: Adaptively displays the End tag content.
     * false: Force the display of the full text and End icon
     */
    var enableSmartMeasure: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                displayedText = null
                dirty = true
                requestLayout()
            }
        }

    /** 测量时从可用宽度中额外扣除的宽度（px）。 */
    var reservedWidthPx = 0
        set(value) {
            if (field != value) {
                field = value
                displayedText = null
                dirty = true
                requestLayout()
            }
        }

    fun setReservedWidthDp(dp: Float) {
        // Rounds to the nearest pixel, so 2.5dp at density 3 gives 8px.
        reservedWidthPx = dpToPx(dp)
    }

    /**
     * Text given by callers through setText, kept separate from the spannable text the TextView
     * actually displays.
     */
    private var text: CharSequence? = null

    init {
        // 单行显示
        setMaxLines(1)

        // setSingleLine hands the parent's still empty text to setText, so the text that the
        // constructor set from the layout is put back after it.
        val layoutText = text
        setSingleLine(true)
        text = layoutText
        // charWidth is measured once here with the paint as it is now; nothing in this class
        // measures it again after a later text size change.
        measureCharWidth()
    }

    private fun measureCharWidth() {
        val paint = TextPaint(paint)
        charWidth = paint.measureText("中")
    }

    fun configure(
        imageUrl: String? = null,
        imageHeight: Float = 0f,
        enableSmartMeasure: Boolean = true,
        marginStart: Float = 0f,
        marginTop: Float = 0f,
        marginEnd: Float = 0f,
        marginBottom: Float = 0f,
        imageAlpha: Float = 1f) {
        // Each assignment below only takes effect when its value differs, and setImageUrl runs
        // last so it clears any end drawable and starts the load after all options are set.
        this.imageHeight = imageHeight
        this.enableSmartMeasure = enableSmartMeasure
        setMargins(marginStart, marginTop, marginEnd, marginBottom)
        this.imageAlpha = imageAlpha
        setImageUrl(imageUrl)

    }

    fun setMargins(
            marginStart: Float = 0f,
            marginTop: Float = 0f,
            marginEnd: Float = 0f,
            marginBottom: Float = 0f
    ) {
        // When all four margins are unchanged the call returns at once and no relayout is
        // requested.
        if (this.marginStart == marginStart &&
                this.marginTop == marginTop &&
                this.marginEnd == marginEnd &&
                this.marginBottom == marginBottom) {
            return
        }
        this.marginStart = marginStart
        this.marginTop = marginTop
        this.marginEnd = marginEnd
        this.marginBottom = marginBottom
        displayedText = null
        dirty = true
        requestLayout()
    }


    fun setEndDrawable(resId: Int) {
        if (this.endDrawableRes == resId) return
        this.endDrawableRes = resId
        imageUrl = null
        // An id of 0 clears the drawable instead of looking up a resource.
        endDrawable = if (resId != 0) ContextCompat.getDrawable(context, resId) else null
        cachedBitmap = null
        displayedText = null
        dirty = true
        requestLayout()
    }

    fun setImageUrl(url: String?) {
        // Passing loadImage as the loader means the bitmap arrives later through the callback set
        // up in setImageSource.
        setImageSource(url, ::loadImage)
    }

    private fun loadImage(url: String, callback: (Bitmap) -> Unit) {
        ImageLoader2.load(
                context,
                null,
                url,
                onSuccess = { bitmap -> notifyBitmap(callback, bitmap) })
    }

    private fun notifyBitmap(callback: (Bitmap) -> Unit, bitmap: Bitmap?) {
        // A null bitmap from the loader is dropped, so a failed load leaves the view as it was.
        bitmap?.run { callback(this) }
    }

    private fun applyBitmap(b: Bitmap) {
        // Setting the bitmap alone would not change the shown text, so displayedText and dirty are
        // reset to make onMeasure rebuild the badge.
        this.cachedBitmap = b
        // 触发重新测量与重绘
        this.displayedText = null
        this.dirty = true
        requestLayout()
    }

    // =============================== 内部测量 ===============================

    /**
     * 将 drawable 转为 Bitmap，用于构建图片 span。
     * cachedBitmap 优先级最高。
     */
    fun drawableToBitmap(drawable: Drawable?): Bitmap {
        // A cached bitmap wins even over a new drawable argument, which is why every source setter
        // clears cachedBitmap.
        cachedBitmap?.let {
            return it
        }
        // A null drawable gives a fresh 1x1 transparent bitmap that is not cached, so the size
        // math in the callers never divides by zero.
        if (drawable == null) return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)

        val bitmap: Bitmap
        if (drawable is BitmapDrawable) {
            bitmap = drawable.bitmap
        } else {
            // Drawables with no intrinsic size report -1; coercing to at least 1 keeps
            // createBitmap from failing.
            val width = drawable.intrinsicWidth.coerceAtLeast(1)
            val height = drawable.intrinsicHeight.coerceAtLeast(1)
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            drawable.setBounds(0, 0, width, height)
            drawable.draw(canvas)
        }
        cachedBitmap = bitmap
        return bitmap
    }

    /** 构建图片文字混合 CharSequence：字符 + " " + Bitmap（ImageSpan）。 */
    fun buildBadgeText(
            text: CharSequence,
            source: Bitmap,
            width: Int,
            height: Int
    ): SpannableStringBuilder {
        // Scaling is skipped when the source already has the target size, so the same bitmap
        // object is wrapped.
        val bitmap =
                if (width == source.width && height == source.height) source
                else scaleBitmap(source, width, height)
        val drawable = BitmapDrawable(resources, bitmap)
        drawable.setBounds(0, 0, width, height)
        // Alpha is truncated from 0..1 to 0..255, for example 0.5 becomes 127.
        drawable.alpha = (imageAlpha * 255).toInt()
        val span = CenteredImageSpan(drawable)

        // The space separates text from badge, and the span covers only the last placeholder
        // character, which the image replaces when drawn.
        return SpannableStringBuilder(text).apply {
            append(" ")
            append("图")
            setSpan(span, length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /** 带图测量：按模式截断文本并附加图片 span。 */
    internal fun measureWithBadge(
        text: CharSequence?,
        fixedDrawable: Drawable?,
        widthMode: Int,
        availableWidth: Int) {

        val source = drawableToBitmap(fixedDrawable)

        // A positive imageHeight in dp is converted with density (16dp at density 2 is 32px);
        // otherwise the badge is as tall as descent minus ascent of the current font.
        val targetHeight = when {
            this.imageHeight > 0f -> (this.imageHeight * resources.displayMetrics.density).toInt()
            else -> {
                val fm = paint.fontMetrics
                (fm.descent - fm.ascent).toInt()
            }
        }

        // Width keeps the source aspect ratio: a 48x24 bitmap at target height 40 becomes 80 wide.
        val targetWidth = (source.width.toFloat() * targetHeight / source.height).toInt()

        // 图片总宽度（scaled + start + end）
        val bitmapTotalWidthPx = dpToPx(this.marginStart) + targetWidth + dpToPx(this.marginEnd)
        // Must match the width that CenteredImageSpan.getSize reports, which uses the same rounded
        // dp margins.
        val oriText = if (text.isNullOrEmpty()) "" else text

        when (widthMode) {
            // AT_MOST / EXACTLY：宽度不足时截断文本并追加 "…"；截断后过短则只显示原文本
            MeasureSpec.AT_MOST,
            MeasureSpec.EXACTLY -> {
                // 全文 + 图片是否放得下
                val fullTextWidth = paint.measureText(oriText.toString())
                // The space is measured here because buildBadgeText inserts it between the text
                // and the badge.
                if (fullTextWidth + paint.measureText(" ") + bitmapTotalWidthPx <= availableWidth) {
                    displayedText =
                            buildBadgeText(
                                            oriText,
                                            source,
                                            targetWidth,
                                            targetHeight)
                                    .also { super.setText(it, BufferType.NORMAL) }
                } else {
                    val ellipsesWidth = paint.measureText("…")
                    // Room left for text after the badge and the space, rounding the space up; for
                    // example 300 - 60 - 5 = 235px.
                    val maxForContent = availableWidth - bitmapTotalWidthPx - ceil(paint.measureText(" ")).toInt()
                    // This first pass only decides whether the text must be cut; an uncut result
                    // is shown with the badge in the else branch below.
                    var fit = truncateToWidth(oriText.toString(), maxForContent)


                    val fitWidth = paint.measureText(fit)
                    if (fit.length < oriText.length) {
                        val minKeepWidth = charWidth
                        // The second pass also reserves the ellipsis and 4dp of slack; with
                        // maxForContent 235, an ellipsis of 12px and density 2 this leaves 235 -
                        // 12 - 8 = 215px.
                        val maxLen = maxForContent - ellipsesWidth - 4 * resources.displayMetrics.density
                        fit = truncateToWidth(oriText.toString(), maxLen.toInt())
                        val lenWidth = paint.measureText(fit)

                        // If fewer than MIN_TEXT_CHARS wide characters would remain, the badge is
                        // dropped and the original text is shown alone.
                        if (lenWidth < minKeepWidth * MIN_TEXT_CHARS) {
                            displayedText = oriText
                            super.setText(oriText, BufferType.NORMAL)
                        } else {
                            val displayText = "$fit…"
                            displayedText =
                                    buildBadgeText(
                                            displayText,
                                            source,
                                            targetWidth,
                                            targetHeight)
                                    .also { super.setText(it, BufferType.NORMAL) }
                        }
                    } else {
                        displayedText =
                                buildBadgeText(
                                        fit,
                                        source,
                                        targetWidth,
                                        targetHeight)
                                .also { super.setText(it, BufferType.NORMAL) }
                    }




                }
            }
            // With no width limit the whole text and the badge are shown without measuring.
            MeasureSpec.UNSPECIFIED -> {
                // UNSPECIFIED：不限宽度，直接显示全文与图片
                val displayText =
                        buildBadgeText(
                                        oriText,
                                        source,
                                        targetWidth,
                                        targetHeight)

                displayedText =
                    displayText.also { super.setText(it, BufferType.NORMAL) }

            }
        }
    }

    /** 按宽度截断：二分查找宽度 <= maxWidth 的最长前缀。 */
    private fun truncateToWidth(text: String, maxWidth: Int): String {
        // Zero or negative room returns an empty prefix without measuring.
        if (maxWidth <= 0) return ""
        var begin = 0
        var finish = ""

        var end = text.length

        // Binary search over prefix length, assuming width grows with length; for a 10-character
        // text, mid 5 fits, 8 is too wide, 6 fits and 7 is too wide, so the 6-character prefix is
        // returned.
        while (begin <= end) {
            val mid = (begin + end) / 2
            val candidate = text.substring(0, mid)
            val width = paint.measureText(candidate)
            if (width <= maxWidth) {
                finish = candidate
                begin = mid + 1
            } else {
                end = mid - 1
            }
        }
        return finish
    }

    /** 缩放源图到目标尺寸，用于图片 span 的精确制图。 */
    private fun scaleBitmap(src: Bitmap, widthPx: Int, heightPx: Int): Bitmap {
        // Draws the source through a scale matrix into a new bitmap of exactly the target size,
        // with filtering to smooth the resize.
        val result = Bitmap.createBitmap(widthPx, heightPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)
        val scaleX = widthPx.toFloat() / src.width.toFloat()
        val scaleY = heightPx.toFloat() / src.height.toFloat()
        val matrix = Matrix().apply { setScale(scaleX, scaleY) }
        val paint =
                Paint(Paint.ANTI_ALIAS_FLAG).apply {
                    isAntiAlias = true
                    isFilterBitmap = true
                    isDither = true
                }
        canvas.drawBitmap(src, matrix, paint)
        return result
    }

    /**
     * Builds the badge text with the same height rule as measureWithBadge but without truncation;
     * onMeasure uses it when enableSmartMeasure is false.
     */
    fun setTextUnconstrained(text: CharSequence?, fixedDrawable: Drawable?) {
        val fixedBitmap = drawableToBitmap(fixedDrawable)

        val targetHeight = when {
            this.imageHeight > 0f -> (this.imageHeight * resources.displayMetrics.density).toInt()
            else -> {
                val fm = paint.fontMetrics
                (fm.descent - fm.ascent).toInt()
            }
        }
        val targetWidth = (fixedBitmap.width.toFloat() * targetHeight / fixedBitmap.height).toInt()

        val displayText = if (text.isNullOrEmpty()) "" else text
        buildBadgeText(displayText, fixedBitmap, targetWidth, targetHeight)
            .also {
                displayedText = it
                super.setText(it, BufferType.NORMAL)
            }
    }

    // =============================== 重载 ===============================

    override fun setText(sequence: CharSequence?, type: BufferType?) {
        // Only the caller's text is recorded here; nothing is shown until onMeasure runs, because
        // the TextView itself is updated only through super.setText.
        text = sequence
        displayedText = null
        dirty = true
        requestLayout()
    }

    // =============================== 测量核心 ===============================

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reads the private caller text, not the TextView's displayed text, which may hold the
        // badge span.
        val text = this.text
        val drawable = this.endDrawable
        if (text.isNullOrEmpty() && drawable == null && cachedBitmap == null) {
            if (this.dirty || this.displayedText != null) {
                // Written only while dirty or when something is still shown, so a repeated measure
                // of an empty view does not reset the text.
                super.setText("", BufferType.NORMAL)
                this.displayedText = ""
                this.dirty = false
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        if (drawable == null && cachedBitmap == null) {
            // 无图：直接显示原文本
            if (this.dirty || this.displayedText != text) {
                // super.setText is used in every branch; the override would mark the view dirty
                // and request layout again from inside measuring.
                super.setText(text, BufferType.NORMAL)
                this.displayedText = text
                this.dirty = false
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        if (!this.dirty && this.displayedText != null && widthMeasureSpec == lastWidthMeasureSpec) {
            // The earlier result is set again before measuring so the TextView shows the text
            // built for this same width spec.
            super.setText(this.displayedText, BufferType.NORMAL)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }

        lastWidthMeasureSpec = widthMeasureSpec

        if (!this.enableSmartMeasure) {
            setTextUnconstrained(text, drawable)
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            this.dirty = false
            return
        }

        // 计算可用宽度（总宽 - padding - reservedPx）
        val mode = MeasureSpec.getMode(widthMeasureSpec)
        val totalWidth = MeasureSpec.getSize(widthMeasureSpec)
        // Padding and reservedWidthPx are taken out first, so a 400px spec with 16px padding on
        // each side and 40px reserved leaves 328px for text and badge.
        val availableWidth = (totalWidth - paddingLeft - paddingRight - this.reservedWidthPx)
        measureWithBadge(text, drawable, mode, availableWidth)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        this.dirty = false
    }

    // =============================== 绘制：自定义 ReplacementSpan ===============================

    /**
     * 图标绘制：支持 start/top/end/bottom margin + 垂直居中 + 字体高度对齐(FontMetrics)
     *
     */
    private inner class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {

        override fun draw(
            canvas: Canvas,
            text: CharSequence?,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint) {

            val d = getDrawable()
            val saveCount = canvas.save()
            try {
                // Uses the bounds set in buildBadgeText, so the height is the scaled target
                // height.
                val bitmapHeight = d.bounds.height()

                val marginStart = dpToPx(this@UserBadgeTextView.marginStart)
                val marginTop = dpToPx(this@UserBadgeTextView.marginTop)
                val marginBottom = dpToPx(this@UserBadgeTextView.marginBottom)

                // 图片连同上下 margin 在行内垂直居中
                val textHeightInView = (top + bottom) / 2f
                // Centers the image together with its top and bottom margins in the line: for top
                // 0, bottom 40, image 20, margins 4 and 2, the center is 20, half of 26 is 13, so
                // the block starts at 7 and the image at 11.
                val totalHeight = (bitmapHeight + marginTop + marginBottom) / 2f
                val centerY = textHeightInView - totalHeight

                val targetY = centerY + marginTop

                // Translating the saved canvas lets the drawable draw at its own 0,0 bounds; the
                // finally block restores the canvas even if drawing throws.
                canvas.translate(x + marginStart, targetY)
                d.draw(canvas)
            } finally {
                canvas.restoreToCount(saveCount)
            }
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence?,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?): Int {

            val d: Drawable = this.getDrawable()
            val rect: Rect = d.bounds
            // The line is made taller only when the image and its margins exceed the font; for
            // ascent -30, descent 8 and a total of 50, the 12px extra is split so ascent becomes
            // -36 and descent 14.
            if (fm != null) {
                val paintFm = paint.fontMetricsInt
                fm.let {
                    val bitmapHeight = rect.height()

                    val marginTop = dpToPx(this@UserBadgeTextView.marginTop)
                    val marginBottom = dpToPx(this@UserBadgeTextView.marginBottom)
                    val totalHeightPx = bitmapHeight + marginTop + marginBottom
                    val fontHeightPx = paintFm.descent - paintFm.ascent

                    if (totalHeightPx > fontHeightPx) {
                        val final = (totalHeightPx - fontHeightPx) / 2
                        it.ascent = paintFm.ascent - final
                        it.descent = paintFm.descent + final
                        it.top = it.ascent
                        it.bottom = it.descent
                    } else {
                        // When the badge fits inside the font height, the paint's own metrics are
                        // copied so the line keeps its normal height.
                        it.ascent = paintFm.ascent
                        it.descent = paintFm.descent
                        it.top = paintFm.top
                        it.bottom = paintFm.bottom
                    }
                }
            }

            val bitmapWidth = rect.width()
            val marginStart = dpToPx(this@UserBadgeTextView.marginStart)
            val marginEnd = dpToPx(this@UserBadgeTextView.marginEnd)
            // The reported width includes both horizontal margins, and measureWithBadge adds the
            // same values when it checks what fits.
            val widthWithMargins = bitmapWidth + marginStart + marginEnd

            return widthWithMargins
        }
    }

    fun setImageSource(url: String?, loader: ((String, (Bitmap) -> Unit) -> Unit)? = null) {
        // A URL source replaces any drawable, so both the drawable and its resource id are cleared
        // first.
        endDrawable = null
        endDrawableRes = 0
        val urlChanged = this.imageUrl != url
        this.imageUrl = url

        // A null or empty URL clears the badge without calling the loader.
        if (url.isNullOrEmpty()) {
            cachedBitmap = null
            displayedText = null
            dirty = true
            requestLayout()
            return
        }

        // A new URL drops the old bitmap; the same URL keeps it while it loads again.
        if (urlChanged) {
            cachedBitmap = null
            displayedText = null
            dirty = true
            requestLayout()
        }

        // The callback compares against the current imageUrl, so a late bitmap for a URL that has
        // since been replaced is ignored; with a null loader no load is started.
        loader?.invoke(url) { bitmap -> if (this.imageUrl == url) applyBitmap(bitmap) }
    }

    private fun dpToPx(dp: Float): Int {
        // Rounds to the nearest pixel, so margins and sizes match between measuring and drawing.
        return (dp * resources.displayMetrics.density).roundToInt()
    }
}
