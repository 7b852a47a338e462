/*
 * Runs as a suspend function of a scope: it fetches the regions at the given latitude and
 * longitude and resumes a waiting caller's continuation with the list.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserRegionsResponse
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope

/**
 * 按坐标查询区域的请求：结果交给等待的调用方
 */
class ByCoordinateRequest(
    private val latitude: String,
    private val longitude: String,
    private val continuation: CancellableContinuation<List<UserRegionsResponse>?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The second argument of resume is the cancellation handler, here UserRegionsErrorIgnorer.
        continuation.resume(
            UserRepository.getRegionsByCoordinate(lng = longitude, lat = latitude).await(),
            UserRegionsErrorIgnorer
        )
    }
}
