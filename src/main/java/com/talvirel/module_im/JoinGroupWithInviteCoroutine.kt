/*
 * Adds the current user to a group through the ImRepository invite request instead of the SDK, and
 * reports the outcome to an optional GroupActionCallback.
 */
package com.talvirel.module_im

import android.util.Log
import com.talvirel.module_im.data.repository.ImRepository
import com.talvirel.module_im.model.request.JoinGroupWithInviteRequest
import com.renvator.module_common.manager.UserManager

suspend fun joinGroupWithInviteCoroutine(
    inviterId: String?,
    groupID: String,
    callback: GroupActionCallback?,
) {
    val inviteMembers = listOf(UserManager.getUserId())
    val joinGroupWithInviteRequest = JoinGroupWithInviteRequest(
        inviterId!!,
        inviteMembers,
        groupID
    )
    val result = ImRepository.joinGroupWithInvite(joinGroupWithInviteRequest)

    // Any result other than true, null included, goes to the error branch with code -1.
    if (result == true) {
        Log.i("ImGroupManager", "通过邀请加入群组成功: $groupID")
        callback?.onSuccess()
    } else {
        Log.i("ImGroupManager", "通过邀请加入群组失败: $groupID")
        callback?.onError(-1, "通过邀请加入群组失败")
    }
}
