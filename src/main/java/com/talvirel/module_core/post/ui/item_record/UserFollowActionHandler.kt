/*
 * Reads and changes the follow state of the users shown in the record list adapter. handleFollow
 * launches in the given lifecycle scope and sends a follow request marked with the item-detail
 * source. On a non-null result it toggles the tapped item's status and copies the new status to
 * every adapter row of that user. onFollowStatusChanged applies a status received from elsewhere
 * in the same way. getFollowStatus and isFollowed read the status from the first adapter row of a
 * user.
 */
package com.talvirel.module_core.post.ui.item_record

import source.FollowSource
import follow.FollowStatus
import android.annotation.SuppressLint
import androidx.lifecycle.LifecycleCoroutineScope
import app.util.Logger
import com.talvirel.module_core.post.adapter.CorePostItemRecordListAdapter
import com.talvirel.module_core.post.data.response.CorePostItemResponse
import com.renvator.module_common.data.response.UserFollowParams
import com.renvator.module_common.data.viewmodel.UserViewModel
import kotlinx.coroutines.launch

/**
 * 用户关注处理器
 * 
 * 专门处理用户关注/取消关注的业务逻辑
 */
class UserFollowActionHandler(
    private val userViewModel: UserViewModel,
    private val itemRecordAdapter: CorePostItemRecordListAdapter,
) {
    
    /**
     * 关注状态变化通知
     * @param userId 用户ID
     * @param newFollowStatus 新的关注状态
     */
    fun onFollowStatusChanged(userId: String, newFollowStatus: String) {
        updateFollowStatus(userId, newFollowStatus)
    }
    
    
    /**
     * 根据用户ID获取关注状态
     * @param userId 要查询关注状态的用户ID
     * @return 关注状态字符串，如果找不到对应用户则返回null
     */
    fun getFollowStatus(userId: String?): String? {
        // Only the first row with this user id counts. A null userId matches a row whose userInfo
        // or userId is null.
        return itemRecordAdapter.data.find { it.userInfo?.userId == userId }?.actionStatus?.followStatus
    }
    
    /**
     * 处理关注/取消关注操作
     * @param itemInfoDTO 发帖信息，包含用户信息和关注状态
     * @param viewType 视图类型
     */
    fun handleFollow(lifecycleScope: LifecycleCoroutineScope,itemInfoDTO: CorePostItemResponse, viewType: Int) {
        // The coroutine belongs to the given lifecycle scope, so it ends when that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            val followedId = itemInfoDTO.userInfo?.userId
            if (followedId == null) {
                Logger.debug("UserFollowActionHandler: 用户ID为空，无法执行关注操作")
                return@launch
            }
            
            val followParams = buildFollowParams(followedId)
            
            // A null result is treated as failure, and the adapter is left unchanged.
            val result = userViewModel.followUser(followParams, true)
            if (result != null) {
                // 更新适配器中的关注状态
                toggleFollowStatus(itemInfoDTO, followedId)
                Logger.debug("UserFollowActionHandler: 关注操作成功 - 用户ID: $followedId")
            } else {
                Logger.debug("UserFollowActionHandler: 关注操作失败 - 用户ID: $followedId")
            }
        }
    }
    
    /**
     * 构建关注请求参数
     * @param followedId 被关注用户ID
     * @return UserFollowParams 关注请求参数对象
     */
    private fun buildFollowParams(followedId: String?): UserFollowParams {
        return UserFollowParams().apply {
            source = FollowSource.item_detail.value  // 设置关注来源
            this.followedId = followedId  // 设置被关注用户ID
        }
    }
    
    /**
     * 更新适配器中指定用户的关注状态
     * @param followedId 被关注用户ID
     * @param newStatus 新的关注状态
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun updateFollowStatus(followedId: String?, newStatus: String?) {
        // Rows whose actionStatus is null are skipped. Every other row of the user gets the new
        // status.
        itemRecordAdapter.data.forEach { item ->
            if (item.userInfo?.userId == followedId) {
                item.actionStatus?.followStatus = newStatus
            }
        }
        // A row-level change is not tracked, so the whole list is refreshed.
        itemRecordAdapter.notifyDataSetChanged()
        Logger.debug("UserFollowActionHandler: 更新适配器关注状态完成 - 用户ID: $followedId, 新状态: $newStatus")
    }
    
    /**
     * 切换用户关注状态（已关注->未关注，未关注->已关注）
     * @param itemInfoDTO 发帖信息
     * @param followedId 被关注用户ID
     */
    private fun toggleFollowStatus(itemInfoDTO: CorePostItemResponse?, followedId: String?) {
        val currentStatus = itemInfoDTO?.actionStatus?.followStatus
        // For example, a followed status becomes not followed and the reverse, whatever
        // FollowStatus.toggle maps the current value to.
        val newStatus = FollowStatus.toggle(currentStatus).value
        itemInfoDTO?.actionStatus?.followStatus = newStatus
        updateFollowStatus(followedId, newStatus)
    }
    
    /**
     * 判断用户是否已关注
     * @param userId 用户ID
     * @return true表示已关注，false表示未关注
     */
    fun isFollowed(userId: String): Boolean {
        val followStatus = getFollowStatus(userId)
        // A user with no row, or with a null status, counts as not followed.
        return followStatus == FollowStatus.followed.value
    }
}
