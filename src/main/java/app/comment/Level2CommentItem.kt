package app.comment

import com.talvirel.module_core.post.data.response.common.CoreCommonResponse

/**
 * 二级评论条目
 *
 * @property parentId 所属父评论 id
 * @property rootId 所属根评论 id
 * @property comment 子回复数据对象
 * @property routerCommentId 路由定位的评论 id
 */
data class Level2CommentItem(
    val parentId: String?,
    val rootId: String?,
    val comment: CoreCommonResponse,
    var routerCommentId: String? = null
) : CommentItem {
    override val type: Int = 2
    /**
     * Keyed only on comment.id; parentId and rootId do not change uniqueId.
     */
    override val uniqueId: String
        get() = "l2_${comment.id}"
}
