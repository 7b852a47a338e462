/*
 * Yields the URL sign node only when the text begins with the signed prefix and the first URL sign
 * match starts at index 0.
 */
package text.parser

import parser.ParsedNode
import parser.TextParser

class UrlSignParser : TextParser() {

    override val type: Int = 2

    override fun parse(content: String): ParsedNode? {
        if (!content.startsWith(TextPatterns.SIGNED_PREFIX)) return null
        val result = TextPatterns.parseUrlSign(content).getOrNull() ?: return null
        if (result.first != 0) return null
        return result.second
    }
}
