/*
 * Plain-text node with its content and the mutable unparsed remainder.
 */
package result

import parser.ParsedNode

data class PlainResult(
    val content: String,
    override var remaining: String?
) : ParsedNode
