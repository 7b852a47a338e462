package com.renvator.school

import app.school.model.CompareItem
import com.renvator.school.data.repository.FavoriteRepository
import com.renvator.school.data.repository.SchoolCompareMockRepository
import com.renvator.school.di.CompareManager
import com.renvator.school.ui.compare.CompareEvent
import com.renvator.school.ui.compare.CompareSource
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import school.compare.SchoolCompareFieldMapper
import school.compare.SectionItem

class SchoolCompareTest {
    private val repository = SchoolCompareMockRepository { null }
    private val manager = CompareManager(repository)

    /** S6 + S7: a school added from the detail bar is in the pool the compare page loads, its rows filled; closing its card takes it out. */
    @Test
    fun addLoadAndCloseThroughThePool() = runBlocking {
        assertEquals(CompareEvent.NavigateToCompare, manager.addToCompare(CompareItem(20001L, "启明", foundedYear = 2005), CompareSource.DETAIL_BAR))
        val items = manager.loadSchools().getOrThrow()
        assertEquals(listOf(20001L), items.map { it.schoolId })
        assertEquals(1, manager.pageCountFlow().value)
        val overview = SchoolCompareFieldMapper.buildSections(items).first().second.first() as SectionItem.Rows
        assertEquals("2005年", overview.rows.first().values[20001L])
        assertEquals(CompareEvent.Noop, manager.cardCloseEvent(20001L))
        assertTrue(manager.loadSchools().getOrThrow().isEmpty())
        assertEquals(0, manager.pageCountFlow().value)
    }

    /** Two schools added at once from the list both stay in the pool, ranked in turn. */
    @Test
    fun twoQuickAddsBothStay() = runBlocking {
        val slow = CompareManager(object : FavoriteRepository by repository {
            override suspend fun compareAdd(item: CompareItem) = yield().let { repository.compareAdd(item) }
        })
        listOf(1L, 2L).map { launch { slow.addToCompare(CompareItem(it), CompareSource.LIST_CELL) } }.joinAll()
        assertEquals(listOf(1L to 1, 2L to 2), slow.schoolsState().value.map { it.schoolId to it.rank })
    }

    /** The pool holds five: a sixth is refused with the pool-full message before any request; one already in is not sent again. */
    @Test
    fun fullPoolRefusesASixth() = runBlocking {
        repository.replaceSchools((1L..5L).map { CompareItem(it) })
        manager.loadSchools()
        assertEquals(CompareEvent.ShowToast("最多仅可添加5个学校"), manager.addToCompare(CompareItem(6L), CompareSource.LIST_CELL))
        assertEquals(CompareEvent.Noop, manager.addToCompare(CompareItem(3L), CompareSource.LIST_CELL))
        assertEquals(5, repository.getSchoolCount())
    }
}
