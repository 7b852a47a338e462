/*
 * Returns the list that the comment list manager's updateTopComment builds from the adapter's
 * current data and the given comment.
 */
package com.talvirel.module_core.post.component

import app.comment.CommentItem
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse

suspend fun CoreCommonListComponent.CommentActionHandler.processedListCoroutine(
    component: CoreCommonListComponent,
    coreCommonItem: CoreCommonResponse,
): List<CommentItem> {
    return component.getCommentListManagerOf().updateTopComment(
        component.getCommentAdapter().data, coreCommonItem
    )
}
