/*
 * Immutable snapshot of a paged post list, with load-more flags and an optional page token;
 * defaults describe an empty, idle list.
 */
package com.renvator.school.data.vm

import com.talvirel.module_core.post.data.response.CorePostItemResponse

data class RecommendPageState(
    val items: List<CorePostItemResponse> = emptyList(),
    val hasMore: Boolean = false,
    val isLoadingMore: Boolean = false,
    val loadMoreFailed: Boolean = false,
    val pageToken: String? = null
)
