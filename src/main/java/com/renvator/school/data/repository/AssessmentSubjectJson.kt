/*
 * Gson model of an assessment subject; every field is nullable, and the description is also read
 * from "desc".
 */
package com.renvator.school.data.repository

import com.google.gson.annotations.SerializedName

data class AssessmentSubjectJson(
    @SerializedName("category") val category: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName(value = "description", alternate = ["desc"]) val description: String? = null,
)
