package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class UserBrowseStatus(
    var followUnread: Boolean,
    var circleUnread: Boolean
)
