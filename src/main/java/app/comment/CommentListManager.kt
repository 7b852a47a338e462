/*
 * Rearranges the comment list shown by CoreCommonListAdapter, where each Level1CommentItem is
 * followed by its Level2CommentItem replies and ExpandRepliesItem rows that point back to it by
 * rootId. removeComment edits the adapter directly. updateTopComment works on a plain list with no
 * adapter calls and returns a new order, which updateList then pushes into the adapter. Pinning
 * and unpinning move a whole group, found by splitById, either to the front or back to its place
 * by commentIndex. A routed group found by splitRouted is kept ahead of everything else.
 */
package app.comment

import app.util.Logger
import com.talvirel.module_core.post.adapter.CoreCommonListAdapter
import com.talvirel.module_core.post.data.response.common.CoreCommonResponse
import java.util.ArrayList

/**
 * 类描述：评论列表管理类
 *
 */

class CommentListManager {



    /**
     * 列表删除
     */
    fun removeComment(
        adapter: CoreCommonListAdapter,
        coreCommonItem: CoreCommonResponse, position: Int,
    ): Int {
        // Removing a level-1 comment removes its whole group, and a null id returns 0 before
        // anything changes. Removing a reply removes only that row and decrements its parent's
        // count.
        if (coreCommonItem.isLevel1Common) {
            // 如果是一级评论，则删除当前一级评论、当前一级评论下所有二级评论 expandMoreId = id
            // 创建评论列表的副本
            val newList = adapter.data.toMutableList()

            // 找到要删除的评论的 ID
            val targetCommentId = coreCommonItem.id ?: return 0

            // 创建一个集合，用于存储需要删除的评论
            val commentsToRemove = mutableListOf<CommentItem>()

            // 变量记录该一级评论及其所有二级评论的总数量
            var totalDeletedItems = 0
            // 计算该一级评论及其所有二级评论的总数量
            val replyCount = coreCommonItem.replyCountValue.coerceAtLeast(0)
            // The returned count comes from the reply count field, not from how many rows are
            // loaded: replyCount 5 gives 6 even if only two replies are shown.
            totalDeletedItems += 1 + replyCount // 1（一级评论）+ replyCount（二级评论总数）

            // 遍历列表，找到所有需要删除的二级评论（包括ExpandRepliesItem和Level2CommentItem）
            for (i in newList.indices.reversed()) {
                // Scans the copy; the reverse order does not change which items are collected.
                val commentItem = newList[i]
                when (commentItem) {
                    is Level1CommentItem -> {
                        //处理需要删除的一级评论
                        if (commentItem.comment.id == targetCommentId) {
                            commentsToRemove.add(commentItem)
                        }
                    }
                    is Level2CommentItem -> {
                        // 仅标记 rootId 与任一待删一级评论相同的二级评论
                        if (commentItem.rootId == targetCommentId) {
                            commentsToRemove.add(commentItem)
                        }
                    }
                    is ExpandRepliesItem -> {
                        // 仅标记 rootId 与任一待删一级评论相同的“展开更多”项
                        if (commentItem.rootId == targetCommentId) {
                            commentsToRemove.add(commentItem)
                        }
                    }
                }
            }


            // One match means the level-1 item has no reply or expand rows loaded, so only the row
            // at position is removed, which assumes position is its adapter index. More matches
            // replace the whole list. No match leaves the adapter untouched but still returns the
            // count.
            if (commentsToRemove.isNotEmpty() && commentsToRemove.size == 1) {
                adapter.removeAt(position) // 移除该位置的评论
            } else if (commentsToRemove.isNotEmpty()) {
                newList.removeAll(commentsToRemove)
                adapter.setList(newList)
            }
            return totalDeletedItems
        } else {
                // The reply is removed first, so the parent search below runs on the updated data.
                adapter.removeAt(position) // 移除该位置的评论
            Logger.debug("删除二级评论完成")
            val rootIdValue = coreCommonItem.rootId

            // With no rootId there is no parent to update; either way one removed item is
            // reported.
            if (!rootIdValue.isNullOrEmpty()) {
                val list = adapter.data
                var myIndex = -1

                // 查找与 rootIdValue 对应的 Level1CommentItem
                loop@ for ((index, item) in list.withIndex()) {
                    if (item is Level1CommentItem) {
                        if (item.comment.id == rootIdValue) {
                            myIndex = index
                            break@loop
                        }
                    }
                }
                // 如果找到
                if (!myIndex.equals(-1)) {
                    val level1CommentItem: Level1CommentItem =
                        list.get(myIndex) as Level1CommentItem

                    // 获取当前的 Level1CommentItem 的 reply count
                    val currentPostCount = level1CommentItem.comment.replyCount ?: 0

                    // Clamped so that a count of 0 or null stays 0 instead of going to -1.
                    val updatedReplyCount = (currentPostCount - 1).coerceAtLeast(0)

                    // The count is changed on the comment object in place, and only the parent row
                    // is rebound.
                    level1CommentItem.comment.replyCount = updatedReplyCount
                    // 局部刷新
                    adapter.notifyItemChanged(myIndex)
                }
                return 1
            } else {
                return 1
            }

        }



    }
    /**
     * 根据路由标记判断是否存在路由评论组
     */
    fun hasRoutedGroup(list: List<CommentItem>): Boolean {
        if (list.isEmpty()) {
            return false
        }

        // 检查列表中是否存在任何带有路由标记的Level1CommentItem
        for (item in list) {
            // A single level-1 item with the route flag is enough; replies are not checked.
            if (item is Level1CommentItem && item.isExitRouterComment) {
                return true
            }
        }

        return false
    }
    /**
     * 移动顶部评论到列表前面 - 用于子线程处理
     */
    fun moveTopCommentsToFront(
        commentList: MutableList<CommentItem>,
        newTopComment: CoreCommonResponse
    ): List<CommentItem> {
        Logger.debugTagged("CoreCommonListComponent", "子线程处理新置顶评论: ${newTopComment.id}")

        // splitById removes the matched group from commentList itself, so the caller's list is
        // changed too.
        val (topComments, otherComments) = splitById(commentList, newTopComment.id)
        setTopFlag(topComments, true)

        val result = ArrayList<CommentItem>()
        result.addAll(topComments)
        // Example: [A, A-reply, B, C] with C pinned gives [C, A, A-reply, B]. An id that is not in
        // the list leaves the order as it was.
        result.addAll(otherComments)

        Logger.debugTagged("CoreCommonListComponent",
            "子线程新置顶评论处理完成，移动了 ${topComments.size} 个评论")

        return result
    }




