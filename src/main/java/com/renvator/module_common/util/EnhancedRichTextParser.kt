/*
 * Turns text with inline markup into a display string, a list of segments and a rich-share score,
 * and can render it into a TextView with tappable, coloured spans. SmartParsingEngine.parse scans
 * the text with one regex and builds segments in source order. It joins each segment's shownText
 * into plainText. renderSpannable then walks the same segments, advancing an offset by each
 * shownText length so span ranges line up with plainText. Each span is a SpanClickHandler that
 * colours itself from ColorConfig and forwards taps through SpanListener.onSegmentClicked, which
 * SpanEventListenerAdapter maps onto a SpanCallbacks.SpanCallback.
 */
package com.renvator.module_common.util

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import androidx.annotation.ColorRes
import com.renvator.bujuan.R
import com.renvator.library_basics.ext.getColor

/**
 * EnhancedRichTextParser - 增强版富文本解析工具
 */
object EnhancedRichTextParser {

    /** Colour resources of the segment types. */
    data class ColorConfig(
        @ColorRes val linkColor: Int = R.color.rich_text_link,
        @ColorRes val tagColor: Int = R.color.rich_text_link,
        @ColorRes val emphasisColor: Int = R.color.rich_text_emphasis,
        @ColorRes val codeColor: Int = R.color.rich_text_code
    )

    /** One piece of parsed rich text. */
    sealed class RichSegment {
        data class TextSegment(val text: String) : RichSegment()
        data class LinkSegment(val url: String) : RichSegment()
        /**
         * tagValue is the text before the brackets and tagName the bracket content; for
         * "#Kotlin[42]#" tagValue is "Kotlin", tagName is "42", and only "#Kotlin#" is shown.
         */
        data class TagSegment(val tagName: String, val tagValue: String) : RichSegment()
        data class EmphasisSegment(val emphasisText: String) : RichSegment()
        data class CodeSegment(val code: String) : RichSegment()
    }

    /** A parsed text: its segments, the text shown, whether it holds rich segments and their share of it. */
    data class RichTextResult(
        val originalText: String,
        val segments: List<RichSegment>,
        val spannableString: SpannableString,
        val segmentType: SmartParsingEngine.SegmentType,
        val score: Float,
        val plainText: String
    )

    /**
     * Splits text into segments: links (http/https), tags `#value[name]#` (the app's topics),
     * `**emphasis**` and `` `code` ``; the rest is plain text.
     */
    object SmartParsingEngine {
        /**
         * RICH_TEXT is chosen when at least one non-text segment contributes shown characters;
         * otherwise PLAIN_TEXT.
         */
        enum class SegmentType { PLAIN_TEXT, RICH_TEXT }

        /**
         * Groups are 1 link, 2 tag value, 3 tag name, 4 emphasis, 5 code; each capture needs at
         * least one character. A link runs to the next whitespace, so punctuation or markup
         * touching a URL becomes part of it. Emphasis is lazy and cannot cross a line break.
         */
        private val PATTERN = Regex("""(https?://\S+)|#([^#\[]+)\[([^\]]+)]#|\*\*(.+?)\*\*|`([^`]+)`""")

        /**
         * Text before, between and after matches becomes TextSegments, so the shown text of all
         * segments covers everything except the markup characters and tag names.
         */
        fun parse(text: String): RichTextResult {
            val segments = mutableListOf<RichSegment>()
            // Index just past the previous match; gaps from here to the next match start are plain
            // text.
            var last = 0
            for (match in PATTERN.findAll(text)) {
                if (match.range.first > last) segments += RichSegment.TextSegment(text.substring(last, match.range.first))
                val groups = match.groupValues
                // The first non-empty group tells which alternative matched, because every
                // alternative's capture is non-empty; the remaining case is therefore code.
                segments += when {
                    groups[1].isNotEmpty() -> RichSegment.LinkSegment(groups[1])
                    groups[2].isNotEmpty() -> RichSegment.TagSegment(tagName = groups[3], tagValue = groups[2])
                    groups[4].isNotEmpty() -> RichSegment.EmphasisSegment(groups[4])
                    else -> RichSegment.CodeSegment(groups[5])
                }
                // range.last is inclusive, so +1 moves past the match.
                last = match.range.last + 1
            }
            if (last < text.length) segments += RichSegment.TextSegment(text.substring(last))
            // Example: "see **this** now" gives Text "see ", Emphasis "this", Text " now", so
            // plainText is "see this now" (12 chars).
            val plainText = segments.joinToString("") { shownText(it) }
            // For the example above richLength is 4 and score is 4/12 ≈ 0.33; a tag counts with
            // its two # characters.
            val richLength = segments.filter { it !is RichSegment.TextSegment }.sumOf { shownText(it).length }
            return RichTextResult(
                originalText = text,
                segments = segments,
                spannableString = SpannableString(plainText),
                segmentType = if (richLength > 0) SegmentType.RICH_TEXT else SegmentType.PLAIN_TEXT,
                score = if (richLength > 0) richLength.toFloat() / plainText.length else 0f,
                plainText = plainText
            )
        }
    }

