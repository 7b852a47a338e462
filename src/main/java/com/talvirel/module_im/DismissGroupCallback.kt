/*
 * Completes a suspended group-dismiss call. On success it removes the group from ImGroupManager's
 * local data and stores GROUP_DISMISSED under group_<groupId>, then resumes with true. On error it
 * resumes with an exception, so callers must catch it rather than test for false.
 */
package com.talvirel.module_im

import android.util.Log
import com.talvirel.module_im.model.GroupUserState
import com.tencent.imsdk.v2.V2TIMCallback
import kotlinx.coroutines.CancellableContinuation

class DismissGroupCallback(
    private val groupId: String,
    private val continuation: CancellableContinuation<Boolean>
) : V2TIMCallback {
    override fun onSuccess() {
        Log.i("ImGroupManager", "解散群组成功: $groupId")
        ImGroupManager.removeGroupLocally(groupId)
        val stateKey = "group_$groupId"
        ShareService.putGroupState(stateKey, GroupUserState.GROUP_DISMISSED)
        Log.d("ImGroupManager", "Group state is changed: $stateKey")
        continuation.resumeWith(Result.success(true))
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImGroupManager", "解散群组失败: code=$code, desc=$desc")
        continuation.resumeWith(Result.failure(Exception("解散群组失败: $desc")))
    }
}
