/*
 * Gson model of a facility holding a nullable label and custom value.
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

data class FacilityJson(
    @SerializedName("label") val label: String? = null,
    @SerializedName("custom") val custom: String? = null,
)
