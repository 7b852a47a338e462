package com.renvator.school

import app.school.model.CompareItem
import com.renvator.school.data.repository.SchoolCompareMockRepository
import com.renvator.school.data.repository.SchoolCompareRealRepository
import com.renvator.school.di.CompareManager
import com.renvator.school.ui.compare.CompareEvent
import com.renvator.school.ui.compare.CompareSource
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.RxHttpPlugins
import rxhttp_common.RxHttp
import rxhttp_common.toAwaitResponse
import school.compare.SchoolCompareFieldMapper
import school.compare.SectionItem
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class SchoolCompareTest {
    /** Signs a user in on the server stand-in; until the request core is in, the hook adds its base URL and token. */
    private suspend fun signIn() {
        val base = "http://127.0.0.1:${StubServer.start(0)}"
        System.setProperty("app.baseUrl", base)
        val token = RxHttp.postJson("$base/auth/oauth2/token").setDecoderEnabled(false)
            .add("grant_type", "alisms").add("alitoken", "t").add("mobile", "13900000001")
            .toAwaitResponse<Map<String, Any>>().await()["access_token"]
        RxHttpPlugins.setOnParamAssembly { p ->
            if (!p.url.startsWith("http")) p.url = base + p.url
            p.setHeader("Authorization", "Bearer $token")
        }
    }

    /** S6 + S7: a school added from the detail bar is in the pool the compare page loads, its rows filled; closing its card takes it out. */
    @Test
    fun addLoadAndCloseThroughThePool() = runBlocking {
        signIn()
        val manager = CompareManager(SchoolCompareRealRepository())
        assertEquals(CompareEvent.NavigateToCompare, manager.addToCompare(CompareItem(20001L), CompareSource.DETAIL_BAR))
        val items = manager.loadSchools().getOrThrow()
        assertEquals(listOf(20001L), items.map { it.schoolId })
        assertEquals(1, manager.pageCountFlow().value)
        val overview = SchoolCompareFieldMapper.buildSections(items).first().second.first() as SectionItem.Rows
        assertEquals("2005年", overview.rows.first().values[20001L])
        assertEquals(CompareEvent.Noop, manager.cardCloseEvent(20001L))
        assertTrue(manager.loadSchools().getOrThrow().isEmpty())
        assertEquals(0, manager.pageCountFlow().value)
    }

    /** The pool holds five: a sixth is refused with the pool-full message before any request; one already in is not sent again. */
    @Test
    fun fullPoolRefusesASixth() = runBlocking {
        val repository = SchoolCompareMockRepository { null }
        repository.replaceSchools((1L..5L).map { CompareItem(it) })
        val manager = CompareManager(repository)
        manager.loadSchools()
        assertEquals(CompareEvent.ShowToast("最多仅可添加5个学校"), manager.addToCompare(CompareItem(6L), CompareSource.LIST_CELL))
        assertEquals(CompareEvent.Noop, manager.addToCompare(CompareItem(3L), CompareSource.LIST_CELL))
        assertEquals(5, repository.getSchoolCount())
    }
}
