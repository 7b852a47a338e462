/*
 * Checks when a paged list state counts as an empty refresh, and how toPageResult turns a page
 * response, or null, into a state.
 */
package app.model

import app.ext.RefreshState
import app.ext.toPageResult
import com.renvator.module_common.data.response.BasePageResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BasePageListUiStateTest {
    @Test
    fun emptyStateShowsOnlyForAnEmptyRefresh() {
        assertTrue(BasePageListUiState<String>().isRefreshEmpty())
        // A default state is an empty refresh; the same empty list under LoadMore is not.
        assertFalse(BasePageListUiState<String>(refreshType = RefreshState.LoadMore).isRefreshEmpty())
        val loaded = BasePageListUiState(items = listOf("a"))
        assertFalse(loaded.isRefreshEmpty())
        assertTrue(loaded.hasRefreshItems())
        // The same items under LoadMore no longer count as refresh items.
        assertFalse(loaded.copy(refreshType = RefreshState.LoadMore).hasRefreshItems())
    }

    @Test
    fun pageResponseBecomesAStateAndNullIsAnEmptyLastPage() {
        val state = BasePageResponse(pageToken = "p2", hasMore = true, list = listOf("a", "b")).toPageResult()
        assertEquals(listOf("a", "b"), state.items)
        assertTrue(state.hasMore)
        assertEquals("p2", state.pageToken)
        // A null response becomes a state with no items and hasMore set to false.
        val none = (null as BasePageResponse<String>?).toPageResult()
        assertTrue(none.items.isEmpty())
        assertFalse(none.hasMore)
    }
}
