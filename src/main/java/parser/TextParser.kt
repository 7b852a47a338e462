package parser

/** A rule of the rich-text parse chain; [handle] tries this rule, then the next ones. */
abstract class TextParser {
    abstract val type: Int

    private var next: TextParser? = null

    fun setNext(next: TextParser) {
        this.next = next
    }

    abstract fun parse(content: String): ParsedNode?

    fun handle(content: String): ParsedNode? = parse(content) ?: next?.handle(content)
}
