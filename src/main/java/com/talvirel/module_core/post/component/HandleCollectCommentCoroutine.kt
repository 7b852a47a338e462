/*
 * Toggles a comment's collected state: the opposite operation is sent from the owner's lifecycle
 * scope, and only success updates the local flag and row.
 */
package com.talvirel.module_core.post.component

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.comment.CommentItem
import app.comment.CommentOperationType
import app.model.CollectType
import com.talvirel.module_core.post.utils.WindowRemindTipUtil
import kotlinx.coroutines.launch

fun CoreCommonListComponent.onCommentHandleCollect(
    activity: FragmentActivity,
    handler: CoreCommonListComponent.CommentActionHandler,
    iCommentUiItem: CommentItem,
    position: Int
) {
    // Unresolvable items are skipped.
    val commentResponse = handler.extractResponse(iCommentUiItem) ?: return
    val isAlreadyCollected = commentResponse.isCommentCollected
    val collectOperationType =
        if (isAlreadyCollected) CommentOperationType.UNCOLLECT.value else CommentOperationType.COLLECT.value

    // Without a lifecycle owner nothing is sent.
    lifecycleOwner()?.lifecycleScope?.launch {
        val isSuccess = handler.requestOperate(getPostItemOf()?.itemId, commentResponse.id, collectOperationType)

        if (isSuccess) {
            // Set from the value captured before the request, not re-read afterwards.
            commentResponse.isCollected = !isAlreadyCollected
            getCommentAdapter().notifyItemChanged(position)
        }

        // Only a successful collect, never an uncollect, shows the tip.
        if (isSuccess && !isAlreadyCollected) {
            WindowRemindTipUtil.showTip(activity, CollectType.Post_Comment)
        }
    }
}
