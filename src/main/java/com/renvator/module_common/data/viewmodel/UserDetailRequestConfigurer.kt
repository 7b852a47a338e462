/*
 * Wires an HTTP request DSL so that a suspended caller receives user info once the user detail has
 * been fetched. invoke installs a request block and an error handler that share the same
 * continuation, and it can also set a loading option.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.library_basics.ext.HttpRequestDsl
import com.renvator.module_common.data.repository.UserRepository
import com.renvator.module_common.data.response.UserDetailInfoResponse
import com.renvator.module_common.data.response.UserInfoResponse
import com.renvator.module_common.manager.UserManager
import com.renvator.module_common.services.AnalyticsServiceProxy
import kotlinx.coroutines.CancellableContinuation

class UserDetailRequestConfigurer(
    private val hasCityList: Boolean,
    private val continuation: CancellableContinuation<UserInfoResponse?>,
    private val isShowLoading: Boolean,
) : (HttpRequestDsl) -> Unit {

    override fun invoke(dsl: HttpRequestDsl) {
        dsl.onRequest = {
            val response: UserDetailInfoResponse = UserRepository.getUserDetail(hasCityList).await()

            UserManager.updateUserDetail(response)
            AnalyticsServiceProxy.flush()

            continuation.resume(
                UserManager.getUserInfo(), 
                GetUserInfoNoopErrorHandler
            )
        }

        dsl.onError = GetUserInfoErrorHandler(continuation)

        if (isShowLoading) {
            dsl.loadingType = 1
        }
    }
}
