/*
 * Error path for the vote request: logs the error text, sets loadErrorLiveData to true on
 * CorePostViewModel and resumes the caller with null in place of a vote result.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.library_basics.ext.ErrorMessages
import com.renvator.module_common.util.LogUtils
import kotlinx.coroutines.CancellableContinuation

internal class VoteErrorHandler(
    private val model: CorePostViewModel,
    private val continuation: CancellableContinuation<ItemVoteInfoResponse?>
) : (Throwable) -> Unit {

    override fun invoke(p1: Throwable) = handleError(p1)
    private fun handleError(it: Throwable) {
        LogUtils.logString(ErrorMessages.getErrorMessage(it))
        model.loadErrorLiveData.value = true
        continuation.resume(null, VoteCancelHandler)
    }
}
