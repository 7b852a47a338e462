package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Either detail may be null; Kotlin defaults give null details and userType 0.
 */
@Keep
@StabilityInferred(parameters = 0)
data class UserDetailInfoResponse(
    var userDetail: UserInfoResponse? = null,
    var enterpriseDetail: UserInfoResponse? = null,
    var userType: Int = 0
)
