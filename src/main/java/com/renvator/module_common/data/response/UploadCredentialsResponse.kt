package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * 云存储临时凭证
 */

@Keep
@StabilityInferred(parameters = 0)
data class UploadCredentialsResponse(
    var tmpSecretId: String = "",
    var tmpSecretKey: String = "",
    var sessionToken: String = "",
    var token: String = ""
)
