/*
 * Hands the result of a cloud keyword search to a suspended caller and logs the keywords and the
 * number of result items; SDK errors resume the caller with an exception carrying the description
 * or a fallback text.
 */
package com.talvirel.module_im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMMessageSearchResult
import com.tencent.imsdk.v2.V2TIMValueCallback
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class SearchCloudMessageCallback(
    val keywords: List<String>,
    val continuation: CancellableContinuation<V2TIMMessageSearchResult?>
) : V2TIMValueCallback<V2TIMMessageSearchResult?> {
    override fun onSuccess(result: V2TIMMessageSearchResult?) {
        val totalCount = result?.messageSearchResultItems?.size ?: 0
        Log.i("IMMessageManager", "搜索云端消息成功: 关键词=$keywords, 结果数=$totalCount")

        // A null result is replaced by an empty V2TIMMessageSearchResult, so on success the caller
        // never receives null despite the nullable type.
        continuation.resume(result ?: V2TIMMessageSearchResult())
    }

    override fun onError(code: Int, desc: String?) {
        val errorMessage = desc ?: "搜索云端消息失败"
        Log.e("IMMessageManager", "搜索云端消息失败: code=$code, desc=$errorMessage")
        continuation.resumeWithException(Exception("搜索云端消息失败: $errorMessage"))
    }
}
