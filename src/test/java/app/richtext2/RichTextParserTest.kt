/*
 * Checks how RichTextParser splits text into plain, mention and topic nodes, and how TextPatterns
 * cuts text by grapheme.
 */
package app.richtext2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import result.AtResult
import result.PlainResult
import result.TopicResult
import text.parser.TextPatterns

class RichTextParserTest {
    @Test
    fun plainTextWithoutItemsIsOneNode() {
        assertEquals(listOf(PlainResult("just words", null)), RichTextParser.parse("just words"))
    }

    @Test
    fun mentionsAndTopicsSplitTheTextInOrder() {
        // @Tom(12)[用户] becomes a mention with id 12 and name Tom, and #cats[话题]# becomes a topic;
        // the text in between stays plain, in order.
        assertEquals(
            listOf(
                PlainResult("hi ", null),
                AtResult("12", "Tom", null),
                PlainResult(" see ", null),
                TopicResult("cats", null),
                PlainResult("!", null)
            ),
            RichTextParser.parse("hi @Tom(12)[用户] see #cats[话题]#!")
        )
    }

    @Test
    fun signedUrlBecomesAMention() {
        // A signed link that wraps a user address with userId 7 is parsed as a mention of Ann.
        val text = "(#!#*@Ann" + "urlSign*#*(lacommunity://user?userId=7)*#*urlSign#!#*) ok"
        assertEquals(listOf(AtResult("7", "Ann", null), PlainResult(" ok", null)), RichTextParser.parse(text))
    }

    @Test
    fun blankNamesAndTailsAreNotItems() {
        // A blank name leaves the whole mention as plain text, and trailing spaces after a topic
        // produce no plain node.
        assertEquals(listOf(PlainResult("@ (3)[用户]", null)), RichTextParser.parse("@ (3)[用户]"))
        assertEquals(listOf(TopicResult("a", null)), RichTextParser.parse("#a[话题]#  "))
    }

    @Test
    fun graphemesAreCutWholeAndAShortRunIsRefused() {
        // Each emoji counts as one grapheme; a text with fewer graphemes than the limit gives
        // null.
        assertEquals("😀🎉", TextPatterns.truncateGraphemes("😀🎉🚀", 2))
        assertNull(TextPatterns.truncateGraphemes("😀", 2))
    }
}
