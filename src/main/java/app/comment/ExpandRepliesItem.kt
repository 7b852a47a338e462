package app.comment

/**
 * 展开更多回复条目
 *
 * @property parentId 所属父评论 id
 * @property rootId 所属根评论 id
 * @property remainingCount 剩余未加载的评论数
 * @property nextPageToken 下一页 Token
 */
data class ExpandRepliesItem(
    val parentId: String?,
    val rootId: String?,
    val remainingCount: Int,
    val nextPageToken: String?,
    val showExpandRepliesTxt: String? = null // 展开回复的提示文案
) : CommentItem {
    override val type: Int = 3
    /**
     * Keyed only by parentId, so each parent has one expand row; a null parentId gives
     * "expand_null".
     */
    override val uniqueId: String
        get() = "expand_$parentId"
}