    /**
     * Single source of the displayed text for a segment, used both for plainText and for span
     * offsets, so the two stay aligned. Markers are dropped, and a tag shows only its value
     * wrapped in #.
     */
    private fun shownText(segment: RichSegment): String = when (segment) {
        is RichSegment.TextSegment -> segment.text
        is RichSegment.LinkSegment -> segment.url
        is RichSegment.TagSegment -> "#${segment.tagValue}#"
        is RichSegment.EmphasisSegment -> segment.emphasisText
        is RichSegment.CodeSegment -> segment.code
    }

    /**
     * Parses [rawText] and shows it in [textView]. With a listener each rich segment (and with
     * [isRichText] each plain one too) becomes a tappable span coloured by [colorConfig].
     */
    fun renderSpannable(
        rawText: String,
        textView: TextView,
        listener: SpanListener?,
        language: String?,
        isRichText: Boolean,
        colorConfig: ColorConfig
    ): RichTextResult {
        val result = SmartParsingEngine.parse(rawText)
        // Spans are set on the result's own SpannableString, so the returned result carries them
        // too.
        val spannable = result.spannableString
        if (listener != null) {
            // Running offset into plainText; it must advance for every segment, spanned or not, to
            // keep later ranges correct.
            var start = 0
            for (segment in result.segments) {
                val end = start + shownText(segment).length
                // Plain text gets a span only when isRichText is set; links, tags, emphasis and
                // code always do when a listener exists.
                if (isRichText || segment !is RichSegment.TextSegment) {
                    spannable.setSpan(SpanClickHandler(listener, segment, textView, colorConfig), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                start = end
            }
            // Without this movement method a ClickableSpan receives no taps; with no listener
            // neither spans nor the movement method are set.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
        textView.text = spannable
        return result
    }

    /** Click events of the segments that react to a tap. */
    interface SpanListener {
        fun onTagClicked(event: RichSegment.TagSegment)
        fun onTextClicked(event: RichSegment.TextSegment)
        fun onEmphasisClicked(event: RichSegment.EmphasisSegment)

        /**
         * LinkSegment and CodeSegment fall through to no callback, even though their spans are
         * still coloured and clickable.
         */
        fun onSegmentClicked(segment: RichSegment) {
            when (segment) {
                is RichSegment.TagSegment -> onTagClicked(segment)
                is RichSegment.TextSegment -> onTextClicked(segment)
                is RichSegment.EmphasisSegment -> onEmphasisClicked(segment)
                else -> {}
            }
        }
    }

    /**
     * SpanListener适配器
     * 将片段点击事件转发给回调
     */
    class SpanEventListenerAdapter(private val callback: SpanCallbacks.SpanCallback) : SpanListener {

        /**
         * @param event 标签片段
         */
        override fun onTagClicked(event: RichSegment.TagSegment) {
            // Passes both tag parts, so the callback receives the tagName that the displayed text
            // leaves out.
            callback.onTag(
                name = event.tagName,
                value = event.tagValue
            )
        }

        /**
         * @param event 文本片段
         */
        override fun onTextClicked(event: RichSegment.TextSegment) {
            callback.onText(
                text = event.text
            )
        }

        override fun onEmphasisClicked(event: RichSegment.EmphasisSegment) {
            // Receives the text without its ** markers.
            callback.onEmphasis(
                text = event.emphasisText
            )
        }

    }

    /**
     * 片段点击处理器，按片段类型设置文字颜色
     */
    class SpanClickHandler(
        private val listener: SpanListener,
        private val segment: RichSegment,
        private val textView: TextView,
        private val colorConfig: ColorConfig
    ) : ClickableSpan() {
        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // The listener runs first and the click tracking afterwards, so an exception from the
            // listener skips the tracking call.
            listener.onSegmentClicked(segment)
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        override fun updateDrawState(ds: TextPaint) {
            // Replaces the default link look (underline, highlight background). The colour is then
            // chosen per segment type, and plain text spans use linkColor because ColorConfig has
            // no separate entry for them.
            ds.isUnderlineText = false
            ds.bgColor = Color.TRANSPARENT
            // 有上下文时按资源取色，否则使用全局取色
            when (segment) {
                is RichSegment.TextSegment -> ds.color = textView.context?.let { ContextCompat.getColor(it, colorConfig.linkColor) }
                    ?: getColor(colorConfig.linkColor)
                is RichSegment.LinkSegment -> ds.color = textView.context?.let { ContextCompat.getColor(it, colorConfig.linkColor) }
                    ?: getColor(colorConfig.linkColor)

                is RichSegment.TagSegment -> ds.color = textView.context?.let { ContextCompat.getColor(it, colorConfig.tagColor) }
                    ?: getColor(colorConfig.tagColor)

                is RichSegment.EmphasisSegment -> ds.color = textView.context?.let { ContextCompat.getColor(it, colorConfig.emphasisColor) }
                    ?: getColor(colorConfig.emphasisColor)

                is RichSegment.CodeSegment -> ds.color = textView.context?.let { ContextCompat.getColor(it, colorConfig.codeColor) }
                    ?: getColor(colorConfig.codeColor)
            }
        }
    }
}
