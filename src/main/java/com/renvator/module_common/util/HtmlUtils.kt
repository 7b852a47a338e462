/*
 * Turns an HTML fragment into styled text for display. htmlToSpanned splits the input into
 * paragraphs, converts each one with the platform Html parser plus a CustomTagHandler, and joins
 * the results with a blank line between them. Before parsing, each paragraph's color notations are
 * rewritten toward #RRGGBB and tag whitespace is tidied. After parsing, every ClickableSpan is
 * swapped for an EditableLinkSpan drawn in a fixed blue without underline. Each parseHtml call
 * builds a fresh CustomTagHandler, so its open-tag stack and pending color and link lists last for
 * one paragraph only.
 */
package com.renvator.module_common.util

import android.content.Intent
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.text.Editable
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LeadingMarginSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.View

import androidx.core.net.toUri

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import org.xml.sax.Attributes
import org.xml.sax.XMLReader

/**
 * 富文本转化工具
 */
object HtmlUtils {

    /**
     * Any exception thrown while splitting, normalizing or parsing, for example an rgb() component
     * too long for an Int, makes the whole input come back unstyled, tags included, as a
     * SpannableString.
     */
    fun htmlToSpanned(htmlContent: String): Spanned {
        return try {
            paragraphsToSpanned(htmlContent)
        } catch (e: Exception) {
            // 如果解析失败，返回原始文本
            SpannableString(htmlContent)
        }
    }

    /**
     * 将多个段落转换为 Spanned，段落之间自动添加换行
     * @param html 完整的 HTML 字符串
     * @return 转换后的 Spanned
     */
    private fun paragraphsToSpanned(html: String): Spanned {
        // 使用正则表达式匹配所有段落
        val paragraphs = splitParagraphs(html)

        // 使用 SpannableStringBuilder 拼接段落
        val result = SpannableStringBuilder()

        // Paragraphs are parsed one at a time, so a tag left open in one paragraph never styles
        // the next, and each paragraph gets its own handler state.
        paragraphs.forEachIndexed { index, paragraphHtml ->
            // 转换每个段落的 HTML
            val paragraphSpanned = parseHtml(paragraphHtml)

            // 添加段落内容
            result.append(paragraphSpanned)

            // 在段落之间添加换行（不是最后一个段落）
            if (index < paragraphs.size - 1) {
                // Only between paragraphs: for three paragraphs A, B, C the result is A, blank
                // line, B, blank line, C, with nothing after C.
                result.append("\n\n")
            }
        }

        return result
    }

    /**
     * The handler is created per call because it keeps open-tag state. Normalizing runs first so
     * color values reach fromHtml and the handler in hex form, and link recoloring runs last so it
     * sees every ClickableSpan that fromHtml produced.
     */
    private fun parseHtml(html: String): Spanned {
        // 预处理：统一颜色格式和标签
        val preprocessed = normalizeInlineStyles(html)

        // 使用标准转换
        val spanned = Html.fromHtml(preprocessed, Html.FROM_HTML_MODE_LEGACY, null, CustomTagHandler())

        // 后处理：确保链接颜色正确
        return recolorLinks(spanned)
    }

