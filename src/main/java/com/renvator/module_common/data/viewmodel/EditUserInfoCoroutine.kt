/*
 * Sends edited user info JSON, posts the response to modifyUserResult, then flushes analytics.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.services.AnalyticsServiceProxy

/**
 * 修改用户信息协程
 */
class EditUserInfoCoroutine(
    @JvmField val viewModel: UserViewModel,
    @JvmField val jsonParams: String
) {
    /**
     * 执行协程
     */
    suspend fun run() {
        viewModel
            .modifyUserResult.value = UserRepository
            .editUserCenter(jsonParams).await()
        // Reached only after await returns, so failed edits skip the flush.
        AnalyticsServiceProxy.flush()
    }
}
