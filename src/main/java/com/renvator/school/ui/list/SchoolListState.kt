/*
 * Models the list screen as loading, a failure with its error, or loaded items with their filters
 * and whether more pages exist; a failed page load is kept in loadMoreError while the loaded items
 * stay shown.
 */
package com.renvator.school.ui.list

import com.renvator.school.data.model.SchoolListFilters
import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.repository.SchoolWikiError

sealed interface SchoolListState {
    data object Loading : SchoolListState
    data class Failure(val error: SchoolWikiError) : SchoolListState
    data class Success(
        val items: List<SchoolListItem>,
        val filters: SchoolListFilters,
        val hasMore: Boolean,
        val loadMoreError: SchoolWikiError? = null,
    ) : SchoolListState
}