    /**
     * Returns the index of the first level-1 item with a larger commentIndex, so the remaining
     * level-1 items must be in ascending commentIndex order. Level-1 indices 1, 3, 5 inserting 4
     * returns the position of the item with 5, after the 3-group's replies.
     */
    private fun findInsertIndex(list: List<CommentItem>, comment: CoreCommonResponse): Int {
        // 定义要比较的 commentIndex 字段
        val newCommentIndex = comment.getCommentIndex()


        list.forEachIndexed { index, item ->
            if (item is Level1CommentItem) {
                if (item.comment.getCommentIndex() > newCommentIndex) {
                    // forEachIndexed is inline, so this return leaves findInsertIndex, not just
                    // the lambda.
                    return index // 返回第一个大于当前评论 commentIndex 的位置
                }
            }
        }

        // 如果没有找到合适的位置，将其插入到列表末尾
        return list.size
    }



    private fun handleTopComment(
        comments: List<CommentItem>,
        newTopComment: CoreCommonResponse
    ): List<CommentItem> {
        Logger.debugTagged("CoreCommonListComponent", "开始子线程置顶操作: ${newTopComment.id}")

        // With a routed group present, pinning only reorders the comments outside it.
        return if (hasRoutedGroup(comments)) {
            handleRoutedTop(comments, newTopComment)
        } else {
            handleTopCommentFallback(comments, newTopComment)
        }
    }

