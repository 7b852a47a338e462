/*
 * Gson model of a campus image; URL and caption stay null when absent.
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

data class CampusImageJson(
    @SerializedName("url") val url: String? = null,
    @SerializedName("caption") val caption: String? = null,
)
