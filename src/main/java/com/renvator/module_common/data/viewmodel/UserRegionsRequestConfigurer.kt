/*
 * Fills an HTTP request DSL for a region lookup by coordinates: ByCoordinateRequest becomes the
 * request body, and failures resume the same continuation with null.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.module_common.data.response.UserRegionsResponse
import kotlinx.coroutines.CancellableContinuation

/**
 * 用户区域请求构建器
 */
class UserRegionsRequestConfigurer(
    private val showLoading: Boolean,
    private val latitude: String,
    private val longitude: String,
    private val continuation: CancellableContinuation<List<UserRegionsResponse>?>
) : (HttpRequestDsl) -> Unit {
    override fun invoke(rxHttpRequest: HttpRequestDsl) {
        // Shares its continuation with the error handler below.
        rxHttpRequest.onRequest = ByCoordinateRequest(
            latitude = latitude,
            longitude = longitude,
            continuation = continuation
        )
        rxHttpRequest.onError = UserRegionsErrorHandler(
            continuation = continuation
        )
        // loadingType keeps its default unless showLoading is true.
        if (showLoading) {
            rxHttpRequest.loadingType = 1
        }
    }
}
