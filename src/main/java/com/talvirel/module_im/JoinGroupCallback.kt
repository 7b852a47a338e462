/*
 * Forwards the SDK join-group result to an optional GroupActionCallback and reports an
 * already-a-member error as success, so joining a group the user is already in does not surface as
 * a failure.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback

class JoinGroupCallback(
    private val groupId: String,
    private val callback: GroupActionCallback?
) : V2TIMCallback {
    override fun onSuccess() {
        Log.i("ImGroupManager", "加入群组成功: $groupId")
        callback?.onSuccess()
    }

    override fun onError(code: Int, desc: String?) {
        if (ImGroupManager.isAlreadyMemberError(code, desc)) {
            Log.i("ImGroupManager", "已在群组内，按加入成功处理: $groupId")
            callback?.onSuccess()
        } else {
            Log.e("ImGroupManager", "加入群组失败: code=$code, desc=$desc")
            callback?.onError(code, desc ?: "加入群组失败")
        }
    }
}
