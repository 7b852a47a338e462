/*
 * Submits the feedback type and content, either of which may be null, and posts the response to
 * the view model's pendingResult.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

/**
 * 提交意见反馈协程
 */
class FeedBackCoroutine(
    @JvmField val viewModel: UserViewModel,
    @JvmField val feedbackParamsType: String?,
    @JvmField val feedbackContent: String?
) {

    /**
     * 执行协程
     */
    suspend fun run() {
        viewModel.pendingResult.value = UserRepository
            .submitFeedback(feedbackType = feedbackParamsType, content = feedbackContent).await()
    }
}
