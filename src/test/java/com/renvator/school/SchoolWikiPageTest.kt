package com.renvator.school

import app.config.ServerConfig
import app.school.model.SchoolListFilterState
import com.renvator.school.data.model.SchoolListRequest
import com.renvator.school.data.repository.SchoolWikiRealRepository
import com.renvator.school.data.model.SchoolWikiCardPage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp_common.RxHttp
import rxhttp_common.toAwaitResponse
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class SchoolWikiPageTest {
    /** The school list page (S1) parses into cards that carry the id and name the list rows are built from. */
    @Test
    fun listPageCardsCarryIdAndName() = runBlocking {
        val base = "http://127.0.0.1:${StubServer.start(0)}/app/v1/school-wiki"
        val page = RxHttp.postJson("$base/page").setDecoderEnabled(false)
            .add("current", 1).add("size", 20)
            .toAwaitResponse<SchoolWikiCardPage>().await()
        assertTrue(page.records.isNotEmpty())
        assertEquals(page.records.size.toLong(), page.total)
        page.records.forEach { assertNotNull(it.id); assertNotNull(it.name) }
    }

    /** S1 with a filter: the repository's page request carries the curriculum, and only matching schools come back. */
    @Test
    fun listFilteredByCurriculum() = runBlocking {
        ServerConfig.baseUrl = "http://127.0.0.1:${StubServer.start(0)}"
        val repo = SchoolWikiRealRepository()
        val all = repo.querySchools(SchoolListRequest()).getOrThrow().list.records
        val ib = repo.querySchools(SchoolListRequest(curriculums = listOf("IB"))).getOrThrow().list.records
        assertTrue(ib.isNotEmpty() && ib.size < all.size)
    }

    /** One selection in any filter counts as filtering (the list shows its empty state only then). */
    @Test
    fun anySelectionCountsAsFiltering() {
        assertTrue(SchoolListFilterState().isNoFilters())
        assertFalse(SchoolListFilterState(curriculums = setOf("IB")).isNoFilters())
    }
}
