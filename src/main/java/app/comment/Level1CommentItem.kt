/*
 * Wraps a top-level comment as list entry type 1, also holding a routed comment id and whether
 * that comment exists.
 */
package app.comment

import com.talvirel.module_core.post.data.response.common.CoreCommonResponse

/**
 * 一级评论条目
 *
 * @property comment 一级评论数据对象
 * @property routerCommentId 路由定位的评论 id
 * @property isExitRouterComment 路由目标评论是否存在
 */
data class Level1CommentItem(
    val comment: CoreCommonResponse,
    var routerCommentId: String? = null,
    var isExitRouterComment: Boolean = false
) : CommentItem {
    override val type: Int = 1
    /**
     * The l1_ prefix keeps this key apart from l2_ and expand_ keys built from the same ids.
     */
    override val uniqueId: String
        get() = "l1_${comment.id}"

    override fun toString(): String {
        return "Level1CommentItem(comment=$comment, routerCommentId=$routerCommentId, isExitRouterComment=$isExitRouterComment)"
    }
}
