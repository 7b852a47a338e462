/*
 * Models the comparison screen as loading, loaded with a list of compare items, or failed with a
 * repository error.
 */
package com.renvator.school.ui.compare

import com.renvator.school.data.repository.SchoolCompareError
import app.school.model.CompareItem

sealed interface SchoolCompareState {
    data object LoadingState : SchoolCompareState {
        override fun toString(): String = "Loading"
    }

    data class SuccessState(val items: List<CompareItem>) : SchoolCompareState {
        override fun toString() = "Success(items=$items)"
    }

    data class ErrorState(val err: SchoolCompareError) : SchoolCompareState {
        override fun toString() = "Error(err=$err)"
    }
}
