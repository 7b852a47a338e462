/*
 * Success path for the vote request: awaits CorePostRepository.voteItem with the nullable ids and
 * the isCommitVote flag passed unchanged, and resumes the caller with the returned
 * ItemVoteInfoResponse.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.talvirel.module_core.vote.data.response.ItemVoteInfoResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import post.repository.CorePostRepository

internal class VoteRequestBlock(
    private val voteId: String?,
    private val optionId: String?,
    private val itemId: String?,
    private val isCommitVote: Boolean,
    private val continuation: CancellableContinuation<ItemVoteInfoResponse?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = CorePostRepository.voteItem(voteId, optionId, itemId, isCommitVote)
            .await()
        // Cancellation here goes to ReloadNoopHandler, not VoteCancelHandler.
        continuation.resume(data, ReloadNoopHandler)
    }
}
