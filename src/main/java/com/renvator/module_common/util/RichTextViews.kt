/*
 * String? extensions over EnhancedRichTextParser. parseRichText only parses, while setRichText
 * also renders into a TextView. Both treat null as empty and answer empty input with a fixed
 * PLAIN_TEXT result whose score is 1.0f. Note that SmartParsingEngine.parse reports 0f for
 * non-empty text without rich segments.
 */
package com.renvator.module_common.util

import android.text.SpannableString
import android.widget.TextView
import com.renvator.module_common.util.EnhancedRichTextParser.ColorConfig
import com.renvator.module_common.util.EnhancedRichTextParser.RichTextResult
import com.renvator.module_common.util.EnhancedRichTextParser.SpanListener
import com.renvator.module_common.util.EnhancedRichTextParser.SmartParsingEngine
import com.renvator.module_common.util.EnhancedRichTextParser.SmartParsingEngine.SegmentType

/**
 * 富文本解析
 * @receiver 待解析的文本
 * @return 解析结果
 */
fun String?.parseRichText(): RichTextResult {
    val input = this ?: ""

    // 空文本直接返回
    if (input.isEmpty()) {
        return RichTextResult(
            originalText = "",
            segments = emptyList(),
            spannableString = SpannableString(""),
            segmentType = SegmentType.PLAIN_TEXT,
            score = 1.0f,
            plainText = ""
        )
    }

    // The returned SpannableString carries no spans; only renderSpannable adds them.
    return SmartParsingEngine.parse(input)
}

/**
 * 解析富文本并设置到TextView
 * @receiver 待解析的文本
 * @param textView 目标TextView
 * @param language 语言
 * @param isRichText 是否为富文本
 * @param colorConfig 颜色配置
 * @param listener 片段点击监听
 * @return 解析结果
 */
fun String?.setRichText(
    textView: TextView,
    language: String? = null,
    isRichText: Boolean = false,
    colorConfig: ColorConfig = ColorConfig(),
    listener: SpanListener? = null
): RichTextResult {
    // With the default null listener, renderSpannable adds no spans and leaves the movement method
    // alone, so the view just shows plainText.
    val text = this ?: ""

    // 参数验证
    if (text.isEmpty()) {
        // Clears the view so it does not keep text from an earlier call.
        textView.text = ""
        return RichTextResult(
            originalText = "",
            segments = emptyList(),
            spannableString = SpannableString(""),
            segmentType = SegmentType.PLAIN_TEXT,
            score = 1.0f,
            plainText = ""
        )
    }

    // 执行解析
    return EnhancedRichTextParser.renderSpannable(
        rawText = text,
        textView = textView,
        listener = listener,
        language = language,
        isRichText = isRichText,
        colorConfig = colorConfig
    )
}
