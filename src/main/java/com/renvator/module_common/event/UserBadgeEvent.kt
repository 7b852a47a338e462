/*
 * Immutable event wrapping one non-null UserBadgeInfo, compared by value.
 */
package com.renvator.module_common.event

import androidx.annotation.Keep
import com.renvator.module_common.data.response.UserBadgeInfo

@Keep
data class UserBadgeEvent(val badgeInfo: UserBadgeInfo)
