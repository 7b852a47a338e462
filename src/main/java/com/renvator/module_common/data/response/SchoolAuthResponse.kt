/*
 * Immutable data class of two nullable ids and a nullable flag, all required arguments.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class SchoolAuthResponse (val relationId: String?, val schoolId: String?
    , val isFollowed: Boolean?)
