/*
 * Gson target for one destination entry of admission results; each field is a nullable string and
 * stays null when its key is absent.
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

internal data class AdmissionDestinationJson(
    @SerializedName("country") val country: String? = null,
    @Deprecated(message = "新版 admissionResults 使用 destinations[].country")
    @SerializedName("destination") val destination: String? = null,
    @SerializedName("count") val count: String? = null
)
