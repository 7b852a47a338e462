/*
 * Reduces text to its first ten visible characters, one per line. BreakIterator character
 * boundaries keep multi-unit characters such as emoji whole, and null input gives "".
 */
package com.renvator.module_common.util

import java.text.BreakIterator

object TextSummarizer {
    fun summarize(text: String?): String {
        text ?: return ""
        val breakIterator = BreakIterator.getCharacterInstance()
        breakIterator.setText(text)
        val strings = mutableListOf<String>()
        var start = breakIterator.first()
        var end = breakIterator.next()
        var count = 0

        // Blank pieces and newlines are skipped without being counted, so "a b" gives "a\nb". When
        // the loop stops after ten kept characters, start sits just past the last one.
        while (end != BreakIterator.DONE && count < 10) {
            val char = text.substring(start, end)
            if (char.isNotBlank() && char != "\n") {
                strings.add(char)
                count++
            }
            start = end
            end = breakIterator.next()
        }

        val result = strings.joinToString(separator = "\n")
        // The ellipsis is appended only when non-blank characters remain after the kept ones.
        return if (count == 10 && text.substring(start).isNotBlank()) "$result\n..." else result
    }
}
