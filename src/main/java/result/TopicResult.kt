/*
 * Topic node with its name and the mutable unparsed remainder.
 */
package result

import parser.ParsedNode

data class TopicResult(
    val name: String,
    override var remaining: String?
) : ParsedNode
