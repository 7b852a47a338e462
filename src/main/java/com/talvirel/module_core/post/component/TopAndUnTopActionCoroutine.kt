package com.talvirel.module_core.post.component

import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import app.comment.CommentOperationType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Pin/unpin a comment. Calls the API; on success rebuilds the list so the
 * pinned comment moves to (or off) the top.
 */
suspend fun CoreCommonListComponent.topAndUnTopActionCoroutine(
    handler: CoreCommonListComponent.CommentActionHandler,
    coreCommonItem: CoreCommonResponse,
    isCurrentlyPinned: Boolean,
) {
    // The request is the inverse of the current state: a pinned comment sends UNPIN, an unpinned
    // one sends PIN.
    val isPinnedNow: String = if (isCurrentlyPinned) {
        CommentOperationType.UNPIN.value
    } else {
        CommentOperationType.PIN.value
    }
    val isSuccess: Boolean = handler.requestOperate(getPostItemOf()?.itemId, coreCommonItem.id, isPinnedNow)

    // A failed request leaves the list and its load-more state untouched.
    if (!isSuccess) return

    // Capture original pagination flags before rebuilding the list
    val isLoadMoreModuleOpen: Boolean = getCommentAdapter().loadMoreModule.isAutoLoadMore
    val isLoadMoreEnable: Boolean = getCommentAdapter().loadMoreModule.isEnableLoadMore

    // The list is rebuilt on Dispatchers.Main, the same thread that updates the adapter below.
    val mainItemList = withContext(Dispatchers.Main) {
        handler.processedListCoroutine(this@topAndUnTopActionCoroutine, coreCommonItem)
    }

    withContext(Dispatchers.Main) {
        handler.topAndUnTopUpdate(this@topAndUnTopActionCoroutine, mainItemList, coreCommonItem, isLoadMoreModuleOpen, isLoadMoreEnable)
    }
}
