/*
 * A clickable span for a user name: on tap it passes the name, together with the text of the
 * SpanInfo supplied at construction, to the callback. It is drawn in the given color with no
 * underline or background.
 */
package com.renvator.module_common.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

internal class UserLinkSpan(
    private val name: String,
    private val start: Int,
    private val end: Int,
    private val info: SpanCallbacks.SpanInfo,
    private val callback: SpanCallbacks.SpanCallback,
    private val color: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        SpanCallbacks.SpanTrack(
            name,
            start,
            end,
            SpanCallbacks.Kind.USER,
            null,
            info.text(),
            name
        )
        // A null info text is passed to the callback as an empty string.
        callback.onSpanClick(name, info.text() ?: "")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.bgColor = 0
    }
}
