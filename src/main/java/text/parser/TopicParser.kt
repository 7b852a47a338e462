/*
 * Yields the topic node only when the text begins with "#" and the first topic match starts at
 * index 0; otherwise it yields null.
 */
package text.parser

import parser.ParsedNode
import parser.TextParser

class TopicParser : TextParser() {

    override val type: Int = 3


    override fun parse(content: String): ParsedNode? {
        if (!content.startsWith(TextPatterns.TOPIC_PREFIX)) return null
        val result = TextPatterns.parseTopic(content).getOrNull() ?: return null
        if (result.first != 0) return null
        return result.second
    }
}
