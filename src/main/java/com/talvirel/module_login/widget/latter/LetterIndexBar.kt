/*
 * A vertical index view that draws a list of letters, A to Z by default, centered and stacked by
 * font line height plus spacing. Each measure pass resets sizes to their defaults and checks the
 * total against a 450 dp cap. When it is too tall, spacing shrinks in half-dp steps down to 1 dp,
 * then text in half-sp steps down to 8 sp. Touches map the y offset to a row using the same pitch
 * as drawing and report changes through the selected listener. Lifting or cancelling clears the
 * selection and calls the touch-end listener.
 */
package com.talvirel.module_login.widget.latter

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import resource.R
import app.util.DensityUtils

/**
 * 字母索引条：按下或滑动时回调当前字母；总高度超过上限时先压缩间距，再缩小字号。
 */
class LetterIndexBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Values are in dp or sp and are multiplied by display density before use.
     */
    companion object {
        const val TEXT_SIZE_DP = 12f
        const val MIN_TEXT_SIZE_DP = 8f
        const val ITEM_SPACING_DP = 4f
        const val MIN_ITEM_SPACING_DP = 1f
        const val PADDING_DP = 2f
        const val MAX_HEIGHT_DP = 450f
    }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        color = android.graphics.Color.GRAY
    }

    private val ALPHABET = arrayOf(
        "A","B","C","D","E","F","G","H","I","J","K","L","M",
        "N","O","P","Q","R","S","T","U","V","W","X","Y","Z"
    )

    private var letters = ALPHABET.toList()
    /**
     * Text uses scaledDensity so the user's font scale applies; spacing and padding use plain
     * density.
     */
    private var textSize = resources.displayMetrics.scaledDensity * TEXT_SIZE_DP
    private var itemSpacing = resources.displayMetrics.density * ITEM_SPACING_DP
    private var topPadding = resources.displayMetrics.density * PADDING_DP
    private var selectedLetter: String? = null
    private var onLetterSelectedListener: ((String) -> Unit)? = null
    private var onLetterTouchEndListener: (() -> Unit)? = null

    init {
        paint.textSize = textSize
    }

    fun setOnLetterSelectedListener(listener: (String) -> Unit) {
        this.onLetterSelectedListener = listener
    }

    fun setOnLetterTouchEndListener(listener: () -> Unit) {
        this.onLetterTouchEndListener = listener
    }

    fun resetLetters(){
        setLetters(emptyList())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (letters.isEmpty()) return

        val centerX = width / 2f
        val fontMetrics = paint.fontMetrics
        // Ascent is negative, so this baseline puts the top of the first glyph at topPadding.
        var currentY = topPadding - fontMetrics.ascent

        letters.forEachIndexed { index, letter ->
            paint.color = if (letter == selectedLetter) {
                ContextCompat.getColor(context, R.color.letter_index_text)
            } else {
                ContextCompat.getColor(context, R.color.letter_index_text)
            }
            canvas.drawText(letter, centerX, currentY, paint)
            if (index < letters.size - 1) {
                // Row pitch is descent minus ascent plus spacing; for example, ascent -11, descent
                // 3 and spacing 4 give 18 px.
                currentY += -fontMetrics.ascent + fontMetrics.descent + itemSpacing
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        if (letters.isEmpty()) {
            setMeasuredDimension(widthSize, 0)
            return
        }

        val maxHeight = DensityUtils.dpToPx(context, MAX_HEIGHT_DP).toFloat()
        
        // Defaults are restored on every pass so shrinking from an earlier pass does not build up.
        textSize = resources.displayMetrics.scaledDensity * TEXT_SIZE_DP
        itemSpacing = resources.displayMetrics.density * ITEM_SPACING_DP
        topPadding = resources.displayMetrics.density * PADDING_DP
        paint.textSize = textSize
        var fontMetrics = paint.fontMetrics
        
        // Example: 26 letters, 14 px lines, 4 px spacing and 2 px padding give 364 + 100 + 4 = 468
        // px.
        val calculateHeight = {
            (letters.size * (-fontMetrics.ascent + fontMetrics.descent) + itemSpacing * (letters.size - 1) + topPadding * 2).toFloat()
        }
        
        var requiredHeight = calculateHeight()
        
        if (requiredHeight > maxHeight) {
            // Rows must fit in the cap minus the top and bottom padding.
            val minAvailableHeight = maxHeight - 2 * topPadding
            val minSpacing = resources.displayMetrics.density * MIN_ITEM_SPACING_DP
            
            // 1. 优先减小字符间隙到最小值
            var adjustedSpacing = itemSpacing
            var calculatedHeight = (letters.size * (-fontMetrics.ascent + fontMetrics.descent) + (letters.size - 1) * adjustedSpacing).toFloat()
            
            // coerceAtLeast lands exactly on minSpacing, so this loop ends either when the rows
            // fit or when spacing reaches 1 dp.
            while (calculatedHeight > minAvailableHeight && adjustedSpacing > minSpacing) {
                // 逐步减小间距
                adjustedSpacing = (adjustedSpacing - resources.displayMetrics.density * 0.5f).coerceAtLeast(minSpacing)
                calculatedHeight = (letters.size * (-fontMetrics.ascent + fontMetrics.descent) + (letters.size - 1) * adjustedSpacing).toFloat()
            }
            
            itemSpacing = adjustedSpacing
            
            // 2. 如果间隙减到最小后高度仍然超过限制，缩小字体
            if (calculatedHeight > minAvailableHeight) {
                val minTextSize = resources.displayMetrics.scaledDensity * MIN_TEXT_SIZE_DP
                // Font metrics are refetched after each size change because the line height
                // depends on them; the rows may still not fit at 8 sp.
                while (calculatedHeight > minAvailableHeight && textSize > minTextSize) {
                    textSize = (textSize - resources.displayMetrics.scaledDensity * 0.5f).coerceAtLeast(minTextSize)
                    paint.textSize = textSize
                    fontMetrics = paint.fontMetrics
                    calculatedHeight = (letters.size * (-fontMetrics.ascent + fontMetrics.descent) + itemSpacing * (letters.size - 1)).toFloat()
                }
            }
            
            // Once shrinking was needed, the reported height is the cap itself, whatever the
            // shrunk row total is.
            requiredHeight = maxHeight
        }
        
        paint.textSize = textSize

        val finalWidth = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            // Every branch yields widthSize, so the view takes the full width it is offered.
            MeasureSpec.AT_MOST -> widthSize.coerceAtMost(widthSize)
            else -> widthSize
        }

        val finalHeight = when (heightMode) {
            MeasureSpec.EXACTLY -> heightSize
            // EXACTLY ignores the computed height; AT_MOST clamps it to the parent's limit.
            MeasureSpec.AT_MOST -> requiredHeight.toInt().coerceAtMost(heightSize)
            else -> requiredHeight.toInt()
        }

        setMeasuredDimension(finalWidth, finalHeight)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (letters.isEmpty()) return super.onTouchEvent(event)

        when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {

                val fontMetrics = paint.fontMetrics
                // Uses the same pitch as onDraw so a touch maps to the row drawn there. Example:
                // pitch 18, padding 2, y 40 gives offset 38, index 2, letter C.
                val itemHeight = -fontMetrics.ascent + fontMetrics.descent + itemSpacing
                val startY = topPadding
                // Offset is measured from the top of the first line, not the view top; a touch above it
                // selects the first letter.
                val relativeY = event.y - startY

                val index = if (relativeY < 0f) {
                    0
                } else {
                    (relativeY / itemHeight).toInt().coerceIn(0, letters.size - 1)
                }

                val newSelectedLetter = letters[index]
                // The listener fires only on a change, so sliding within one row does not repeat
                // the callback.
                if (newSelectedLetter != selectedLetter) {
                    selectedLetter = newSelectedLetter
                    onLetterSelectedListener?.invoke(newSelectedLetter)
                    invalidate() // 触发重绘
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                selectedLetter = null
                onLetterTouchEndListener?.invoke()
                invalidate() // 触发重绘
            }
            else -> return super.onTouchEvent(event)
        }
        // Consuming DOWN keeps the MOVE and UP events of the gesture coming to this view.
        return true
    }

    fun setLetters(newLetters: List<String>) {
        // An empty list falls back to the full alphabet, which is what resetLetters relies on.
        letters = if (newLetters.isEmpty()) ALPHABET.toList() else newLetters

        selectedLetter = null
        // The letter count changes the measured height, so a new layout pass is needed, not just a
        // redraw.
        requestLayout()
        invalidate()
    }
}
