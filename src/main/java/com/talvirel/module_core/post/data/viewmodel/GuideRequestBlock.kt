/*
 * Success path for the boot-bit request: awaits CorePostRepository.setBootBit(bit) and resumes the
 * shared continuation with its result.
 */
package com.talvirel.module_core.post.data.viewmodel

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import post.repository.CorePostRepository

internal class GuideRequestBlock(
    private val bit: Int,
    private val continuation: CancellableContinuation<Any?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val data = CorePostRepository.setBootBit(bit)
            .await()
        // If await throws, no resume happens here; GuideErrorHandler resumes with null instead.
        continuation.resume(data, GuideCancelHandler)
    }
}
