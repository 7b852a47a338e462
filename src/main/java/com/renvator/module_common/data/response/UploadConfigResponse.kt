package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 云存储上传配置
 */

@Keep
@StabilityInferred(parameters = 0)
data class UploadConfigResponse(
    var stsExtInfo: StsExtInfoResponse? = null,
    var bucketName: String? = "",
    var prefix: String? = "",
    var region: String? = null,
)
