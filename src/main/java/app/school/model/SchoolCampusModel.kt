/*
 * Describes a school's campus: area, dormitory, school bus, a facilities description and a list of
 * facilities, all optional.
 */
package app.school.model

import com.google.gson.annotations.SerializedName

data class SchoolCampusModel(
    @SerializedName("area") val area: String? = null,
    @SerializedName("dormitory") val dormitory: String? = null,
    @SerializedName("school_bus") val schoolBus: String? = null,
    @SerializedName("facilities_desc") val facilitiesDesc: String? = null,
    @SerializedName("facilities") val facilities: List<String> = emptyList()
) {
    /**
     * A whitespace-only text counts as empty, so "  " for every field with no facilities gives
     * true.
     */
    val isEmpty: Boolean
        get() = area.isNullOrBlank()
            && dormitory.isNullOrBlank()
            && schoolBus.isNullOrBlank()
            && facilitiesDesc.isNullOrBlank()
            && facilities.isEmpty()
}
