/*
 * Turns text that opens with a user mention into its mention node; any other text yields null.
 */
package text.parser

import parser.ParsedNode
import parser.TextParser

/**
 * 用户提及解析器
 * 用于将包含@用户的文本解析为AtResult对象
 */
class MentionParser : TextParser() {

    /** 解析器类型 */
    override val type: Int = 2

    /**
     * 解析文本内容，识别并提取@用户信息
     * @param content 要解析的文本内容
     * @return 解析后的ParsedNode，如果不匹配则返回null
     */
    override fun parse(content: String): ParsedNode? {
        if (!content.startsWith(TextPatterns.AT_PREFIX)) return null
        val result = TextPatterns.parseMention(content).getOrNull() ?: return null
        // The regex cannot cross a line break, so "@x\n@Tom(1)[用户]" first matches at 3 and is
        // rejected here.
        if (result.first != 0) return null
        return result.second
    }
}
