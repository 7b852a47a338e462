/*
 * A clickable span whose tag is read from a shared mutable reference when the span is clicked, not
 * when it is built, so the reference can change afterwards.
 */
package com.renvator.module_common.util

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import kotlin.jvm.internal.Ref

internal class TagLinkSpan(
    private val tagMap: Map<String, SpanCallbacks.SpanInfo>,
    private val tagRef: Ref.ObjectRef<String>,
    private val category: String?,
    private val callback: SpanCallbacks.SpanCallback,
    private val color: Int,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // The info is looked up in the map by the current tag. If it is missing, it is built from
        // the category and the tag, and a null info text is passed on as "".
        val info = tagMap[tagRef.element] ?: SpanCallbacks.buildSpanInfo(category, tagRef.element)
        callback.onSpanClick(tagRef.element, info.text() ?: "")
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
        ds.isUnderlineText = false
        ds.bgColor = 0
    }
}
