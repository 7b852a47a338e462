/*
 * Wires the vote request into the HTTP DSL: VoteRequestBlock resumes the caller with the vote
 * result, VoteErrorHandler with null after flagging the error on the view model; both share one
 * continuation. No requestCode is set.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import com.renvator.library_basics.ext.HttpRequestDsl
import kotlinx.coroutines.CancellableContinuation

internal class VoteRequestConfigurer(
    private val showLoading: Boolean,
    private val voteId: String?,
    private val optionId: String?,
    private val itemId: String?,
    private val isCommitVote: Boolean,
    private val continuation: CancellableContinuation<ItemVoteInfoResponse?>,
    private val model: CorePostViewModel
) : (HttpRequestDsl) -> Unit {

    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.run {
            // 请求回调
            onRequest = VoteRequestBlock(
                voteId, optionId, itemId, isCommitVote, continuation
            )
            // 异常回调
            onError = VoteErrorHandler(model, continuation)
            // loadingType is touched only when showLoading is true.
            if (showLoading) loadingType = 1
        }
    }
}
