/*
 * Applies a new comment list to the adapter, then posts to the RecyclerView to restore the
 * load-more flags and scroll to the first item after the headers. A further post then refreshes
 * every row, and each post defers its step to a later pass of the main message queue.
 */
package com.talvirel.module_core.post.component

import app.comment.CommentItem
import app.util.Logger
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse

suspend fun CoreCommonListComponent.CommentActionHandler.topAndUnTopUpdate(
    component: CoreCommonListComponent,
    itemInList: List<CommentItem>,
    coreCommonItem: CoreCommonResponse,
    isAutoLoadMore: Boolean,
    isEnableLoadMore: Boolean
) {
    component.getCommentListManagerOf().updateList(
        component.getCommentAdapter(), itemInList
    )
    Logger.debug("置顶操作成功: ${coreCommonItem.id}")
    component.getRecyclerViewOf().post {
        enableLoadMoreAndScroll(component, isAutoLoadMore, isEnableLoadMore)
    }
}

private fun enableLoadMoreAndScroll(
    component: CoreCommonListComponent,
    isAutoLoadMore: Boolean,
    isEnableLoadMore: Boolean
) {
    // 启用加载更多
    component.getCommentAdapter().loadMoreModule.isAutoLoadMore = isAutoLoadMore
    component.getCommentAdapter().loadMoreModule.isEnableLoadMore = isEnableLoadMore

    // The position equals the header count, so it targets the first comment below any headers, and
    // it is 0 when there are no headers.
    val scrollPosition = component.getCommentAdapter().headerLayoutCount

    component.getRecyclerViewOf().smoothScrollToPosition(scrollPosition)

    // 强制刷新所有数据：更新每个置顶评论和非置顶评论的视图
    component.getRecyclerViewOf().post(
        Runnable {
            notifyAdapterChanged(component)
        })
}

private fun notifyAdapterChanged(component: CoreCommonListComponent) {
    component.getCommentAdapter().notifyDataSetChanged()
}
