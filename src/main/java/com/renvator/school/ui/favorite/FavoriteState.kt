/*
 * Models the three states of the favorites data: still loading, loaded with a list of school
 * items, or failed with a SchoolWikiError.
 */
package com.renvator.school.ui.favorite

import com.renvator.school.data.model.SchoolListItem
import com.renvator.school.data.repository.SchoolWikiError

sealed interface FavoriteState {
    data object Loading : FavoriteState
    data class Success(val items: List<SchoolListItem>) : FavoriteState
    data class Failure(val error: SchoolWikiError) : FavoriteState
}
