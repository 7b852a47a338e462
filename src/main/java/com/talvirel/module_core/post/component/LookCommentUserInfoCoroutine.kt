/*
 * Opens the profile page of a comment's author, passing along the comment's anonymity flag and
 * whether the author's status counts as abnormal.
 */
package com.talvirel.module_core.post.component

import androidx.fragment.app.FragmentActivity
import app.comment.CommentItem
import app.comment.Level1CommentItem
import app.comment.Level2CommentItem
import app.model.UserStatusHelper
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import com.renvator.module_common.services.UserService

suspend fun CoreCommonListComponent.lookCommentUserInfoCoroutine(
    activity: FragmentActivity,
    iCommentUiItem: CommentItem,
) {
    // Only level-1 and level-2 comment items carry a response; any other item type returns early
    // without opening anything.
    val commentResponse: CoreCommonResponse =
        when (iCommentUiItem) {
            is Level1CommentItem -> iCommentUiItem.comment
            is Level2CommentItem -> iCommentUiItem.comment
            else -> null
        }
            ?: return

    // A comment whose sender info or user id is null opens no page.
    val commentId = commentResponse.sendUserInfo?.userId
        ?: return

    // The abnormal-status check result is passed on as unknownState.
    val status =
        UserStatusHelper.isAbnormalStatus(
            commentResponse.sendUserInfo?.status
        )

    UserService.openUserPage(
        activity = activity,
        personId = commentId,
        anonymous = commentResponse.isAnonymousValue,
        unknownState = status,
    )
}
