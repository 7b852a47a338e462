/*
 * Draws a span's text in one fill colour and then outlines the same glyphs with a 1.5-pixel stroke
 * in a second colour. The span reports the width that the incoming paint measures, so the
 * surrounding layout is unchanged.
 */
package com.renvator.module_user.ui.user.modify.education_auth

import android.graphics.Canvas
import android.graphics.Paint
import android.text.TextPaint
import android.text.style.ReplacementSpan

class OutlineSpan(private val textColor: Int, private val strokeColor: Int) : ReplacementSpan() {
    private var strokePaint: TextPaint = TextPaint()

    override fun getSize(
        paint: Paint, text: CharSequence,
        start: Int, end: Int,
        fmi: Paint.FontMetricsInt?
    ): Int {
        // The stroke width is not added, so the outline can reach slightly past the reported
        // width.
        return paint.measureText(text, start, end).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence,
        start: Int, end: Int,
        x: Float, top: Int,
        y: Int, bottom: Int,
        paint: Paint
    ) {
        // This changes the colour of the caller's paint, not a copy of it.
        paint.color = textColor
        strokePaint.color = strokeColor
        // Size and alignment are copied from the incoming paint on each draw so the outline lines
        // up with the filled glyphs.
        strokePaint.textSize = paint.textSize
        strokePaint.strokeWidth = 1.5f
        strokePaint.style = Paint.Style.STROKE
        strokePaint.isDither = true
        strokePaint.isAntiAlias = true
        strokePaint.textAlign = paint.textAlign

        // Fill is drawn first and the stroke second, so the outline sits on top.
        canvas.drawText(text, start, end, x, y.toFloat(), paint)
        canvas.drawText(text, start, end, x, y.toFloat(), strokePaint)
    }
}
