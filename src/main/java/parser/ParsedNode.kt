package parser

/** One node of parsed rich text; [remaining] is the text left after it. */
interface ParsedNode {
    var remaining: String?
}
