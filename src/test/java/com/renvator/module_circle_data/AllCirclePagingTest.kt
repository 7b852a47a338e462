/*
 * Checks against the local test server that paging all circles two at a time reaches an end. It
 * also checks that the pages hold exactly the circles the alphabetical grouping returns, and that
 * the groups are ordered by initial.
 */
package com.renvator.module_circle_data

import androidx.paging.PagingSource
import com.renvator.module_circle_data.pod.CircleCondiction
import com.renvator.module_circle_data.repo.AllCirclePagingSource
import com.renvator.module_circle_data.repo.AllCircleRepository
import com.renvator.module_common.data.response.Circle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.StartScreens

@RunWith(RobolectricTestRunner::class)
@Config(application = app.common.CommonApplication::class)
class AllCirclePagingTest {
    /** Browsing all circles (K4) pages through the server until hasMore ends it; the A-Z list groups the same circles by initial. */
    @Test
    fun allCirclesPageToTheEndAndGroupByInitial() = runBlocking {
        StartScreens.startServer()
        val groups = AllCircleRepository.getAlphabeticalCircles(CircleCondiction()).await()
        val source = AllCirclePagingSource(CircleCondiction(pageSize = 2))
        val seen = ArrayList<Circle>()
        var key: String? = null
        do {
            // Each page is loaded as a Refresh with the previous nextKey, starting from null. The
            // loop ends only when a page gives no next key, so a source that keeps returning a key
            // would keep this loop running.
            val page = source.load(PagingSource.LoadParams.Refresh(key, 2, false)) as PagingSource.LoadResult.Page
            seen += page.data
            key = page.nextKey
        } while (key != null)
        // Three distinct circle ids are expected across all pages, whatever the page size.
        assertEquals(3, seen.map { it.circleId }.distinct().size)
        assertEquals(seen.map { it.circleId }.toSet(), groups.flatMap { it.pageResult.list.orEmpty() }.map { it.circleId }.toSet())
        // Comparing the initials with their sorted copy checks that the groups arrive already
        // ordered by initial.
        assertEquals(groups.map { it.initials }.sorted(), groups.map { it.initials })
    }
}