    /**
     * 查找原置顶评论
     */
    private fun handleTopCommentFallback(
        comments: List<CommentItem>,
        newTopComment: CoreCommonResponse
    ): List<CommentItem> {
        // Copied because the split below removes items from the list it is given.
        val commentList = comments.toMutableList()

        // 检查是否已有置顶评论
        val oldTopComment = commentList.firstOrNull {
            // Only level-1 items are checked, and the first flagged one counts as the current pin.
            it is Level1CommentItem && it.comment.getIsCommentTop()
        }

        return if (oldTopComment != null) {
            // 替换置顶功能
            replaceTopComment(commentList, newTopComment, oldTopComment)
        } else {
            // 新置顶功能
            moveTopCommentsToFront(commentList, newTopComment)
        }
    }



    /**
     * 处理有路由评论的置顶操作
     */
    private fun handleRoutedTop(
        comments: List<CommentItem>,
        newTopComment: CoreCommonResponse
    ): List<CommentItem> {
        Logger.debugTagged("CoreCommonListComponent", "处理有路由评论的置顶操作: ${newTopComment.id}")

        // Routed rows keep their places at the head, so a new pin lands just after them, not at
        // index 0.
        val (routedComments, otherComments) = splitRouted(comments)

        // 处理非路由评论的置顶操作
        val processedOtherComments = handleTopCommentFallback(otherComments, newTopComment)

        // 合并结果
        val result = ArrayList<CommentItem>()
        result.addAll(routedComments)
        result.addAll(processedOtherComments)

        Logger.debugTagged("CoreCommonListComponent",
            "有路由评论的置顶操作完成，总评论数: ${result.size}")

        return result
    }

    fun updateTopComment(
        currentList: List<CommentItem>,
        newTopComment: CoreCommonResponse
    ): List<CommentItem> {
        // The flag on the incoming response picks the direction: already flagged means unpin, and
        // not flagged means pin.
        val newList = if (newTopComment.getIsCommentTop()) {
            // 取消置顶
            cancelTopComment(currentList, newTopComment)
        } else {
            // 新置顶
            handleTopComment(currentList, newTopComment)
        }

        return newList
    }

    /**
     * 替换置顶评论
     */
    private fun replaceTopComment(
        list: MutableList<CommentItem>,
        newTopComment: CoreCommonResponse,
        oldTopComment: CommentItem
    ): List<CommentItem> {
        Logger.debugTagged("CoreCommonListComponent",
            "子线程处理替换置顶评论: 新置顶=${newTopComment.id}, 原置顶=")

        val newTopId = newTopComment.id
        val oldTopId = (oldTopComment as? Level1CommentItem)?.comment?.id

        // 分离新旧置顶评论及其子评论
        val (newTopComments, remainingAfterNew) = splitById(list, newTopId)
        // The new pin's group is taken out first, and the old pin is looked up in what remains, so
        // insertIndex is computed without either group.
        val (oldTopComments, remainingComments) = splitById(remainingAfterNew, oldTopId)

        // 设置置顶标志
        setTopFlag(oldTopComments, false)  // 取消原置顶
        setTopFlag(newTopComments, true)   // 设置新置顶

        // 为原置顶评论找到合适的位置
        val insertIndex = if (oldTopComment is Level1CommentItem) {
            // Example: remaining level-1 indices 1, 3, 5 and an old pin with index 4 give the
            // position of 5, so the old group sits between the groups of 3 and 5.
            findInsertIndex(remainingComments, oldTopComment.comment)
        } else {
            remainingComments.size
        }

        // 构建新列表：新置顶 + 剩余评论(到插入位置) + 原置顶 + 剩余评论(从插入位置开始)
        val result = ArrayList<CommentItem>()
        // Order: new pin group, remaining items up to the insert point, old pin group, then the
        // rest.
        result.addAll(newTopComments)
        result.addAll(remainingComments.take(insertIndex))
        result.addAll(oldTopComments)
        result.addAll(remainingComments.drop(insertIndex))

        Logger.debugTagged("CoreCommonListComponent",
            "子线程替换置顶评论处理完成，新置顶移动了 ${newTopComments.size} 个评论，原置顶移动了 ${oldTopComments.size} 个评论")

        return result
    }




