/*
 * Holds one page of recommended posts, with a flag and token for the next page.
 */
package com.renvator.school.data.repository

import com.talvirel.module_core.post.data.response.CorePostItemResponse

data class SchoolRecommendPostPage(
    val items: List<CorePostItemResponse> = emptyList(),
    val hasMore: Boolean = false,
    val pageToken: String? = null,
)
