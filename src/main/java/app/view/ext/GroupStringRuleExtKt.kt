/*
 * Decodes a group id and link code from a run of symbol characters in a message, and encodes them
 * back for sharing. Text is split into grapheme clusters, and each cluster is looked up in
 * ALPHABET. computeGroupCode turns position differences into a big number under a key that steps
 * by a linear congruential rule, then writes it in base 62. encodeShortCode mirrors this: it reads
 * base 62 and emits table symbols shifted by the same key, starting from a random offset.
 * parseGroupMessage uses the decoder, and buildShareText uses the encoder.
 */
package app.view.ext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan
import android.view.View
import com.renvator.module_common.util.EnhancedRichTextParser
import java.math.BigInteger
import java.net.URL
import java.net.URLEncoder
import kotlin.random.Random

/**
 * The index of an entry is its digit value, and the table size is the base for both codecs and for
 * the key step.
 */
@JvmField
val ALPHABET = listOf(
    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
    "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "")

/**
 * The key step is idx -> (idx * 17 + 31) mod table size, applied after each digit in the same
 * order on both sides; with 64 entries, 5 becomes 116 mod 64 = 52.
 */
const val LCG_MULTIPLIER = 17
const val LCG_INCREMENT = 31

/**
 * Returns the trimmed string when its URL-encoded form parses with a non-null host; any parse
 * exception gives null.
 */
fun String.normalizeUrl(): String? {
    var u = trim()
    try {
        if (URL(u).protocol == null) u = "" + u
    } catch (e: Exception) {
        u = "" + u
    }
    return try {
        val enc = URLEncoder.encode(u, "UTF-8")
        if (URL(enc).host == null) null else u
    } catch (e: Exception) {
        null
    }
}

/**
 * The first cluster sets the key start, and each later cluster gives one digit: its table position
 * minus the current key, mod size. Returns null on empty input, fewer than two clusters, or an
 * unknown cluster. With 64 entries, a start of 5 followed by a symbol at 3 gives (3 - 5 + 64) % 64
 * = 62.
 */
fun String.computeGroupCode(defaultLen: Int): String? {
    if (isEmpty()) return null
    val graphemes = splitGraphemes(this)
    if (graphemes.size < 2) return null
    val offsetChar = graphemes[0]
    // A cluster matches on exact equality or on equality after normalizeForCompare.
    val offset = ALPHABET.indexOfFirst {
        it == offsetChar || normalizeForCompare(it) == normalizeForCompare(offsetChar)
    }.takeIf { it != -1 } ?: return null

    var acc = BigInteger.ZERO
    var idx = offset

    for (i in 1 until graphemes.size) {
        val ch = graphemes[i]
        val pos = ALPHABET.indexOfFirst {
            it == ch || normalizeForCompare(it) == normalizeForCompare(ch)
        }
        if (pos == -1) return null
        // Adding the size before the modulo keeps the digit non-negative when pos is below idx.
        val diff = (pos - idx + ALPHABET.size) % ALPHABET.size
        // Digits arrive most significant first, so each step computes acc * size + diff.
        acc = acc.multiply(BigInteger.valueOf(ALPHABET.size.toLong())).add(BigInteger.valueOf(diff.toLong()))
        idx = (idx * LCG_MULTIPLIER + LCG_INCREMENT) % ALPHABET.size
    }

    return encodeBase62(acc, defaultLen)
}

/**
 * A random first symbol fixes the key, then each base-size digit, most significant first, is
 * shifted by the current key. Output varies between calls, but computeGroupCode maps every variant
 * back to the same number. Returns null on empty or non-base-62 input.
 */
fun String.encodeShortCode(): String? {
    if (isEmpty()) return null
    var num = parseBase62(this) ?: return null

    val base = ALPHABET.size
    var currIdx = Random.nextInt(base) // 随机初始偏移

    // This symbol carries the key start, which computeGroupCode reads back as its offset.
    var result = "" + ALPHABET[currIdx]
    // Zero yields no loop digits, so one symbol equal to the start is added, and it decodes as
    // digit 0.
    if (num == BigInteger.ZERO) {
        result += ALPHABET[currIdx % base]
        return result
    }

    val digits = ArrayList<Int>()
    val baseInt = BigInteger.valueOf(base.toLong())
    // Division produces digits least significant first; reversing them matches the decoder's
    // accumulation order.
    while (num > BigInteger.ZERO) {
        val dm = num.divideAndRemainder(baseInt)
        digits.add(dm[1].toInt())
        num = dm[0]
    }
    digits.reverse()

    for (d in digits) {
        val pos = (d + currIdx) % base
        result += ALPHABET[pos]
        currIdx = (currIdx * LCG_MULTIPLIER + LCG_INCREMENT) % base
    }

    return result
}

/**
 * A cluster takes one code point plus any trailing U+FE0F selectors and U+1F3FB..U+1F3FF
 * modifiers. On U+200D it copies the joiner chain, so A ZWJ B becomes one cluster.
 */
private fun splitGraphemes(str: String): List<String> {
    val list = ArrayList<String>()
    var i = 0
    while (i < str.length) {
        val cp = str.codePointAt(i)
        val charCount = Character.charCount(cp)
        var sb = String(Character.toChars(cp))
        i += charCount

        while (i < str.length) {
            val cp2 = str.codePointAt(i)
            val charCount2 = Character.charCount(cp2)
            when {
                cp2 == 0xFE0F -> {
                    sb += String(Character.toChars(cp2))
                    i += charCount2
                }
                cp2 in 0x1F3FB..0x1F3FF -> {
                    sb += String(Character.toChars(cp2))
                    i += charCount2
                }
                cp2 == 0x200D -> {
                    val buf = StringBuilder(sb)
                    while (i < str.length) {
                        val cpd = str.codePointAt(i)
                        val cc = Character.charCount(cpd)
                        buf.append(String(Character.toChars(cpd)))
                        i += cc
                        // The loop continues while the current or next code point is a joiner, so
                        // A ZWJ B ZWJ C stays together.
                        if (cpd == 0x200D || (i<str.length && str.codePointAt(i) == 0x200D)) {
                            continue
                        } else break
                    }
                    sb = buf.toString()
                    break
                }
                else -> break
            }
        }
        list.add(sb)
    }
    return list
}

/**
 * Maps 0-9 to 0-9, A-Z to 10-35 and a-z to 36-61. Any other character gives null, and an empty
 * string gives zero.
 */
private fun parseBase62(str: String): BigInteger? {
    val base = BigInteger.valueOf(62)
    var result = BigInteger.ZERO
    for (ch in str) {
        val value = when {
            ch.isDigit() -> BigInteger.valueOf(ch.digitToInt().toLong())
            ch.isUpperCase() -> BigInteger.valueOf((ch - 'A' + 10).toLong())
            ch.isLowerCase() -> BigInteger.valueOf((ch - 'a' + 36).toLong())
            else -> return null
        }
        result = result.multiply(base).add(value)
    }
    return result
}

/**
 * Uses the same digit order as parseBase62, most significant first; for example, 62 becomes "10".
 */
private fun encodeBase62(num: BigInteger, width: Int): String {
    val baseInt = BigInteger.valueOf(62)
    var n = num
    var s = ""
    if (n == BigInteger.ZERO) s = ""
    else while (n > BigInteger.ZERO) {
        val dm = n.divideAndRemainder(baseInt)
        val rem = dm[1].toInt()
        s = (if (rem < 10) rem.toString() else if (rem < 36) (rem - 10 + 'A'.code).toChar().toString() else (rem - 36 + 'a'.code).toChar().toString()) + s
        n = dm[0]
    }
    while (s.length < width) s = "" + s
    return s
}

/**
 * Puts the "*[" marker that parseGroupMessage requires first; if the id and code are not base 62,
 * they are appended raw.
 */
fun buildShareText(shareText: String, groupId: String, urlCode: String): String {
    val s = (groupId + urlCode).encodeShortCode() ?: (groupId + urlCode)
    return "*[$shareText" + "" + s
}

/**
 * Scores every table entry, drops zero scores and keeps the topN highest; the sort is stable, so
 * ties keep table order.
 */
fun rankSimilarGroups(inputName: String, topN: Int): List<Pair<String, Double>> {
    return ALPHABET
        .mapIndexed { i, g -> Triple(i, g, similarityScore(inputName, g)) }
        .filter { it.third > 0 }
        .sortedByDescending { it.third }
        .take(topN)
        .map { (it.second + "" + it.first + ")") to it.third }
}

private fun normalizeForCompare(s: String): String {
    val base = s.replace("", "")
    return base.replace(Regex(""), "")
}

/**
 * The tiers are 1.0 for an exact match, 0.9 for equality after normalization and 0.7 for a shared
 * first code point.
 */
private fun similarityScore(a: String, b: String): Double {
    val na = normalizeForCompare(a)
    val nb = normalizeForCompare(b)
    return when {
        a == b -> 1.0         // 完全相同
        na == nb -> 0.9       // 规范化相同
        a.codePointAt(0) == b.codePointAt(0) -> 0.7 // 只有第一个字母相同
        else -> 0.0
    }
}

/**
 * The tag is the text after the first "*[", and the content is the last piece after a tag
 * delimiter. The first 30 clusters of the content are decoded and split into id and url. Returns
 * null when the marker or content is missing, or decoding fails.
 */
fun String.parseGroupMessage(
    context: Context? = null,
    iconConfig: EnhancedRichTextParser.ColorConfig = EnhancedRichTextParser.ColorConfig()
): GroupParseResult? {
    if (!contains("*[")) return null
    val tagStarts = listOf("", "", "", "")
    var tag: String? = null
    var content: String? = null
    for (t in tagStarts) {
        if (!this.contains(t)) continue
        val parts = this.split("*[")
        if (parts.size < 2) continue
        tag = parts[0].let { this.substring(it.length + 2) }
        val parts2 = tag.split(t)
        if (parts2.size < 2) continue
        content = parts2.last().trim()
        break
    }
    if (tag == null || content == null) return null
    val cleaned = content.replace(Regex(""), "")
    val clusters = splitGraphemes(cleaned)
    // At least 30 clusters are required; any clusters beyond the first 30 are ignored.
    if (clusters.size < 30) return null
    val clustersToUse = clusters.take(30)
                val raw = clustersToUse.joinToString("") 
    val code = raw.computeGroupCode(30) ?: return null
    // The first 19 characters form the id, and the rest form the url.
    val id = code.substring(0,12+6+1)
    val url = code.substring(12+6+1)
    val isBase62 = { s: String -> s.all { it in "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz" } }
    if (!isBase62(id) || !isBase62(url)) return null
    // The name is the text between the first two double quotes, so a tag of join "Club" now gives
    // Club; with fewer than two quotes it is empty.
    val groupName = tag.split("\"").let { if (it.size >= 3) it[1] else "" }
    val name = StringBuilder().apply {
        append("")
        if (groupName.isNotEmpty()) {
            // Names longer than 12 characters are cut to 12 followed by "...".
            append("" + if (groupName.length > 12) groupName.take(12) + "..." else groupName)
        }
    }.toString()
    val spannable = SpannableStringBuilder()
    spannable.append(name)

            spannable.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
        }
    }, 0, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    // The immutable copy keeps callers from editing the returned tip.
    val description = SpannedString(spannable)
    return GroupParseResult(
        groupName = groupName,
        groupTip = description,
        groupId = id,
        groupUrl = url
    )
}
