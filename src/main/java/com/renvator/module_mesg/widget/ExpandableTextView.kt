/*
 * Shows a string cut to at most four lines with a tappable "全文" link at the end, or shows the
 * whole string when expanded. setExpandableText stores the text and posts updateText so that it
 * runs after the view has a width. expand, collapse and showCollapsed only flip isExpanded before
 * redrawing, and onLayout redraws whenever the view's bounds change. When collapsed, updateText
 * asks ellipsizeText for the longest prefix that still fits with the suffix, then puts a
 * ClickableSpan on the label that calls the stored listener. The LinkMovementMethod set in init is
 * what lets that span receive taps.
 */
package com.renvator.module_mesg.widget

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Line limit for the collapsed state; only this class reads it, and it is never passed to
     * TextView's own line limit.
     */
    private var maxLines = 4 
    private var fullText: String = ""
    private var isExpanded = false
    private var onFullTextClickListener: (() -> Unit)? = null

    init {
        movementMethod = LinkMovementMethod.getInstance()
        setLinkTextColor(Color.parseColor("#9E6F24"))
    }

    fun setExpandableText(text: String) {
        fullText = text
        // Deferred because before layout the width is 0, and ellipsizeText would then return the
        // full text uncut.
        post { updateText() }
    }

    fun collapse() {
        isExpanded = false
        updateText()
    }

    fun expand() {
        isExpanded = true
        updateText()
    }

    fun setOnFullTextClickListener(listener: (() -> Unit)?) {
        onFullTextClickListener = listener
    }
    
    /**
     * Has the same effect as collapse().
     */
    fun showCollapsed() {
        isExpanded = false
        updateText()
    }

    private fun updateText() {
        if (fullText.isEmpty()) {
            setText("")
            return
        }

        if (isExpanded) {
            setText(fullText)
            return
        }

        val availableText = ellipsizeText(fullText)
        // Equal strings mean the text already fits in maxLines, so no suffix or link is added.
        if (availableText == fullText) {
            setText(fullText)
        } else {
            // "全文" is two characters, so the span set below covers only the label and not the
            // "..." before it.
            val displayText = "$availableText...全文"
            val spannableString = SpannableString(displayText)
            
            val clickableSpan = object : ClickableSpan() {
                @SensorsDataInstrumented
                override fun onClick(widget: View) {
                    onFullTextClickListener?.invoke()
                    SensorsDataAutoTrackHelper.trackViewOnClick(widget)
                }
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // Same color as the link color set in init, and the underline is removed.
                    ds.color = Color.parseColor("#9E6F24")
                    ds.isUnderlineText = false
                }
            }
            
            spannableString.setSpan(
                clickableSpan,
                displayText.length - 2,
                displayText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            
            setText(spannableString)
        }
    }

    // Returns the longest prefix of the text that still fits in maxLines once "...全文" is appended.
    private fun ellipsizeText(text: String): String {
        val paint = getPaint()
        val availableWidth = width - paddingLeft - paddingRight
        // Before the first layout there is no width to measure against, so the text is returned as
        // is, and onLayout later runs this again.
        if (availableWidth <= 0) return text

        // Allowing one extra line lets lineCount tell "fits" apart from "overflows": with maxLines
        // 4, a text needing 7 lines reports 5.
        val staticLayout = StaticLayout.Builder.obtain(text, 0, text.length, paint, availableWidth)
            .setMaxLines(maxLines + 1)
            .setEllipsize(TextUtils.TruncateAt.END)
            .build()

        if (staticLayout.lineCount <= maxLines) return text

        // Character offset where the last allowed line ends (line index maxLines - 1).
        val endPosition = staticLayout.getLineEnd(maxLines - 1)
        if (endPosition <= 0) return ""

        val suffix = "..."
        // First guess frees room for the three dots, e.g. a line end of 120 gives a cut at 117.
        var cutIndex = endPosition - suffix.length
        if (cutIndex <= 0) return ""

        var cut = text.substring(0, cutIndex)
        var testStr = "$cut...全文"
        var layout = StaticLayout.Builder.obtain(testStr, 0, testStr.length, paint, availableWidth)
            .setMaxLines(maxLines + 1).build()

        // If the first guess still spills over once the suffix is added, the loop drops one
        // character at a time and builds a new layout for each try.
        if (layout.lineCount > maxLines) {
            while (cutIndex > 0) {
                cutIndex--
                cut = text.substring(0, cutIndex)
                testStr = "$cut...全文"
                layout = StaticLayout.Builder.obtain(testStr, 0, testStr.length, paint, availableWidth)
                    .setMaxLines(maxLines + 1).build()
                if (layout.lineCount <= maxLines) {
                    return text.substring(0, cutIndex)
                }
            }
            // Not even an empty prefix plus the suffix fits in maxLines.
            return ""
        }

        return text.substring(0, cutIndex)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // changed is true only when the bounds moved, so the text is cut again for the new width.
        if (changed && fullText.isNotEmpty()) {
            updateText()
        }
    }
}
