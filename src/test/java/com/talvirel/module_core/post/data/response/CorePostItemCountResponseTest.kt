/*
 * Checks how CorePostItemCountResponse turns raw count strings into display text: below 10000 a
 * count shows as given, from 10000 on in units of ten thousand with one decimal and a "w", and
 * absent, blank, zero or non-integer counts show the field's label.
 */
package com.talvirel.module_core.post.data.response

import org.junit.Assert.assertEquals
import org.junit.Test

class CorePostItemCountResponseTest {
    @Test
    fun countsFrom10000OnAreShownInWanRoundedHalfUp() {
        val counts = CorePostItemCountResponse(likeCount = "9999", collectCount = "10000", commentCount = "99960")
        assertEquals("9999", counts.likeCountText)
        assertEquals("1.0w", counts.collectCountText)
        assertEquals("10.0w", counts.commentCountText)
        // 12500 / 10000 = 1.25, which rounds half up to 1.3; 99960 gives 9.996, shown as 10.0w.
        assertEquals("1.3w", counts.formatCountText("12500", ""))
    }

    @Test
    fun missingZeroOrUnreadableCountsShowTheLabel() {
        assertEquals("点赞", CorePostItemCountResponse().likeCountText)
        assertEquals("收藏", CorePostItemCountResponse(collectCount = " ").collectCountText)
        assertEquals("评论", CorePostItemCountResponse(commentCount = "1.5").commentCountText)
        assertEquals("点赞", CorePostItemCountResponse(likeCount = "0").likeCountText)
        // Spaces around a number are trimmed before it is read.
        assertEquals("42", CorePostItemCountResponse(likeCount = " 42 ").likeCountText)
    }
}
