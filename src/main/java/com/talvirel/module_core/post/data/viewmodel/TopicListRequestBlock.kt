/*
 * Success path for the topic list request: awaits CorePostRepository.fetchTopics with the page
 * size, token and keyword passed unchanged, then resumes getTopicList with the page.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.module_common.data.response.BasePageResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import post.repository.CorePostRepository

internal class TopicListRequestBlock(
    private val pageSize: Int,
    private val pageToken: String?,
    private val keyword: String?,
    private val continuation: CancellableContinuation<BasePageResponse<TopicInfoResponse>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = CorePostRepository.fetchTopics(pageSize, pageToken, keyword)
            .await()
        // If the caller was cancelled before this point, the page is dropped and
        // TopicCancelHandler runs instead.
        continuation.resume(data, TopicCancelHandler)
    }
}
