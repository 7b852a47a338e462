package com.renvator.will.util

import android.content.Context
import app.view.ext.hasText
import com.renvator.library_basics.ext.launchInLifecycleScope
import com.renvator.module_common.data.response.OtherUserInfoResponse
import com.renvator.module_common.data.response.will.WillInfoModel
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.ui.SimpleWebActivity
import com.renvator.will.data.vm.WillViewModel

/**
 * 愿望模块通用工具。
 */
object WillUtil {

    /**
     * 认领还愿奖励。
     *
     * @param context 用于打开“上岸贺礼”页面。
     * @param will 当前愿望模型；使用其 wishId 标记首次还愿。
     */
    fun claimReward(context: Context, will: WillInfoModel) {
        context.launchInLifecycleScope {
            val vm = WillViewModel()

            // Both requests run in sequence. The page opens only when the mark call returns
            // exactly true, the reward info is non-null, and receiveUrl has text.
            val result = (vm.willRewardReceiveInfo())
            val isSuccess =vm.wishesMarkFirstFulFill(will.wishId)
            if (isSuccess == true && result != null) {
                val url = result.receiveUrl
                if (url.hasText()) {
                    SimpleWebActivity.start(context, "上岸贺礼", url!!)

                }
            }
        }
    }

    /**
     * 判断用户信息实体是否属于当前登录用户。
     *
     * @param userInfo 用户信息实体，建议至少包含 userId。
     * @return 当 userId 与当前登录用户 ID 一致时返回 true，否则返回 false。
     */
    fun isSelfUser(userInfo: OtherUserInfoResponse?): Boolean {
        val otherUserId = userInfo?.userId
        // A null or blank userId returns false before the current user is looked up, so two
        // missing IDs never count as a match.
        if (otherUserId.isNullOrBlank()) return false

        // Any exception from getCurrentUserId becomes null. Null then fails the comparison,
        // because otherUserId is known to be non-blank here.
        val currentUserId = runCatching { UserManager.getUserId() }.getOrNull()
        return currentUserId == userInfo?.userId
    }

    /**
     * 判断传入用户 ID 是否为当前登录用户。
     *
     * @param userId 待判断的用户 ID。
     * @return 当传入用户 ID 与当前登录用户一致时返回 true，否则返回 false。
     */
    fun isSelfUserId(userId: String?): Boolean {
        // Same rules as isSelfUser: blank input returns false, and a failed lookup of the current
        // user yields false.
        val targetUserId = userId.takeIf { !it.isNullOrBlank() } ?: return false
        val currentUserId = runCatching { UserManager.getUserId() }.getOrNull()
        return currentUserId == targetUserId
    }
}
