/*
 * Draws a vertical index strip of letters, by default A to Z plus '#', and turns touches on it
 * into letter selections. Each letter owns a slot letterHeight tall, so drawing, measuring and
 * touch hit-testing all split the strip by that value and by the list size. The chosen letter
 * lives in selectedLetter and is drawn on a filled circle. Touch updates it and notifies the
 * selected listener, selectLetter updates it silently, and lifting or cancelling the touch calls
 * the touch-end listener.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.withStyledAttributes
import com.renvator.library_basics.ext.dipToPxInt
import com.renvator.library_basics.ext.getColor
import com.renvator.library_basics.ext.spToPxFloat
import com.renvator.module_circle.R
import common.R as CommonR
import kotlin.math.min

class AlphabeticalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    var letterHeight: Float = dipToPxInt(20).toFloat()
    var textSize: Float = spToPxFloat(10)
    var activeColor: Int = getColor(R.color.alphabet_primary)
    /**
     * The paint's text size is copied from textSize only once, in init, so assigning textSize
     * later does not change the drawn text; activeColor is read again on every draw.
     */
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val circlePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val letters = ArrayList<Char>().apply {
        addAll('A'..'Z')
        add('#')
    }
    private var selectedLetter: Char? = null
    private var onLetterSelectedListener: ((Char) -> Unit)? = null
    private var onLetterTouchEndListener: (() -> Unit)? = null

    init {
        context.withStyledAttributes(attrs, R.styleable.AlphabeticalView, 0, 0) {
            letterHeight = getDimension(R.styleable.AlphabeticalView_letterHeight, dipToPxInt(20).toFloat())
            textSize = getDimension(R.styleable.AlphabeticalView_letterTextSize, spToPxFloat(10))
            activeColor = getColor(R.styleable.AlphabeticalView_selectedColor, getColor(R.color.alphabet_primary))
        }
        textPaint.textSize = textSize
        textPaint.textAlign = Paint.Align.CENTER
        circlePaint.style = Paint.Style.FILL
        circlePaint.color = activeColor
        // The first letter starts highlighted before any touch or selectLetter call.
        selectedLetter = 'A'
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        letters.forEachIndexed { index, c ->
            val textOffset = letterHeight / 2
            val x = width / 2f
            // Slot centre: with letterHeight 40 px, index 2 ('C') gives y = 3 × 40 − 20 = 100.
            val y = (index + 1) * letterHeight - textOffset
            val isFull = (c == selectedLetter)
            // Every letter gets a circle; unselected ones are painted transparent, so only the
            // selected letter's disc shows.
            circlePaint.color = if (isFull) activeColor else Color.TRANSPARENT
            canvas.drawCircle(x, y, dipToPxInt(10).toFloat(), circlePaint)

            textPaint.color = if (isFull) ContextCompat.getColor(context, CommonR.color.text_selected) else ContextCompat.getColor(context, R.color.alphabet_primary)
            // The baseline sits 10 px below the slot centre so that centred text lines up roughly
            // with the circle.
            canvas.drawText(c.toString(), x, y + 10, textPaint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val widthResult = when (widthMode) {
            MeasureSpec.EXACTLY -> widthSize
            // Without an exact width, the strip is one slot wide, capped by the parent's limit.
            MeasureSpec.AT_MOST -> min(widthSize, letterHeight.toInt())
            else -> letterHeight.toInt()
        }
        // For example, 27 letters at 40 px each ask for 1080 px.
        val totalHeight = (letterHeight * letters.size).toInt()
        val heightResult = when (height) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(heightSize, totalHeight)
            else -> totalHeight
        }
        setMeasuredDimension(widthResult, heightResult)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return when (event.action) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                // Hit-test: y = 95 with 40 px slots gives index 2. Touches above the top or below
                // the bottom clamp to the first or last letter. The list must be non-empty, since
                // coerceIn(0, -1) throws.
                val index = (event.y / letterHeight).toInt().coerceIn(0, letters.size - 1)
                val newLetter = letters[index]
                // The listener fires only when the finger crosses into a different slot, not on
                // every move event.
                if (newLetter != selectedLetter) {
                    selectedLetter = newLetter
                    onLetterSelectedListener?.invoke(newLetter)
                    invalidate()
                }
                // Consuming ACTION_DOWN keeps the following move and up events coming to this
                // view.
                true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The selection stays after the finger lifts; only the end listener is told.
                onLetterTouchEndListener?.invoke()
                invalidate()
                true
            }
            else -> super.onTouchEvent(event)
        }
    }

    /**
     * Does not call the selected listener. A letter absent from the list leaves no slot
     * highlighted.
     */
    fun selectLetter(letter: Char) {
        selectedLetter = letter
        invalidate()
    }


    fun setLetters(letters: List<Char>) {
        this.letters.clear()
        this.letters.addAll(letters)
        // Height depends on the letter count, so a new list needs remeasuring as well as
        // redrawing.
        requestLayout()
        invalidate()
    }

    fun setOnLetterSelectedListener(listener: (Char) -> Unit) {
        onLetterSelectedListener = listener
    }

    fun setOnLetterTouchEndListener(listener: () -> Unit) {
        onLetterTouchEndListener = listener
    }

}
