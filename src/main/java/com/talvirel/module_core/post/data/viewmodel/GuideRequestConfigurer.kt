/*
 * Wires the boot-bit request into the HTTP DSL: GuideRequestBlock and GuideErrorHandler hold the
 * same continuation, so either the success or the error path resumes the same waiting caller.
 */
package com.talvirel.module_core.post.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import kotlinx.coroutines.CancellableContinuation

internal class GuideRequestConfigurer(
    private val showLoading: Boolean,
    private val bit: Int,
    private val continuation: CancellableContinuation<Any?>,
    private val model: CorePostViewModel
) : (HttpRequestDsl) -> Unit {

    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        rxHttpRequest.run {
            // 请求回调
            onRequest = GuideRequestBlock(
                bit, continuation
            )
            // 异常回调
            onError = GuideErrorHandler(model, continuation)
            // loadingType is changed only when showLoading is true; otherwise the DSL's starting
            // value stays.
            if (showLoading) loadingType = 1
        }
    }
}
