/*
 * A single tag label with a required id; itemId, labelName and externalld are optional and default
 * to null.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
@Keep
data class TagLabel(
    val id: String,
    val itemId: String? = null,
    val labelName: String? = null,
    val externalld: String? = null
)
