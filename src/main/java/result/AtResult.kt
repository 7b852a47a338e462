/*
 * Mention node with user id, name and mutable unparsed remainder.
 */
package result

import parser.ParsedNode

data class AtResult(
    val userId: String,
    val userName: String,
    override var remaining: String?
) : ParsedNode
