/*
 * Resumes a suspended joined-groups query with a mutable copy of the SDK list on success, or with
 * null on error. A null SDK list also resumes with null, so callers cannot tell it apart from a
 * failure.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class JoinedGroupListCallback(
    private val continuation: CancellableContinuation<List<V2TIMGroupInfo>?>
) : V2TIMValueCallback<List<V2TIMGroupInfo>> {
    override fun onSuccess(list: List<V2TIMGroupInfo>?) {
        Log.d("ImGroupManager", "getJoinedGroupList onSuccess, size: ${list?.size}")
        continuation.resume(list?.toMutableList())
    }

    override fun onError(code: Int, desc: String?) {
        Log.e("ImGroupManager", "getJoinedGroupList onError $code $desc")
        continuation.resume(null)
    }
}
