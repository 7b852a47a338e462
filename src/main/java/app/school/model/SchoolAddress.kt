/*
 * Holds one campus name, read from campus_name or name, and its address.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class SchoolAddress(
    @SerializedName(value = "campus_name", alternate = ["name"]) val campusName: String,
    @SerializedName("address") val address: String
)
