/*
 * Splits off the plain text that comes before the earliest URL sign, mention, topic or group
 * invite. It returns that text with the rest of the input, so the special parsers can take the
 * remainder.
 */
package text.parser

import parser.ParsedNode
import parser.TextParser
import result.PlainResult

/**
 * 普通文本解析器类
 * 截取第一个@用户、URL签名、话题或群成员邀请之前的普通文本，解析为ParsedNode
 */
class PlainTextParser : TextParser() {

    /** 解析器类型 */
    override val type: Int = 4

    /**
     * 解析文本内容
     * @param content 要解析的文本内容
     * @return 解析后的ParsedNode，如果文本开头即为特殊内容则返回null
     */
    override fun parse(content: String): ParsedNode? {
        val minStart = findEarliestMatch(content)
        // A match at 0 means the text begins with special content, so this parser declines it.
        if (minStart == 0) return null
        
        // For "hi #a[话题]#" the topic starts at 3, which gives plain "hi " and rest "#a[话题]#". With
        // no match at all, the whole text is plain and the rest is null.
        return PlainResult(
            if (minStart == TextPatterns.NO_MATCH_INDEX) content else content.substring(0, minStart),
            if (minStart == TextPatterns.NO_MATCH_INDEX) null else content.substring(minStart)
        )
    }

    /**
     * 查找最早的匹配位置
     * @param content 要搜索的文本内容
     * @return 返回最早匹配的起始位置，如果没有找到任何匹配则返回NO_MATCH_INDEX
     */
    private fun findEarliestMatch(content: String): Int {
        // 对每个解析器的结果进行检查，只有成功的结果才考虑其起始位置
        return listOf(
            TextPatterns.parseUrlSign(content),
            TextPatterns.parseMention(content),
            TextPatterns.parseTopic(content),
            TextPatterns.parseGroupInvite(content)
        )
        // 过滤出成功的结果并提取起始位置，然后取最小值
        .filter {
            it.isSuccess
        }.map {
            it.getOrThrow().first
        }.minOrNull() ?: TextPatterns.NO_MATCH_INDEX // 返回最小值，如果没有则返回NO_MATCH_INDEX
    }

}
