/*
 * Mutable state of one comment list: the displayed items, paging fields, a refresh mode, and
 * loading and error status.
 */
package app.comment

import app.ext.RefreshState

data class CommentListUiState(
    var items: List<CommentItem> = emptyList(),
    var refreshType: RefreshState = RefreshState.Refresh,
    var hasMore: Boolean = false,
    var totalCount: Int = 0,
    var pageToken: String? = null,
    var loading: Boolean = false,
    var error: String? = null
)
