/*
 * Forwards post navigation and like notifications to a PostNavigator obtained once from
 * getPaymentService when the object is first used. Nullable arguments such as source, commentId or
 * targetUserId are handed on unchanged, so what null means for them is decided by the delegate.
 */
package com.renvator.module_common.services

import android.content.Context
import app.services.provider.getPaymentService

internal object PostServiceProxy : PostNavigator {
    private val delegate: PostNavigator = getPaymentService()

    override fun navigateToPostDetailWithComment(
        context: Context,
        postId: String,
        type: String,
        source: String?,
        commentId: String?,
        parentCommentId: String?,
        targetUserId: String?
    ) {
        // Arguments must stay in the delegate's order; several are nullable Strings, so swapping
        // two of them would still compile.
        delegate.navigateToPostDetailWithComment(context, postId, type, source, commentId, parentCommentId, targetUserId)
    }

    override fun navigateToPostDetail(
        context: Context,
        postId: String,
        type: String,
        source: String?,
        targetUserId: String?
    ) = delegate.navigateToPostDetail(context, postId, type, source, targetUserId)

    /**
     * Returns nothing; the like state is only pushed to the delegate.
     */
    override fun flutterNotifyPostLike(itemId: String, isLiked: Boolean, resultId: String?) {
        delegate.flutterNotifyPostLike(itemId, isLiked, resultId)
    }

    override fun navigateToPostEntry(
        context: Context,
        interactionType: String?,
        targetPostId: String?,
        authorId: String?
    ) = delegate.navigateToPostEntry(context, interactionType, targetPostId, authorId)
}
