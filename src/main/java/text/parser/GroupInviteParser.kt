/*
 * Accepts text only when a group invite begins at its very first character, returning the invite
 * node; any other text yields null so another parser can claim it.
 */
package text.parser

import parser.ParsedNode
import parser.TextParser

/**
 * 群成员邀请解析器类
 * 用于解析包含群成员邀请的文本
 */
class GroupInviteParser : TextParser() {
    /** 解析器类型 */
    override val type: Int = 1

    /**
     * 解析群成员邀请文本
     * @param content 要解析的文本内容
     * @return 解析后的群的邀请节点，如果不匹配则返回 null
     */
    override fun parse(content: String): ParsedNode? {
        if (content.startsWith(TextPatterns.GROUP_INVITE_PREFIX)) {
            return TextPatterns.parseGroupInvite(content).getOrNull()?.takeIf {
                it.first == 0
            }?.second
        }
        return null
    }
}
