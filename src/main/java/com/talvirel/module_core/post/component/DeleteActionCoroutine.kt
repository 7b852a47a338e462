/*
 * Deletes a comment on the server and, on success, removes it from the adapter through the comment
 * list manager. It then lowers the post's comment count by the number removeComment returns,
 * pushes the post back into the view model's LiveData and reports the new counts and action
 * status.
 */
package com.talvirel.module_core.post.component

import app.comment.CommentOperationType
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.talvirel.module_core.post.manager.PostActionReporter

suspend fun CoreCommonListComponent.CommentActionHandler.deleteActionCoroutine(
    component: CoreCommonListComponent,
    coreCommonItem: CoreCommonResponse,
    position: Int
) {
    val success = this.requestOperate(
        component.getPostItemOf()?.itemId, coreCommonItem.id,
        CommentOperationType.DELETE.type
    )
    if (success) {
        val deleteComment =
            component.getCommentListManagerOf().removeComment(
                component.getCommentAdapter(),
                coreCommonItem, position
            )
        // 删除成功后按删除条数减少评论数
        if (deleteComment > 0) {
            // Example: a count of "10" with 3 removed gives 7; a missing or non-numeric count is
            // read as 0, and the result never drops below 0.
            val sum = ((component.getPostItemOf()?.itemCountDTO?.commentCount?.toIntOrNull()
                ?: 0) - deleteComment).coerceAtLeast(0)
            component.getPostItemOf()?.itemCountDTO?.commentCount =
                "$sum"
            component.getCommonViewModelOf()?.postItemLiveData?.value =
                component.getPostItemOf()
            PostActionReporter.reportPostAction(
                "PostDetailsActivity",
                "post_common_action",
                component.getPostItemOf()?.itemId,
                component.getPostItemOf()?.itemCountDTO,
                component.getPostItemOf()?.actionStatus
            )
        }
    }
}
