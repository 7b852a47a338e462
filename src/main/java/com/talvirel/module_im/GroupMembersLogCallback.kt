/*
 * Writes a group's member nicknames and their count to the debug log after an SDK member query. It
 * resumes nothing, and an error only adds its description to the log.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

class GroupMembersLogCallback(
    private val groupId: String
) : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
    override fun onSuccess(result: V2TIMGroupMemberInfoResult) {
        val list = result.memberInfoList.map { it.nickName }
        Log.d("ImGroupManager", "ImGroupMembers: g: $groupId, n: $list, c=${list.size}")
    }

    override fun onError(code: Int, desc: String?) {
        Log.d("ImGroupManager", "ImGroupMembers onError: $desc")
    }
}
