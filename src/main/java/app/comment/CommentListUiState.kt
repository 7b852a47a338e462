package app.comment

import app.model.RefreshType

/**
 * Fields are var, so a state instance may change without copy().
 */
data class CommentListUiState(
    var items: List<CommentItem> = emptyList(),
    var refreshType: RefreshType = RefreshType.Refresh,
    var hasMore: Boolean = false,
    var totalCount: Int = 0,
    var pageToken: String? = null,
    var loading: Boolean = false,
    var error: String? = null
)
