/*
 * Fills an HTTP request DSL so a user status check resumes one caller's continuation: with true
 * from the request body on success, and with false from the error handler on failure.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import kotlinx.coroutines.CancellableContinuation

/**
 * 检查用户状态请求构建器
 */
class CheckUserStatusRequestConfigurer(
    private val showLoading: Boolean,
    private val userId: String,
    private val continuation: CancellableContinuation<Boolean>
) : (HttpRequestDsl) -> Unit {

    override fun invoke(params: HttpRequestDsl) {
        val rxHttpRequest = params
        rxHttpRequest.onRequest = {
            CheckUserStatusCoroutine(
                userId = userId, continuation = continuation
            ).run()
        }
        rxHttpRequest.onError = CheckUserStatusErrorHandler(
            continuation = continuation,
        )
        // loadingType keeps its default unless showLoading is true.
        if (showLoading) {
            rxHttpRequest.loadingType = 1
        }
    }
}
