/*
 * Wires the topic list request into the HTTP DSL for CoreTopicViewModel.getTopicList:
 * TopicListRequestBlock handles success and TopicErrorHandler handles failure, both holding the
 * same continuation. It is the only configurer here that sets requestCode.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.module_common.data.response.BasePageResponse
import kotlinx.coroutines.CancellableContinuation

internal class TopicListRequestConfigurer(
    private val showLoading: Boolean,
    private val pageSize: Int,
    private val pageToken: String?,
    private val keyword: String?,
    private val continuation: CancellableContinuation<BasePageResponse<TopicInfoResponse>?>
) : (HttpRequestDsl) -> Unit {

    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.run {
            // 请求回调
            onRequest = TopicListRequestBlock(
                pageSize, pageToken, keyword, continuation
            )
            // 异常回调
            onError = TopicErrorHandler(continuation)
            // Without showLoading, loadingType keeps whatever value the DSL starts with.
            if (showLoading) loadingType = 1

            requestCode = "/content/v1/item"
        }
    }
}
