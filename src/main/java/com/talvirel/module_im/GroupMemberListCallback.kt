/*
 * Resumes a suspended member query with one page of members, each mapped through
 * ImGroupManager.toGroupMemberInfo, paired with a flag that says whether more pages remain. A null
 * result or an SDK error resumes with an exception instead.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation

/**
 * 异步获取群组成员列表回调
 */
class GroupMemberListCallback(
    private val groupId: String,
    private val continuation: CancellableContinuation<Pair<List<GroupMemberInfo>, Boolean>>
) : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
    
    override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
        result?.let {
            // A null member list becomes an empty page, not a failure.
            val memberList = it.memberInfoList?.map { member ->
                ImGroupManager.toGroupMemberInfo(member!!)
            } ?: emptyList()
            
            // nextSeq is the cursor for the following page, so 0 gives false (last page) and any
            // positive value such as 100 gives true.
            val hasNextPage = it.nextSeq > 0L  // 是否还有下一页
            
            Log.i("ImGroupManager", "获取群组成员列表成功: $groupId, 成员数: ${memberList.size}")
            continuation.resumeWith(Result.success(memberList to hasNextPage))
        } ?: run {
            val error = Exception("获取群组成员列表失败: 结果为空")
            Log.e("ImGroupManager", error.message ?: "")
            continuation.resumeWith(Result.failure(error))
        }
    }

    override fun onError(code: Int, desc: String?) {
        val error = Exception("获取群组成员列表失败: $desc")
        Log.e("ImGroupManager", "获取群组成员列表失败: code=$code, desc=$desc")
        continuation.resumeWith(Result.failure(error))
    }
}
