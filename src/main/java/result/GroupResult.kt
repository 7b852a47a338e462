/*
 * Group node with id, share code, optional name and unparsed remainder.
 */
package result

import parser.ParsedNode

data class GroupResult(
    val groupId: String,
    val groupName: String?,
    val shareCode: String,
    override var remaining: String?
) : ParsedNode
