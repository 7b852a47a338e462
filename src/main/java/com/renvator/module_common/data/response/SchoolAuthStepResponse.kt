/*
 * Immutable data class of four nullable strings defaulting to null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

/**
 * Keep stops shrinking from removing or renaming it.
 */
@Keep
@StabilityInferred(parameters = 1)
data class SchoolAuthStepResponse (val count: String?=null, val step: String?=null, val role: String?=null, val relationId: String?=null) {

}