    /**
     * 将段落分割为列表
     */
    private fun splitParagraphs(html: String): List<String> {
        // Entry order is: text before the first <p, then each paragraph body with any text found
        // between consecutive paragraphs, then text after the last </p>. For example, "x<p>A</p> y
        // <p>B</p>z" yields x, A, " y ", B, z.
        val paragraphs = mutableListOf<String>()

        // 匹配所有 <p> 标签及其内容
        val pattern = Regex("""<p\s*([^>]*?)>(.*?)</p>""", setOf(RegexOption.DOT_MATCHES_ALL, RegexOption.IGNORE_CASE))
        val matches = pattern.findAll(html)

        // count() runs the search once, and forEach then walks the sequence again from the start.
        if (matches.count() > 0) {
            // 如果有 <p> 标签，提取所有段落
            var previousEnd = -1
            matches.forEach { matchResult ->
                // Text between one </p> and the next <p> stands as a paragraph of its own.
                if (previousEnd >= 0) paragraphs.add(html.substring(previousEnd, matchResult.range.first))
                // range.last is inclusive, so +1 is the index just past </p>, where any following
                // text starts.
                previousEnd = matchResult.range.last + 1
                // Group 2 is the non-greedy body, so attributes of the <p> tag itself (group 1),
                // such as a style, are dropped and never reach the parser.
                val paragraphHtml = matchResult.groupValues[2] // 只提取段落内容，不含 <p> 标签
                paragraphs.add(paragraphHtml)
            }

            // 检查是否有 <p> 标签之外的文本
            val firstPIndex = html.indexOf("<p", ignoreCase = true)
            // The search ignores case, matching the regex, so <P> and </P> also count as paragraph
            // bounds.
            val lastPEndIndex = html.lastIndexOf("</p>", ignoreCase = true)

            // 添加第一个 <p> 之前的文本
            if (firstPIndex > 0) {
                val beforeText = html.substring(0, firstPIndex)
                if (beforeText.isNotBlank()) {
                    // Inserted at index 0 so leading text keeps its place ahead of the first
                    // paragraph; whitespace-only leading text is dropped.
                    paragraphs.add(0, beforeText)
                }
            }

            // 添加最后一个 </p> 之后的文本
            if (lastPEndIndex < html.length - 1 && lastPEndIndex >= 0) {
                // +4 skips the four characters of </p>. When </p> ends the string, the substring
                // is empty and the blank check drops it.
                val afterText = html.substring(lastPEndIndex + 4)
                if (afterText.isNotBlank()) {
                    paragraphs.add(afterText)
                }
            }
        } else {
            // 没有 <p> 标签，整个html作为一段
            paragraphs.add(html)
        }

        // 过滤空段落
        return paragraphs.filter { it.isNotBlank() }
    }

    /** 规范化内联样式 */
    private fun normalizeInlineStyles(html: String): String {
        var normalized = html

        // 1. 将 rgb(r,g,b) 转换为十六进制
        val rgbPattern = Regex("""color\s*:\s*rgb\s*\(\s*(\d+)\s*,\s*(\d+)\s*,\s*(\d+)\s*\)""", RegexOption.IGNORE_CASE)

        // Example: color: rgb(22, 119, 255) becomes color: #1677FF. rgba( is not matched, because
        // the pattern needs the parenthesis right after rgb.
        normalized = rgbPattern.replace(normalized) { matchResult ->
            val r = matchResult.groupValues[1].toInt()
            val g = matchResult.groupValues[2].toInt()
            val b = matchResult.groupValues[3].toInt()
            // %02X pads to two uppercase digits but does not clamp: 300 formats as 12C, giving
            // more than six hex digits.
            val hex = String.format("#%02X%02X%02X", r, g, b)
            "color: $hex"
        }

        // 2. 规范化十六进制颜色（仅6位）
        val hexPattern = Regex("""color\s*:\s*#([0-9a-fA-F]{6})""", RegexOption.IGNORE_CASE)

        // Only the spacing changes here, so color : #abcdef becomes color: #abcdef. Digit case is
        // kept, and a three-digit value such as #abc is not matched.
        normalized = hexPattern.replace(normalized) { matchResult ->
            val hex = matchResult.groupValues[1]
            "color: #$hex"
        }

        // 3. 处理 font 标签 color 属性
        val fontColorPattern = Regex("""color\s*=\s*["']?#([0-9a-fA-F]{6})["']?""")
        // This step is case-sensitive, unlike steps 1 and 2. Single, double or missing quotes
        // around a six-digit hex value all end up double-quoted, e.g. color='#00ff00' becomes
        // color="#00ff00".
        normalized = fontColorPattern.replace(normalized) { matchResult ->
            "color=\"#${matchResult.groupValues[1]}\""
        }

        // 4. 处理颜色名称
        val colorNames = mapOf(
            "red" to "#FF0000",
            "green" to "#00FF00",
            "blue" to "#0000FF",
            "yellow" to "#FFFF00",
            "orange" to "#FFA500",
            "purple" to "#800080",
            "pink" to "#FFC0CB",
            "black" to "#000000",
            "white" to "#FFFFFF",
            "gray" to "#808080",
            "grey" to "#808080"
        )

        // Both the attribute form (color=red, color='red') and the CSS form (color: red) become
        // hex, e.g. style="color: red" turns into style="color: #FF0000". gray and grey both map
        // to #808080.
        for ((name, hex) in colorNames) {
            // 处理 color=red
            normalized = Regex("""color\s*=\s*["']?$name["']?""", RegexOption.IGNORE_CASE)
                .replace(normalized, "color=\"$hex\"")

            // 处理 style="color: red"
            normalized = Regex("""color\s*:\s*$name""", RegexOption.IGNORE_CASE)
                .replace(normalized, "color: $hex")
        }

        // 5. 规范化 font 标签
        normalized = Regex("""<font\s+([^>]*?)>""", RegexOption.IGNORE_CASE)
            .replace(normalized) { matchResult ->
                "<font ${matchResult.groupValues[1]}>"
            }

        // 6. 规范化 a 标签
        normalized = Regex("""<a\s+([^>]*?)>""", RegexOption.IGNORE_CASE)
            .replace(normalized) { matchResult ->
                val attrs = matchResult.groupValues[1]
                "<a $attrs>"
            }

        return normalized
    }

