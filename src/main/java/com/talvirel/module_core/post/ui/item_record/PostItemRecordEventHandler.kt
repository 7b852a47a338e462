/*
 * Keeps the local like and collect record list in step with PostActionEvents raised for the
 * author's own item. dispatch accepts only "post_item_author_action_event". handleEvent then
 * requires the given item to match the event's itemId and to be an author item, and routes by
 * actionTag to the like or collect handler. A true status inserts a copy of the item at the top of
 * the adapter and caches it in the view model. A false status removes the first record of that
 * type belonging to the current user and drops it from the cache. In both cases the event's
 * combined like and collect count is pushed to the view model.
 */
package com.talvirel.module_core.post.ui.item_record

import action.ActionType
import postevent.PostActionEvent
import app.util.Logger
import com.talvirel.module_core.post.adapter.CorePostItemRecordListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.talvirel.module_core.post.data.viewmodel.CorePostViewModel
import com.renvator.module_common.manager.UserManager

/**
 * 发帖事件处理类
 * 负责处理点赞、收藏等操作的事件记录，包括：
 * 1. 创建和移除记录项
 * 2. 更新记录数量
 * 3. 验证作者身份
 *
 * @property itemRecordAdapter 作品记录列表适配器
 * @property corePostViewModel 发帖ViewModel
 */