    /**
     * 取消置顶评论
     */
    private fun cancelTopComment(
        comments: List<CommentItem>,
        cancelTopResponse: CoreCommonResponse
    ): List<CommentItem> {
        Logger.debugTagged("CoreCommonListComponent", "开始子线程取消置顶操作: ${cancelTopResponse.id}")

        return if (hasRoutedGroup(comments)) {
            cancelRoutedTop(comments, cancelTopResponse)
        } else {
            // 找到要取消置顶的评论
            val (targetComments, remainingComments) = splitById(comments.toMutableList(), cancelTopResponse.id)

            // 取消置顶标志
            setTopFlag(targetComments, false)

            // 按commentIndex重新排序
            val insertIndex = findInsertIndex(remainingComments, cancelTopResponse)

            // The commentIndex comes from cancelTopResponse, not from the list item. Example:
            // index 2 among remaining indices 1 and 3 puts the group right before the group of 3,
            // and an index larger than all of them goes to the end.
            val result = ArrayList<CommentItem>()
            result.addAll(remainingComments.take(insertIndex))
            result.addAll(targetComments)
            result.addAll(remainingComments.drop(insertIndex))

            Logger.debugTagged("CoreCommonListComponent",
                "子线程取消置顶操作完成，移动了 ${targetComments.size} 个评论到位置 $insertIndex")

            result
        }
    }

    /**
     * 取消置顶评论的降级方案（无路由评论）
     */
    private fun cancelTopCommentFallback(
        comments: List<CommentItem>,
        cancelTopResponse: CoreCommonResponse
    ): List<CommentItem> {
        val commentList = comments.toMutableList()

        // 找到要取消置顶的评论
        val (targetComments, remainingComments) = splitById(commentList, cancelTopResponse.id)

        // 取消置顶标志
        setTopFlag(targetComments, false)

        // 按commentIndex重新排序
        val insertIndex = findInsertIndex(remainingComments, cancelTopResponse)

        // Same reinsertion as the non-routed branch of cancelTopComment, applied only to the
        // non-routed part.
        val result = ArrayList<CommentItem>()
        result.addAll(remainingComments.take(insertIndex))
        result.addAll(targetComments)
        result.addAll(remainingComments.drop(insertIndex))

        return result
    }

    /**
     * 处理有路由评论的取消置顶操作
     */
    private fun cancelRoutedTop(
        comments: List<CommentItem>,
        cancelTopResponse: CoreCommonResponse
    ): List<CommentItem> {
        Logger.debugTagged("CoreCommonListComponent", "处理有路由评论的取消置顶操作: ${cancelTopResponse.id}")

        // Routed rows go back first unchanged, so the unpinned group is placed by commentIndex
        // only among the other comments.
        val (routedComments, otherComments) = splitRouted(comments)

        // 处理非路由评论的取消置顶操作
        val processedOtherComments = cancelTopCommentFallback(otherComments, cancelTopResponse)

        // 合并结果
        val result = ArrayList<CommentItem>()
        result.addAll(routedComments)
        result.addAll(processedOtherComments)

        Logger.debugTagged("CoreCommonListComponent",
            "有路由评论的取消置顶操作完成，总评论数: ${result.size}")

        return result
    }


