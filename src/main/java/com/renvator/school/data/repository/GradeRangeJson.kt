/*
 * Holds a Gson-mapped pair of a level and its grades, both nullable strings that default to null.
 */
package com.renvator.school.data.repository

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

@StabilityInferred(parameters = 1)
data class GradeRangeJson(
    @SerializedName("level") val level: String? = null,
    @SerializedName("grades") val grades: String? = null
)
