/*
 * A named tag category with an icon that defaults to empty and a nullable list of TagLabel
 * entries.
 */
package com.renvator.module_common.data.response

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 0)
data class TagGroupResponse(
    val categoryName: String,
    val icon: String = "",
    val labels: List<TagLabel>? = null
)
