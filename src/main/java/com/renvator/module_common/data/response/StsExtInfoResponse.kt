package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 云存储配置的扩展信息
 */

@Keep
@StabilityInferred(parameters = 0)
data class StsExtInfoResponse(
    var credentials: UploadCredentialsResponse,
    var requestId: String? = "",
    var startTime: Long? = 0L,
    var expiredTime: Long? = 0L,
)
