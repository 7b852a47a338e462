package com.renvator.school.ui.search

import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.repository.WillService

sealed interface SearchState {
    data object Initial : SearchState
    data object Loading : SearchState
    data class Success(
        val items: List<SchoolListItem>,
        val hasMore: Boolean,
        val loadMoreError: WillService? = null,
    ) : SearchState
    data class Failure(val error: WillService) : SearchState
}
