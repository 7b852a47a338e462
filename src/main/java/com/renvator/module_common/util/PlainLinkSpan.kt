/*
 * A clickable span for fixed text that, on tap, passes the text and the info text that
 * SpanCallbacks.buildSpanInfo derives from the category and text to the callback, drawn in the
 * given color with no underline or background.
 */
package com.renvator.module_common.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class PlainLinkSpan(
    private val category: String?,
    private val text: String,
    private val callback: SpanCallbacks.SpanCallback,
    private val color: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        val info = SpanCallbacks.buildSpanInfo(category, text)
        callback.onSpanClick(text, info.text() ?: "")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.bgColor = 0
    }
}
