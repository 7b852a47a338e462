package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Defaults ask for pages of 10; userType here is the String "0", not an Int.
 */
@Keep
@StabilityInferred(parameters = 0)
data class UserFollowPageDTO(
    var pageSize: Int? = 10,
    var pageToken: String? = null,
    var keyword: String? = null,
    var order: Boolean = false,
    var queryUserId: String? = null,
    var userType:String? = "0"
)
