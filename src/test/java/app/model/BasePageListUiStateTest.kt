package app.model

import app.ext.RefreshState
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class BasePageListUiStateTest {
    @Test
    fun emptyStateShowsOnlyForAnEmptyRefresh() {
        assertTrue(BasePageListUiState<String>().isRefreshEmpty())
        assertFalse(BasePageListUiState<String>(refreshType = RefreshState.LoadMore).isRefreshEmpty())
        val loaded = BasePageListUiState(items = listOf("a"))
        assertFalse(loaded.isRefreshEmpty())
        assertTrue(loaded.hasRefreshItems())
        assertFalse(loaded.copy(refreshType = RefreshState.LoadMore).hasRefreshItems())
    }
}
