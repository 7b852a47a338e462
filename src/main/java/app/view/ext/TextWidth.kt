package app.view.ext

/**
 * Constants and helpers for text display width (CJK counts 2) and name validation.
 */
const val NAME_PATTERN = "^[\u4e00-\u9fa5a-zA-Z0-9\u00b7]+$"
/**
 * Allows CJK ideographs in the first range, ASCII letters, digits and the middle dot. Spaces fail.
 */
val NAME_REGEX = Regex(NAME_PATTERN)

/**
 * Return a prefix of this string that fits within [maxWidth] display units,
 * or the string itself when it already fits.
 */
private fun String.truncateToWidth(maxWidth: Int): String {
    // A zero or negative budget always yields an empty string.
    if (maxWidth <= 0) return ""
    if (displayWidth() <= maxWidth) return this
    return buildString {
        var used = 0
        for (char in this@truncateToWidth) {
            // The width is added before the check, so a character that crosses the limit is
            // dropped. "ab中" with maxWidth 3 gives "ab".
            used += if (char.isCjkChar()) 2 else 1
            if (used > maxWidth) break
            append(char)
        }
    }
}

/**
 * Compute display width where CJK characters, CJK symbols and full-width forms count 2, others count 1.
 */
fun CharSequence.displayWidth(): Int {
    // Width counts UTF-16 chars, each weighted 1 or 2.
    var width = 0
    for (c in this) {
        width += if (c.isCjkChar()) 2 else 1
    }
    return width
}

/**
 * Whether this char is a CJK ideograph (including extension ranges), CJK symbol/punctuation or full-width form.
 */
fun Char.isCjkChar(): Boolean {
    // The ranges use until, so each upper bound is excluded.
    return this in '\u4e00' until '\ua000' ||
        this in '\u3400' until '\u4dc0' ||
        code in 0x20000 until 0x2A6E0 ||
        code in 0x2A700 until 0x2B740 ||
        code in 0x2B740 until 0x2B820 ||
        code in 0x2B820 until 0x2CEB0 ||
        this in '\u3000' until '\u3040' ||
        this in '\uff00' until '\ufff0'
}

/**
 * Whether this char is an ASCII Latin letter.
 */
fun Char.isLatinLetter(): Boolean {
    return this in 'a'..'z' || this in 'A'..'Z'
}

/**
 * Whether this char is a printable ASCII symbol (not a letter, digit or space).
 */
fun Char.isAsciiSymbol(): Boolean {
    return this in '!'..'/' || this in ':'..'@' || this in '['..'`' || this in '{'..'~'
}

/**
 * Check if a string is a valid display name per rules (at least minChars, display width <= maxWidth, allowed chars).
 *
 * Defaults:
 * - minChars: 2
 * - maxWidth: 24 (Chinese counts 2)
 */
fun CharSequence.isValidName(minChars: Int = 2, maxWidth: Int = 24): Boolean {
    // minChars counts chars, not width. A single "中" has width 2 but length 1, so it fails.
    return this.length >= minChars && this.displayWidth() <= maxWidth && NAME_REGEX.matches(this)
}

/**
 * Return a prefix that fits within [maxWidth] display units. CJK = 2, Latin/symbol = 1.
 */
fun CharSequence.prefixWithinWidth(maxWidth: Int): String {
    if (maxWidth <= 0) return ""
    var used = 0
    val result = StringBuilder()
    for (char in this) {
        val cw = if (char.isCjkChar()) 2 else 1
        // The width is checked before it is added. "中a中" with maxWidth 4 gives "中a", because the
        // next character would make 5.
        if (used + cw > maxWidth) break
        used += cw
        result.append(char)
    }
    return result.toString()
}

/**
 * Execute block if this string is a valid display name.
 * Example: name.runIfValidName { bindingButton(...) }
 */
inline fun String.runIfValidName(block: () -> Unit) {
    // Uses the default limits: at least 2 chars and width at most 24.
    if (this.isValidName()) block()
}
