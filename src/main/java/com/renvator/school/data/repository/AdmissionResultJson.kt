/*
 * Gson target for one year's admission results, with a destinations list alongside the deprecated
 * flat country, destination and count keys.
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

internal data class AdmissionResultJson(
    @SerializedName("year") val year: Int? = null,
    @SerializedName("graduates") val graduates: String? = null,
    @SerializedName("highlight") val highlight: String? = null,
    @SerializedName("destinations") val destinations: List<AdmissionDestinationJson> = emptyList(),
    @Deprecated(message = "新版 admissionResults 使用 destinations[].country")
    @SerializedName("country") val country: String? = null,
    @Deprecated(message = "新版 admissionResults 使用 destinations[].country")
    @SerializedName("destination") val destination: String? = null,
    @Deprecated(message = "新版 admissionResults 使用 destinations[].count")
    @SerializedName("count") val count: String? = null
)