    /**
     * 按 id 分流一级与其子评论
     */
    private fun splitById(
        commentList: MutableList<CommentItem>, id: String?
    ): Pair<MutableList<CommentItem>, MutableList<CommentItem>> {
        val matchedItems = mutableListOf<CommentItem>()

        val remainingItems = mutableListOf<CommentItem>()

        // The iterator removes each matched item from commentList while copying it out; both
        // returned lists keep the original order.
        val iterator = commentList.iterator()
        while (iterator.hasNext()) {
            // An item of any other CommentItem type goes into neither list and stays in
            // commentList.
            when (val item = iterator.next()) {
                is Level1CommentItem -> {
                    if (item.comment.id == id) {
                        matchedItems.add(item)
                        iterator.remove()
                    } else {
                        remainingItems.add(item)
                    }
                }
                is Level2CommentItem -> {
                    if (item.rootId == id) {
                        matchedItems.add(item)
                        iterator.remove()
                    } else {
                        remainingItems.add(item)
                    }
                }
                is ExpandRepliesItem -> {
                    if (item.rootId == id) {
                        matchedItems.add(item)
                        iterator.remove()
                    } else {
                        remainingItems.add(item)
                    }
                }
            }
        }

        return Pair(matchedItems, remainingItems)
    }

    /**
     * 分离出路由评论组及其子评论
     */
    private fun splitRouted(comments: List<CommentItem>): Pair<MutableList<CommentItem>, MutableList<CommentItem>> {
        val routedComments = mutableListOf<CommentItem>()
        val otherComments = mutableListOf<CommentItem>()

        // 首先，找出所有路由评论
        var routedCommentId: String? = null
        var isInRoutedGroup = false

        // Group membership depends on order: replies must follow their level-1 item, and a group
        // ends at the next level-1 item. Example: [R (routed), R-reply, A, A-reply] gives routed
        // [R, R-reply] and others [A, A-reply]. The input list is not changed.
        for (comment in comments) {
            when (comment) {
                is Level1CommentItem -> {
                    if (comment.isExitRouterComment) {
                        // 路由评论及其子评论组
                        isInRoutedGroup = true
                        routedCommentId = comment.comment.id
                        routedComments.add(comment)
                        Logger.debug("发现路由评论组: ${comment.comment.id}")
                    } else {
                        // 非路由评论，退出路由组
                        isInRoutedGroup = false
                        routedCommentId = null
                        otherComments.add(comment)
                    }
                }
                is Level2CommentItem -> {
                    // 如果在路由组中，且 rootId 匹配，则加入路由组
                    if (isInRoutedGroup && comment.rootId == routedCommentId) {
                        // A reply inside a routed group but with another rootId goes to the other
                        // list without ending the group.
                        routedComments.add(comment)
                    } else {
                        // 否则加入其他评论
                        otherComments.add(comment)
                    }
                }
                is ExpandRepliesItem -> {
                    // ExpandRepliesItem 始终加入其他评论，除非在路由组中且 rootId 匹配
                    if (isInRoutedGroup && comment.rootId == routedCommentId) {
                        routedComments.add(comment)
                    } else {
                        otherComments.add(comment)
                    }
                }
            }
        }

        Logger.debugTagged(
            "CoreCommonListComponent",
            "路由评论分离完成: 路由评论${routedComments.size}个, 普通评论${otherComments.size}个"
        )

        return Pair(routedComments, otherComments)
    }


    /** 刷新数据方法 */
    private fun refreshAdapter(adapter: CoreCommonListAdapter, mixedList: List<CommentItem>) {
        // Load-more is switched off, both automatic and manual, before the new list is set, and it
        // stays off after this call.
        adapter.loadMoreModule.isAutoLoadMore = false
        adapter.loadMoreModule.isEnableLoadMore = false
        adapter.setList(mixedList)
    }



    /**
     * 更新评论列表
     */
    fun updateList(adapter: CoreCommonListAdapter, newList: List<CommentItem>) {
        refreshAdapter(adapter, newList)
    }

    /**
     * 设置置顶标志
     */
    private fun setTopFlag(items: List<CommentItem>, isTop: Boolean) {
        items.forEach { item ->
            when (item) {
                is Level1CommentItem -> {
                    // Flags are written on the comment objects themselves, so every list holding
                    // the same items sees the change.
                    item.comment.isTop = isTop
                }
                is Level2CommentItem -> {
                    item.comment.isTop = isTop
                }
                // ExpandRepliesItem不需要设置置顶标志
            }
        }
    }
}
