/*
 * Resumes a waiting caller with true once the user center status request completes.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import kotlinx.coroutines.CancellableContinuation

/**
 * 检查用户状态
 */
class CheckUserStatusCoroutine(
    private val userId: String,
    private val continuation: CancellableContinuation<Boolean>
) {

    /**
     * 执行协程
     */
    suspend fun run() {
        // The fetched status is discarded; only finishing without throwing matters.
        UserRepository.getUserCenterStatus(userId).await()
        continuation.resume(true, CheckUserStatusErrorIgnorer)
    }
}
