/*
 * Checks how UserCountMapper reads the comment entry of a user's count list: the public comment
 * count, a count looked up by type and sub-type, and whether the comments tab is shown.
 */
package com.renvator.module_user.util

import com.talvirel.module_core.post.data.response.UserCountRes
import com.talvirel.module_core.post.data.response.UserSubCountRes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class UserCountMapperTest {
    /**
     * Builds a one-entry list of type "comment" with the given total; the "public" sub-count is
     * added only when public is non-null, so passing null gives an entry with no breakdown.
     */
    private fun comments(total: Int?, public: Int?) =
        listOf(UserCountRes("comment", total, public?.let { listOf(UserSubCountRes("public", it)) }))

    @Test
    fun publicCommentsFallBackToTheTotalOnlyWithoutABreakdown() {
        assertEquals(7, UserCountMapper.getPublicCommentCount(comments(10, 7)))
        // Without a breakdown the public count falls back to the total of 10, while the sub-type
        // lookup on the same list gives 0.
        assertEquals(10, UserCountMapper.getPublicCommentCount(comments(10, null)))
        assertEquals(0, UserCountMapper.getCountBySubType(comments(10, null), "comment", "public"))
        // A list with no "comment" entry gives 0.
        assertEquals(0, UserCountMapper.getPublicCommentCount(listOf(UserCountRes("post", 3))))
    }

    @Test
    fun commentsTabShowsOnOwnPageOrWhenTheTotalIsNotZero() {
        // On one's own page the tab shows even for an empty list.
        assertTrue(UserCountMapper.shouldShowComments(emptyList(), isMyPage = true))
        // Total 2 with public 0 still shows, so the choice goes by the total.
        assertTrue(UserCountMapper.shouldShowComments(comments(2, 0), isMyPage = false))
        assertFalse(UserCountMapper.shouldShowComments(comments(0, 0), isMyPage = false))
    }
}
