/*
 * Splits a string into ParsedNode values by passing it repeatedly to a chain of five parsers
 * linked with setNext. The text left after each pass comes back in the node's remaining field and
 * is the input for the next pass.
 */
package app.richtext2

import parser.ParsedNode
import text.parser.GroupInviteParser
import text.parser.MentionParser
import text.parser.PlainTextParser
import text.parser.TopicParser
import text.parser.UrlSignParser

object RichTextParser{

    private val mentionRule = PlainTextParser()
    private val topicRule = TopicParser()
    private val urlRule = GroupInviteParser()
    private val emojiRule = UrlSignParser()
    private val tagRule = MentionParser()

    /**
     * Links the parsers in declaration order; parse only ever calls mentionRule, so the others are
     * reached only through these links.
     */
    init {
        mentionRule.setNext(topicRule)
        topicRule.setNext(urlRule)
        urlRule.setNext(emojiRule)
        emojiRule.setNext(tagRule)
    }

    fun parse(content: String):List<ParsedNode> {
        val data = mutableListOf<ParsedNode>()
        var remaining: String? = content
        var loopFlag = true
        // The loop ends when a pass returns null or leaves blank remaining text. remaining is
        // cleared before a node is stored, so returned nodes carry no leftover input.
        while (loopFlag) {
            val rs: ParsedNode? = mentionRule.handle(remaining!!)
            loopFlag = rs?.remaining?.isNotBlank() == true
            if (rs != null) {
                remaining = rs.remaining
                rs.remaining = null
                data.add(rs)
            }
        }
        return data
    }
}
