/*
 * Sealed state for a school detail screen, which is exactly one of idle, loading, loaded content
 * or an error.
 */
package com.renvator.school.data.vm

import schoolwiki.SchoolSection
import app.school.model.SchoolTab
import com.renvator.school.data.model.SchoolDetailResponse

sealed interface SchoolDetailState {
    data object Idle : SchoolDetailState

    data object Loading : SchoolDetailState

    data class Success(
        val sections: List<SchoolSection>,
        val anchors: List<SchoolTab>,
        val response: SchoolDetailResponse,
    ) : SchoolDetailState

    /**
     * By default an error is retryable, has no title and uses no offline fallback, unless the
     * caller sets these.
     */
    data class Error(
        val message: String,
        val retryable: Boolean = true,
        val title: String? = null,
        val offlineFallback: Boolean = false,
    ) : SchoolDetailState
}
