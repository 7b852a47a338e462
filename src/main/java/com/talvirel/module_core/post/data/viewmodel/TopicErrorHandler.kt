/*
 * Error path for the topic list request: logs the error message and resumes getTopicList with
 * null. Unlike the guide and vote handlers, it sets no error LiveData, so callers only see the
 * null result.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.recommend.data.response.TopicInfoResponse
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.module_common.data.response.BasePageResponse
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

internal class TopicErrorHandler(
    private val continuation: CancellableContinuation<BasePageResponse<TopicInfoResponse>?>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) = handleError(p1)
    private fun handleError(it: Throwable) {
        LogUtils.logString(ErrorMessages.getErrorMessage(it))
        continuation.resume(null, TopicErrorCancelHandler)
    }
}
