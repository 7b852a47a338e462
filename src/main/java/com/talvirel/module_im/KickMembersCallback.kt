/*
 * Resumes a suspended kick-members call with Unit on success, or with an exception that carries
 * the SDK description on error.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * 踢出群成员回调
 */
class KickMembersCallback(
    private val groupId: String,
    private val userIds: List<String>,
    private val continuation: CancellableContinuation<Unit>
) : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
    
    /**
     * The per-member results are ignored, so success only means the SDK call as a whole succeeded;
     * userIds is used only for the logged count.
     */
    override fun onSuccess(result: List<V2TIMGroupMemberOperationResult>?) {
        Log.i("ImGroupManager", "踢出群成员成功: $groupId, 用户数: ${userIds.size}")
        continuation.resumeWith(Result.success(Unit))
    }

    override fun onError(code: Int, desc: String?) {
        val error = Exception("踢出群成员失败: $desc")
        Log.e("ImGroupManager", "踢出群成员失败: code=$code, desc=$desc")
        continuation.resumeWith(Result.failure(error))
    }
}
