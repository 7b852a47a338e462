/*
 * Toggles a comment's like state: it reads the state and count from the extracted response,
 * launches a coroutine on the component's lifecycle scope, sends LIKE or UNLIKE through
 * requestOperate, and only on success flips the thumbs-up view, adjusts the count and writes both
 * back to the response. Nothing runs when extraction returns null or no lifecycle owner exists.
 */
package com.talvirel.module_core.post.component

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import app.comment.CommentItem
import app.comment.CommentOperationType
import app.resources4.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

fun CoreCommonListComponent.CommentActionHandler.commonLikeLaunch(
    commentUiItem: CommentItem,
    component: CoreCommonListComponent,
    itemView: View,
) {
    val coreCommonItem = this.extractResponse(commentUiItem)
    if (coreCommonItem != null) {
        val commentId = coreCommonItem.id
        val isSelected = coreCommonItem.likeState
        val likeCount = coreCommonItem.likeCount?.toInt() ?: 0
        val actionType = Ref.ObjectRef<String>()
        component.lifecycleOwner()?.lifecycleScope?.run {
            launch {
                // Chosen from the state captured before launch: a liked comment sends UNLIKE, an
                // unliked one sends LIKE.
                actionType.element = if (isSelected) {
                    CommentOperationType.UNLIKE.type
                } else {
                    CommentOperationType.LIKE.type
                }
                val success = this@commonLikeLaunch.requestOperate(
                    component.getPostItemOf()?.itemId,
                    commentId, actionType.element
                )
                if (success) {
                    val commentListLike = itemView.findViewById<AppCompatImageView>(R.Id.iv_thumbs_up)
                    val commentListLikeCount = itemView.findViewById<AppCompatTextView>(R.Id.tv_like_num)
                    // 1. 取反状态
                    val temSelected = !isSelected
                    commentListLike.isSelected = temSelected
                    // Example: a count of 5 becomes 6 on like, while unliking at 0 stays 0 through
                    // coerceAtLeast.
                    val itemInCount = if (temSelected) {
                        likeCount + 1
                    } else {
                        (likeCount - 1).coerceAtLeast(0)
                    }
                    // 2. 将新的状态同步回原始对象
                    coreCommonItem.isLike = temSelected
                    coreCommonItem.likeCount = itemInCount.toString()
                    // Set only after likeCount is updated, so the label is read from the new
                    // values.
                    commentListLikeCount.text = coreCommonItem.likeCountText
                }
            }
        }
    }
}