    /** 后处理：确保链接颜色正确 */
    private fun recolorLinks(spanned: Spanned): Spanned {
        // Spanned has no setSpan, so spans are edited on a mutable copy. This builder is also what
        // each EditableLinkSpan keeps and reads on click, even after its content has been appended
        // into the joined result.
        val builder = SpannableStringBuilder(spanned)
        // It is the same blue that handleAnchor uses, and it feeds both the ForegroundColorSpan
        // and the new span's own draw color.
        val linkColor = Color.parseColor("#1677FF")

        // 找到所有 ClickableSpan
        val clickableSpans = builder.getSpans(0, builder.length, ClickableSpan::class.java)

        // Every ClickableSpan from Html.fromHtml is replaced, URLSpan included. A URLSpan's href
        // goes with the replacement; for other spans the target URL is worked out from the text at
        // click time.
        clickableSpans.forEach { clickableSpan ->
            val start = builder.getSpanStart(clickableSpan)
            val end = builder.getSpanEnd(clickableSpan)

            // Detached spans (start -1) and empty spans are left untouched, so the span that
            // fromHtml made stays in place.
            if (start >= 0 && end > start) {
                // The original is removed first so the range does not carry two click handlers.
                builder.removeSpan(clickableSpan)
                // 创建包含点击事件的Span（替换掉原有的）
                val newClickableSpan = EditableLinkSpan(builder, start, end, linkColor, (clickableSpan as? URLSpan)?.url)

                // 应用颜色和新的点击事件
                builder.setSpan(
                    ForegroundColorSpan(linkColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                // EXCLUSIVE_EXCLUSIVE keeps text added at either edge, such as the paragraph
                // separator appended later, outside the link.
                builder.setSpan(
                    newClickableSpan,
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        return builder
    }

    /**自定义链接Span（适用于Editable）*/
    private class EditableLinkSpan(
        private val editable: Editable,
        private val start: Int,
        private val end: Int,
        private val color: Int,
        private val href: String? = null
    ) : ClickableSpan() {

        @SensorsDataInstrumented
        override fun onClick(widget: View) {
            // editable is the per-paragraph builder from recolorLinks, and start/end are offsets
            // into it. The link text and the fallback search below therefore cover that one
            // paragraph, not the joined output.
            try {
                // 获取链接的URL
                // 方法1: 从 href 或文本内容获取
                var url = href ?: editable.subSequence(start, end).toString()

                // 方法2: 如果文本不是URL，尝试从整个文本中查找链接
                if (href == null && !url.startsWith("http")) {
                    // This fallback runs only when no href was kept and the link text does not
                    // begin with http. It takes the first http or https run, up to whitespace,
                    // anywhere in the paragraph, even if it belongs to a different link. With no
                    // match, the link text goes to the intent as is.
                    val fullText = editable.toString()
                    val urlPattern = Regex("""https?://[^\s]+""")
                    val match = urlPattern.find(fullText)
                    if (match != null) {
                        url = match.value
                    }
                }

                val intent = Intent(Intent.ACTION_VIEW, url.toUri())
                // A view's context need not be an Activity, so NEW_TASK lets startActivity run
                // from any context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // If no app handles the URI, or the launch throws, the exception is swallowed and
                // the click does nothing visible.
                widget.context.startActivity(intent)
            } catch (e: Exception) {
                // 忽略异常
            }
            // This call sits outside the try, so the click is reported whether or not an activity
            // started.
            SensorsDataAutoTrackHelper.trackViewOnClick(widget)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies the paint's link color and an underline. Both are then overwritten, so
            // the link draws in the given color without underline.
            ds.color = color
            ds.isUnderlineText = false
        }
    }

    /**自定义标签处理器
     *
     * 处理标签
     */
    private class CustomTagHandler : Html.TagHandler {
        /**
         * Open tags are kept in order of opening, each with the output offset where its text
         * begins. A closing tag matches the last entry with the same name, so nested same-name
         * tags close innermost first.
         */
        private val spanStack = mutableListOf<TagInfo>()
        /**
         * Colors from font and color tags are kept apart from spanStack and paired with their tag
         * on close by an equal start offset.
         */
        private val colorSpans = mutableListOf<ColorInfo>()
        /**
         * Hrefs from a tags, paired with the matching "a" entry in spanStack by an equal start
         * offset.
         */
        private val linkSpans = mutableListOf<LinkInfo>()

        data class TagInfo(val tag: String, val start: Int)

        data class ColorInfo(val start: Int, val color: Int)

        data class LinkInfo(val start: Int, val url: String)

        /**
         * Names are lowercased before matching, so <B> and <b> take the same path. Any tag not
         * listed here is ignored by this handler.
         */
        override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
            when (tag.lowercase()) {
                "strong", "b" -> handleBold(opening, output)
                "br" -> {
                    // Only a newline is added at the current end; br has no range, so nothing is
                    // pushed on spanStack.
                    appendLineBreak(output)
                }

                "font" -> handleFont(opening, output, xmlReader)
                "color" -> handleColor(opening, output, xmlReader)
                "i", "em" -> handleItalic(opening, output)
                "u" -> handleUnderline(opening, output)
                "span" -> handleSpan(opening, output, xmlReader)

            }
        }

        /**处理链接*/
        private fun handleAnchor(opening: Boolean, output: Editable, xmlReader: XMLReader) {
            // An empty or missing href records no LinkInfo, so on close the range still gets the
            // color but no click span.
            if (opening) {
                val href = getAttribute(xmlReader, "href")
                if (href != null && href.isNotEmpty()) {
                    linkSpans.add(LinkInfo(output.length, href))
                }
                spanStack.add(TagInfo("a", output.length))
            } else {
                val tagInfo = spanStack.lastOrNull { it.tag == "a" }
                // Pairing is by start offset: when two entries share an offset, lastOrNull picks
                // the one added most recently.
                val linkInfo = linkSpans.lastOrNull { it.start == tagInfo?.start }

                // The color and click span cover tag.start up to the current end. With no text
                // between the tags nothing is set, but both entries are still discarded.
                tagInfo?.let { tag ->
                    if (output.length > tag.start) {
                        // 链接颜色
                        val linkColor = Color.parseColor("#1677FF")

                        // 应用颜色
                        output.setSpan(
                            ForegroundColorSpan(linkColor),
                            tag.start,
                            output.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )

                        // 应用点击事件
                        linkInfo?.let { link ->
                            output.setSpan(
                                LinkClickSpan(link, linkColor),
                                tag.start,
                                output.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    linkInfo?.let { linkSpans.remove(it) }
                    spanStack.remove(tag)
                }
            }
        }

        /** 处理加粗 */
        private fun handleBold(opening: Boolean, output: Editable) {
            // Example: with 3 characters already in output, <b>ab</b> records start 3 and on close
            // sets a bold span over [3, 5).
            if (opening) {
                spanStack.add(TagInfo("bold", output.length))
            } else {
                // A closing tag with no matching opening does nothing.
                spanStack.findLast { it.tag == "bold" }?.let { tag ->
                    if (output.length > tag.start) {
                        output.setSpan(StyleSpan(Typeface.BOLD), tag.start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spanStack.remove(tag)
                }
            }
        }

        /** 处理斜体 */
        private fun handleItalic(opening: Boolean, output: Editable) {
            // This follows the bold stack pattern, with an italic StyleSpan.
            if (opening) {
                spanStack.add(TagInfo("italic", output.length))
            } else {
                spanStack.findLast { it.tag == "italic" }?.let { tag ->
                    if (output.length > tag.start) {
                        output.setSpan(StyleSpan(Typeface.ITALIC), tag.start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spanStack.remove(tag)
                }
            }
        }


        /** 处理下划线 */
        private fun handleUnderline(opening: Boolean, output: Editable) {
            // This follows the bold stack pattern, with an UnderlineSpan over [start, end) of the
            // output built so far.
            if (opening) {
                spanStack.add(TagInfo("underline", output.length))
            } else {
                spanStack.findLast { it.tag == "underline" }?.let { tag ->
                    if (output.length > tag.start) {
                        output.setSpan(UnderlineSpan(), tag.start, output.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    spanStack.remove(tag)
                }
            }
        }

        /** 处理字体标签（包括颜色） */
        private fun handleFont(opening: Boolean, output: Editable, xmlReader: XMLReader) {
            if (opening) {
                // A missing or invalid color gives null and no ColorInfo, but the font entry is
                // still pushed so its closing tag has something to pop.
                val color = parseColorOrNull(getAttribute(xmlReader, "color"))
                if (color != null) {
                    colorSpans.add(ColorInfo(output.length, color))
                }
                spanStack.add(TagInfo("font", output.length))
            } else {
                val fontTag = spanStack.findLast { it.tag == "font" }
                // The color list is shared with color tags. For <font color=a><color color=b>
                // opened at the same offset, properly nested closing takes b first, then a,
                // because findLast returns the newest entry with that offset.
                val colorInfo = colorSpans.findLast { it.start == fontTag?.start }

                fontTag?.let { tag ->
                    colorInfo?.let { info ->
                        if (output.length > tag.start) {
                            output.setSpan(
                                ForegroundColorSpan(info.color),
                                tag.start,
                                output.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        colorSpans.remove(info)
                    }
                    // The entry is popped even without a color, so a font tag with only other
                    // attributes leaves no state behind.
                    spanStack.remove(tag)
                }
            }
        }

        /** 处理颜色标签 */
        private fun handleColor(opening: Boolean, output: Editable, xmlReader: XMLReader) {
            // This handles a non-standard <color color=...> tag like font: the color is parsed at
            // open and the span is applied at close.
            if (opening) {
                val color = parseColorOrNull(getAttribute(xmlReader, "color"))
                if (color != null) {
                    colorSpans.add(ColorInfo(output.length, color))
                }
                spanStack.add(TagInfo("color", output.length))
            } else {
                val colorTag = spanStack.findLast { it.tag == "color" }
                val colorInfo = colorSpans.findLast { it.start == colorTag?.start }

                colorTag?.let { tag ->
                    colorInfo?.let { info ->
                        if (output.length > tag.start) {
                            output.setSpan(
                                ForegroundColorSpan(info.color),
                                tag.start,
                                output.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        colorSpans.remove(info)
                        spanStack.remove(tag)
                    }
                }
            }
        }

        /** 处理span标签（通用） */
        private fun handleSpan(opening: Boolean, output: Editable, xmlReader: XMLReader) {
            // span entries carry no style; they are only pushed and popped, and their attributes
            // are not read.
            if (opening) {
                spanStack.add(TagInfo("span", output.length))
            } else {
                val tag = spanStack.findLast { it.tag == "span" }
                tag?.let { spanTag ->
                    spanStack.remove(spanTag)
                }
            }
        }

        /** 处理段落标签 */
        private fun handleParagraph(opening: Boolean, output: Editable) {
            // This marks where the paragraph's text starts. On close, a newline is added unless
            // the output already ends with one.
            if (opening) {
                // 段落开始时标记起始位置
                spanStack.add(TagInfo("p", output.length))
            } else {
                spanStack.findLast { it.tag == "p" }?.let { tag ->
                    val end = output.length
                    // 只有当段落有内容时才追加换行
                    if (end > tag.start) {
                        // 检查是否需要换行（避免连续多个换行）
                        val needsNewLine = end < output.length || !output.toString().endsWith("\n")
                        if (needsNewLine) {
                            output.append("\n")
                        }
                        // 为段落添加样式（可选）
                        val margin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            6f,
                            Resources.getSystem().displayMetrics
                        ).toInt()
                        // The margin is 6dp converted to pixels with the system display metrics,
                        // e.g. 18 px at density 3. Standard(0, margin) leaves the first line flush
                        // and indents the lines after it.
                        output.setSpan(
                            LeadingMarginSpan.Standard(0, margin),
                            end,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    spanStack.remove(tag)
                }
            }
        }

        /** 换行 */
        private fun appendLineBreak(output: Editable) {
            output.append("\n")
        }

        /** 解析颜色，增加null安全 */
        private fun parseColorOrNull(colorStr: String?): Int? {
            // Null and empty both return null without any parse attempt.
            if (colorStr.isNullOrEmpty()) return null

            return try {
                // Any value that Color.parseColor rejects throws inside this block and comes back
                // as null, so callers simply skip the color.
                when {
                    // Color.parseColor accepts #RRGGBB and #AARRGGBB; other lengths throw and give
                    // null.
                    colorStr.startsWith("#") -> Color.parseColor(colorStr)
                    colorStr.startsWith("rgb(") -> {
                        // 解析rgb格式
                        val rgb = colorStr.substring(4, colorStr.length - 1)
                        Color.parseColor("#${rgb.replace(" ", "")}")
                    }

                    else -> {
                        // 尝试解析颜色名称
                        when (colorStr.lowercase()) {
                            "red" -> Color.RED
                            "green" -> Color.GREEN
                            "blue" -> Color.BLUE
                            "yellow" -> Color.YELLOW
                            "orange" -> Color.parseColor("#FFA500")
                            "purple" -> Color.parseColor("#800080")
                            "pink" -> Color.parseColor("#FFC0CB")
                            "black" -> Color.BLACK
                            "white" -> Color.WHITE
                            "gray", "grey" -> Color.GRAY
                            else -> Color.parseColor(colorStr)
                        }
                    }
                }
            } catch (e: Exception) {
                // 返回null而不是默认颜色，由调用者决定处理方式
                null
            }
        }

        /** 获取属性文本 */
        private fun getAttribute(xmlReader: XMLReader, attribute: String): String? {
            // handleTag receives no attribute set, so attributes are read by reflection from the
            // element that the reader (the platform's TagSoup parser) is opening, its private field
            // "theNewElement". Any failure, including a reader without that field, returns null,
            // the same as a missing attribute.
            return try {
                // 使用反射获取属性
                val elementField = xmlReader.javaClass.getDeclaredField("theNewElement")
                // The field is private, so access checks must be turned off before reading it.
                elementField.isAccessible = true
                // atts() is looked up by name on the element's runtime class. A null element, or a
                // result that is not Attributes, gives null.
                val attributes = elementField.get(xmlReader)?.let { it.javaClass.getMethod("atts").invoke(it) } as? Attributes
                attributes?.getValue(attribute)
            } catch (e: Exception) {
                null
            }
        }

        /**自定义可点击Span类*/
        private class LinkClickSpan(
            private val linkInfo: LinkInfo,
            private val color: Int
        ) : ClickableSpan() {
            @SensorsDataInstrumented
            override fun onClick(widget: View) {
                try {
                    // This opens the href captured at the opening tag, as EditableLinkSpan does
                    // for a link whose href it was given.
                    val intent = Intent(Intent.ACTION_VIEW, linkInfo.url.toUri())
                    // As in EditableLinkSpan, NEW_TASK allows starting from a context that is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    widget.context.startActivity(intent)
                } catch (e: Exception) {
                    // 忽略异常
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(widget)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // This replaces the link color and underline that super applied, matching how
                // EditableLinkSpan draws.
                ds.color = color
                ds.isUnderlineText = false
            }
        }


    }
}
