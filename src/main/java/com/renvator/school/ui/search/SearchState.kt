/*
 * Models each stage of a school search screen: not started, loading, failed, or results that carry
 * whether more pages exist and any error from loading more.
 */
package com.renvator.school.ui.search

import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.repository.SchoolWikiError

sealed interface SearchState {
    data object Initial : SearchState
    data object Loading : SearchState
    data class Success(
        val items: List<SchoolListItem>,
        val hasMore: Boolean,
        val loadMoreError: SchoolWikiError? = null,
    ) : SearchState
    data class Failure(val error: SchoolWikiError) : SearchState
}
