/*
 * Gson target for one tuition item: a project name, a nullable Double fee and its unit.
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

internal data class TuitionJson(
    @SerializedName("project") val project: String? = null,
    @SerializedName("fee") val fee: Double? = null,
    @SerializedName("unit") val unit: String? = null
)
