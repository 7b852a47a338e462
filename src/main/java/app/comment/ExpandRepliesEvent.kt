/*
 * Carries a fetched batch of replies under a parent and root comment, with remaining count and
 * next page token.
 */
package app.comment

import com.talvirel.module_core.post.data.response.common.CoreCommonResponse

data class ExpandRepliesEvent(
    val parentId: String?,
    val rootId: String?,
    val newReplies: List<CoreCommonResponse>,
    val hasMore: Boolean,
    val remainingCount: Int,
    val nextPageToken: String?
)
