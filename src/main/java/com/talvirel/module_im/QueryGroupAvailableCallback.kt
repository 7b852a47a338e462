/*
 * Gives a suspended caller a three-way membership answer for userId: true if it appears in the
 * returned members, false if not or on a group access error, and null for any other error.
 */
package com.talvirel.module_im

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class QueryGroupAvailableCallback(
    private val continuation: CancellableContinuation<Boolean?>,
    private val userId: String
) : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo>> {
    override fun onSuccess(list: List<V2TIMGroupMemberFullInfo>?) {
        val isMember = list.orEmpty().any { it.userID == userId }
        continuation.resume(isMember)
    }

    override fun onError(code: Int, desc: String?) {
        if (ImGroupManager.isGroupAccessError(code)) {
            continuation.resume(false)
            return
        }
        continuation.resume(null)
    }
}
