/*
 * Fetches one page of topics as a suspend call: getTopicList suspends, hands
 * TopicListRequestConfigurer its arguments and continuation, and resumes with the page on success
 * or null on failure, so callers never see a request exception.
 */
package com.talvirel.module_core.post.data.viewmodel

import androidx.lifecycle.MutableLiveData
import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.library_basics.base.BaseViewModel
import com.renvator.library_basics.ext.rxHttpRequest
import com.renvator.module_common.data.response.BasePageResponse
import kotlinx.coroutines.suspendCancellableCoroutine

class CoreTopicViewModel : BaseViewModel() {
    val topicList = MutableLiveData<BasePageResponse<TopicInfoResponse>>()

    /**
     * pageToken and keyword default to empty strings, not null.
     */
    suspend fun getTopicList(
        pageSize: Int,
        pageToken: String? = "",
        keyword: String? = "",
        showLoading: Boolean = false
    ): BasePageResponse<TopicInfoResponse>? =
        suspendCancellableCoroutine { continuation ->
            rxHttpRequest(TopicListRequestConfigurer(
                showLoading, pageSize, pageToken, keyword, continuation))
        }
}