class PostItemRecordEventHandler(
    private val itemRecordAdapter: CorePostItemRecordListAdapter,//列表数据从这获取
    private val corePostViewModel: CorePostViewModel//缓存item数据
) {

    /**
     * 添加记录项到列表
     * @param itemInfoDTO 作品信息对象
     * @param type 操作类型（点赞/收藏）
     * @param currentUserId 当前用户ID
     */
    private fun addRecordItem(
        itemInfoDTO: CorePostItemResponse?,
        type: String?,
        currentUserId: String?,
    ) {
        // A null item adds nothing. The copy gets the action type and the current user's id before
        // it is cached and shown.
        itemInfoDTO?.copy()?.apply {
            this.type = type // 设置操作类型
            userInfo?.userId = currentUserId // 设置用户ID
            corePostViewModel.cachePostItem(
                this
            )  // 通知ViewModel缓存记录数据
            // Inserting at index 0 puts the newest record at the top of the list.
            itemRecordAdapter.addData(0, this)
            Logger.debug("PostItemRecordEventHandler: 添加记录项成功 - 类型: $type")
        }
    }

    /**
     * 处理点赞操作
     * @param event 发帖事件对象
     * @param itemInfoDTO 作品信息对象
     * @param currentUserId 当前用户ID
     */
    private fun handleLikeAction(
        event: PostActionEvent,
        itemInfoDTO: CorePostItemResponse?,
        currentUserId: String?,
    ) {
        // A missing statusResp counts as false, so the record is removed rather than added.
        val likeStatus = event.statusResp?.likeStatus ?: false
        if (likeStatus) {
            addRecordItem(itemInfoDTO, ActionType.like.value, currentUserId)//点赞后添加到点赞记录
        } else {
            removeRecordItem(ActionType.like.value, currentUserId)
        }
        updateCounts(event)
    }

    /**
     * 处理收藏操作
     * @param event 发帖事件对象
     * @param itemInfoDTO 作品信息对象
     * @param currentUserId 当前用户ID
     */
    private fun handleCollectAction(
        event: PostActionEvent,
        itemInfoDTO: CorePostItemResponse?,
        currentUserId: String?,
    ) {
        val collectStatus = event.statusResp?.collectStatus ?: false
        if (collectStatus) {
            addRecordItem(itemInfoDTO, ActionType.collect.value, currentUserId)
        } else {
            removeRecordItem(ActionType.collect.value, currentUserId)
        }
        updateCounts(event)
    }

    /**
     * 移除记录项
     * @param type 操作类型（点赞/收藏）
     * @param currentUserId 当前用户ID
     */
    private fun removeRecordItem(
        type: String?,
        currentUserId: String?,
    ) {
        // 查找匹配的记录项
        val index =
            itemRecordAdapter.data
                .indexOfFirst { it.userInfo?.userId == currentUserId && it.type == type }
        // Matching uses only the user id and the action type, not the item id, so the first record
        // of that type for this user is the one removed.
        if (index != -1) {
            // 清缓存
            corePostViewModel.removeCachedPostItem(itemRecordAdapter.data.get(index))
            itemRecordAdapter.removeAt(index)
            Logger.debug("PostItemRecordEventHandler: 移除记录项成功 - 类型: $type, 位置: $index")
        } else {
            Logger.debug("PostItemRecordEventHandler: 未找到匹配的记录项 - 类型: $type, 用户ID: $currentUserId")
        }
    }

    /**
     * 更新记录数量
     * @param event 发帖事件对象
     */
    private fun updateCounts(event: PostActionEvent) {
        // 更新点赞和收藏数量
        val likeCount = event.countResp?.likeCount?.toInt() ?: 0
        val collectCount = event.countResp?.collectCount?.toInt() ?: 0
        // For example, a likeCount of 3 and a collectCount of 2 give 5. A missing countResp or
        // count contributes 0.
        val totalCount = likeCount + collectCount
        corePostViewModel.notifyPostItemRecordCount(totalCount)
        Logger.debug("PostItemRecordEventHandler: 更新记录数量 - 点赞: $likeCount, 收藏: $collectCount, 总计: $totalCount")
    }


    /**
     * 验证作者身份
     * @param event 发帖事件对象
     * @param itemInfoDTO 作品信息对象
     * @return 是否为作者身份
     */
    private fun verifyAuthor(event: PostActionEvent, itemInfoDTO: CorePostItemResponse?): Boolean {
        // All three checks must pass. A null item or an itemId that differs from the event's
        // itemId fails, and the failure is logged.
        val isValid =
            itemInfoDTO != null && itemInfoDTO.itemId == event.itemId && itemInfoDTO.isAuthorItem()
        if (!isValid) {
            Logger.debug(
                "PostItemRecordEventHandler: 验证失败 - 帖子ID: ${itemInfoDTO?.itemId}, " +
                        "事件帖子ID: ${event.itemId}, " +
                        "是否作者: ${itemInfoDTO?.isAuthorItem()}"
            )
        }
        return isValid
    }

    /**
     * 处理具体的事件
     * @param event 发帖事件对象
     * @param itemInfoDTO 作品信息对象
     * @return 是否处理成功
     */
    private fun handleEvent(event: PostActionEvent, itemInfoDTO: CorePostItemResponse?): Boolean {
        // 验证作者身份
        if (!verifyAuthor(event, itemInfoDTO)) return false

        // The same user id serves for both adding and removing, so a later removal can find the
        // records added under it.
        val currentUserId = UserManager.getUserId()
        // 根据事件类型处理不同的操作
        when (event.actionTag) {
            "post_author_like_action" -> {
                handleLikeAction(event, itemInfoDTO, currentUserId)
            }

            "post_author_collect_action" -> {
                handleCollectAction(event, itemInfoDTO, currentUserId)
            }

            else -> {
                Logger.debug("PostItemRecordEventHandler: 未知操作类型: ${event.actionTag}")
                return false
            }
        }
        // True is returned once a like or collect handler has run, even if no matching record was
        // found to remove.
        return true
    }

    /**
     * 事件分发方法
     * 根据事件类型调用对应的事件处理方法
     * 
     * @param event 发帖事件对象
     * @param itemInfoDTO 作品信息对象
     * @return 是否处理成功
     */
    fun dispatch(event: PostActionEvent, itemInfoDTO: CorePostItemResponse?): Boolean {
        // 根据事件ID调用不同的处理方法
        return when (event.eventName) {
            // 个人主页收藏点赞动作事件
            "post_item_author_action_event" -> {
                // The result of handleEvent becomes the result of dispatch.
                handleEvent(event, itemInfoDTO)
            }

            // 未知事件类型
            else -> {
                Logger.debug("PostItemRecordEventHandler: 未知事件类型: ${event.eventName}")
                false
            }
        }
    }
}
