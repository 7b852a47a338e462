/*
 * Gson target for a campus address, which takes the name from "campus_name" or from "name".
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

internal data class AddressJson(
    @SerializedName("campus_name", alternate = ["name"]) val campusName: String? = null,
    @SerializedName("address") val address: String? = null
)
