/*
 * Queries the user's schools with the given parameter map and posts the response to the view
 * model's schools.
 */
package com.renvator.module_common.data.viewmodel

import com.renvator.module_common.data.repository.UserRepository

/** 查询用户所在学校信息协程类。 */
class FindUserSchoolCoroutine(
    @JvmField val viewModel: UserViewModel,
    @JvmField val paramsMap: Map<String, Any>
) {

    /**
     * 执行协程
     */
    suspend fun run() {
        viewModel.schools.value = UserRepository
            .getUserSchools(paramsMap = paramsMap).await()
    }
}
